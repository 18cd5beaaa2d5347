package app.navigation;

import com.soltator.retrofit.SoltatorGoRestInterface;

/** The app's data source handed to the view models: the REST interface. */
public class DataRepository {
    public final SoltatorGoRestInterface restInterface;

    public DataRepository(SoltatorGoRestInterface restInterface) {
        this.restInterface = restInterface;
    }
}
