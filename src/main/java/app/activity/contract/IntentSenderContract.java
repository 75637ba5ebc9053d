/*
 * Turns an IntentSenderRequest into a launchable Intent and returns the raw outcome as an
 * ActivityResult. createIntent casts its untyped input to IntentSenderRequest, so any other type
 * throws ClassCastException, and buildIntentSenderRequest rejects a null context or request.
 * parseResult accepts every result code, including a cancel, and a null data intent.
 */
package app.activity.contract;

import androidx.activity.result.IntentSenderRequest;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import app.result.ActivityResult;

/**
 * The request object travels as an extra on a fixed action instead of being launched directly. The
 * result code and intent come back unparsed in ActivityResult.
 */
public final class IntentSenderContract extends ResultContract {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return buildIntentSenderRequest(context, (IntentSenderRequest) input);
    }

    public Intent buildIntentSenderRequest(Context context, IntentSenderRequest input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // Each call builds a new Intent. The extra key is paired with this action name, so the
        // request has to be stored under exactly this key.
        Intent intentExtra = new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input);
        Intrinsics.checkNotNullExpressionValue(intentExtra, "Intent(ACTION_INTENT_SEN…NT_SENDER_REQUEST, input)");
        return intentExtra;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
