package app.listeners2;

import com.soltator.activities.BaseFragmentActivity;

/**
 * Base of the Hilt-style activity bases that look their injector up with getComponent().
 */
public abstract class InjectableActivity extends BaseFragmentActivity {

    public Object getComponent() {
        return generatedComponent();
    }
}
