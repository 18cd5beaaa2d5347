/*
 * Constructing this calls f_2.d with the application context, the "start_main_activity" key and
 * true.
 */
package app.events;

import androidx.core.widget.f_2;

import com.soltator.CoreApplication;

public class MainActivityStarter {

    public MainActivityStarter() {
        f_2.d(CoreApplication.context, "start_main_activity", true);
    }
}
