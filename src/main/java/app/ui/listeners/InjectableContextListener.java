package app.ui.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.soltator.activities.BaseActivity;

/**
 * Injects the screen once it has a context; the screen's inject() ignores repeat calls.
 */
public class InjectableContextListener implements OnContextAvailableListener {
    public final BaseActivity owner;

    public InjectableContextListener(BaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        owner.inject();
    }
}
