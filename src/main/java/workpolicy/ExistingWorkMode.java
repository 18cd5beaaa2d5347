package workpolicy;

import androidx.work.ExistingWorkPolicy;

/**
 * What happens to pending unique work of the same name.
 */
public enum ExistingWorkMode {
    REPLACE(ExistingWorkPolicy.REPLACE),
    KEEP(ExistingWorkPolicy.KEEP),
    APPEND(ExistingWorkPolicy.APPEND);

    public final ExistingWorkPolicy policy;

    ExistingWorkMode(ExistingWorkPolicy policy) {
        this.policy = policy;
    }
}
