/*
 * Base for VintageDetailsActivity that runs the component's injection once. A
 * VintageDetailsContextListener registered in the constructor triggers it. The injected flag
 * blocks repeats, and the instance must be a VintageDetailsActivity for the cast to succeed.
 */
package app.listeners2;

import com.soltator.activities.SensorHostActivity;
import com.soltator.activities.VintageDetailsActivity;

public abstract class VintageDetailsBaseActivity extends SensorHostActivity {
    public boolean injected = false;

    public VintageDetailsBaseActivity() {
        addOnContextAvailableListener(new VintageDetailsContextListener(this));
    }

    @Override
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((VintageDetailsListener) generatedComponent()).onVintageDetails((VintageDetailsActivity) this);
        }
    }
}
