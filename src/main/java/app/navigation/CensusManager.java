package app.navigation;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Offers the in-app survey (census): the segment the user falls in is worked out off the main
 * thread, on the executor, and the presenter shows its survey.
 */
public class CensusManager {
    public final CensusPresenter presenter;
    public final Executor executor = Executors.newSingleThreadExecutor();

    public CensusManager(CensusPresenter presenter) {
        this.presenter = presenter;
    }
}
