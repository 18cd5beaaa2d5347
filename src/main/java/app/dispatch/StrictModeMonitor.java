package app.dispatch;

/** Fragment strict mode: which policy applies and who hears of a violation. */
public final class StrictModeMonitor {

    public interface ViolationListener {
        void onViolation(PolicyViolation violation);
    }

    /** A policy with a listener; DispatchRunnable's case 0 reports a violation to it. */
    public static final class PolicyConfig {
        public final ViolationListener listener;

        public PolicyConfig(ViolationListener listener) {
            this.listener = listener;
        }
    }
}
