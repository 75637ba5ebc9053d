/*
 * Hands back the caller's Intent as the launch intent and wraps the returned code and data intent
 * as they come. createIntent casts its untyped input to Intent, so any other type throws
 * ClassCastException, and passThrough rejects a null context or input. parseResult accepts any
 * result code and a null data intent.
 */
package app.activity.contract;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import app.result.ActivityResult;

/**
 * Launches the caller's own intent unchanged. The result code and data intent are handed to
 * ActivityResult without any parsing.
 */
public final class DirectIntentContract extends ResultContract {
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
        return passThrough(context, (Intent) input);
    }

    public Intent passThrough(Context context, Intent input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // The same Intent object is returned, so changes the caller makes to it before launch
        // still apply.
        return input;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
