/*
 * Public job-cancel entry points that forward to JobCancelKt; the mask variant clears the cause
 * when bit 0 is set.
 */
package app.cancel;

import java.util.concurrent.CancellationException;

public abstract class JobKt {

    public static final void cancelJob(kotlin.coroutines.CoroutineContext job, CancellationException cause) {
        JobCancelKt.cancelJobImpl(job, cause);
    }

    public static void cancelJobDefault(kotlin.coroutines.CoroutineContext job, CancellationException cause, int mask, Object marker) {
        JobCancelKt.cancelJobDefaultImpl(job, cause, mask, marker);
    }
}
