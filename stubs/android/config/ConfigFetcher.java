// Stand-in for Firebase Remote Config's fetcher: there is no config server in this build, so a
// fetch completes at once with nothing fetched.
package config;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigFetcher {

    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }
}
