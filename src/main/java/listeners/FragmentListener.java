package listeners;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import logging.CrashLogger;

/**
 * Leaves a crash-log line for each fragment of the activity (nested ones too) as it attaches and
 * resumes, so a crash report shows the screens that were open.
 */
public final class FragmentListener extends FragmentManager.FragmentLifecycleCallbacks {
    public final Activity activity;

    public FragmentListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        CrashLogger.getInstance().log(activity.getClass().getSimpleName() + ": attached " + f.getClass().getSimpleName());
    }

    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        CrashLogger.getInstance().log(activity.getClass().getSimpleName() + ": resumed " + f.getClass().getSimpleName());
    }
}
