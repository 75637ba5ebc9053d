package app.cancel;

public interface JobKeys extends J1.a_2.a_3 {
    JobKey KEY = JobKey.INSTANCE;

    final class JobKey implements J1.a_2.b_2 {
        /**
         * The only instance; the private constructor blocks any other, so KEY always refers to it.
         */
        static final JobKey INSTANCE = new JobKey();

        private JobKey() {
        }
    }
}
