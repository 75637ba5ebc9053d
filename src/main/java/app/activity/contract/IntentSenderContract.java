package app.activity.contract;

import P1.k_2;

import android.content.Context;
import android.content.Intent;

import app.result.a_2;
import app.result.g_2;

/**
 * The request object travels as an extra on a fixed action instead of being launched directly. The
 * result code and intent come back unparsed in a_2.
 */
public final class IntentSenderContract extends ResultContract {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(P1.g_2 marker) {
            this();
        }
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return buildIntentSenderRequest(context, (g_2) input);
    }

    public Intent buildIntentSenderRequest(Context context, g_2 input) {
        k_2.e(context, "context");
        k_2.e(input, "input");
        Intent intentExtra = new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input);
        k_2.d(intentExtra, "Intent(ACTION_INTENT_SEN…NT_SENDER_REQUEST, input)");
        return intentExtra;
    }

    @Override
    public a_2 parseResult(int resultCode, Intent intent) {
        return new a_2(resultCode, intent);
    }
}
