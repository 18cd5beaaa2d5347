/*
 * Holds the REST interface, the preferences and the data repository given to the constructor, for
 * content sources to read from; these lines make no call of their own.
 */
package app.navigation;

import android.content.SharedPreferences;

import com.soltator.retrofit.SoltatorGoRestInterface;

/** The content widgets read through the REST interface, with the user's preferences. */
public class DefaultContentRepository implements ContentRepository {
    public final SoltatorGoRestInterface restInterface;
    public final SharedPreferences preferences;
    public final DataRepository repository;

    public DefaultContentRepository(SoltatorGoRestInterface restInterface, SharedPreferences preferences, DataRepository repository) {
        this.restInterface = restInterface;
        this.preferences = preferences;
        this.repository = repository;
    }
}
