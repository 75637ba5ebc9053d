package app.activity.contract;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

/**
 * createIntent builds what gets launched, and parseResult turns the returned code and intent into
 * the result. Output carries an answer that is known before any launch.
 */
public abstract class ResultContract {
    public static final class Output {
        private final Object value;

        public Output(Object value) {
            this.value = value;
        }

        public final Object getValue() {
            return this.value;
        }
    }

    // No result is known up front by default, so the request has to be launched.
    public Output getSynchronousResult(Context context, Object input) {
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }

    public abstract Intent createIntent(Context context, Object obj);

    public abstract Object parseResult(int resultCode, Intent intent);
}
