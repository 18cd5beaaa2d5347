package workqueue;

import androidx.work.ExistingWorkPolicy;

/**
 * What happens to pending unique work of the same name.
 */
public enum UniqueWorkPolicy {
    REPLACE(ExistingWorkPolicy.REPLACE),
    KEEP(ExistingWorkPolicy.KEEP),
    APPEND(ExistingWorkPolicy.APPEND);

    public final ExistingWorkPolicy policy;

    UniqueWorkPolicy(ExistingWorkPolicy policy) {
        this.policy = policy;
    }
}
