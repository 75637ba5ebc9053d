package app.cancel;

import java.util.concurrent.CancellationException;

abstract class JobCancelKt {

    public static final void cancelJobImpl(kotlin.coroutines.CoroutineContext job, CancellationException cause) {
        job.get(JobKeys.KEY);
    }

    public static void cancelJobDefaultImpl(kotlin.coroutines.CoroutineContext job, CancellationException cause, int mask, Object marker) {
        // bit 0 of the mask means the cause argument was left out
        if ((mask & 1) != 0) {
            cause = null;
        }
        // Ends in cancelJob, so both entry points reach cancelJobImpl with the same job.
        JobKt.cancelJob(job, cause);
    }
}
