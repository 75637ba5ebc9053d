/*
 * Defines a coroutine context element type whose KEY is one shared JobKey instance that cannot be
 * created from outside.
 */
package app.cancel;

public interface JobKeys extends kotlin.coroutines.CoroutineContext.Element {
    JobKey KEY = JobKey.INSTANCE;

    final class JobKey implements kotlin.coroutines.CoroutineContext.Key {
        static final JobKey INSTANCE = new JobKey();

        private JobKey() {
        }
    }
}
