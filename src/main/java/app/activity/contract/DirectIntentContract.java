package app.activity.contract;

import P1.g_2;
import P1.k_2;

import android.content.Context;
import android.content.Intent;

import app.result.a_2;

/**
 * Launches the caller's own intent unchanged. The result code and data intent are handed to a_2
 * without any parsing.
 */
public final class DirectIntentContract extends ResultContract {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return passThrough(context, (Intent) input);
    }

    public Intent passThrough(Context context, Intent input) {
        k_2.e(context, "context");
        k_2.e(input, "input");
        return input;
    }

    @Override
    public a_2 parseResult(int resultCode, Intent intent) {
        return new a_2(resultCode, intent);
    }
}
