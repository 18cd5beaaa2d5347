package app.fragments;

import com.soltator.fragments.SearchAllSoltatorFragment;

/**
 * Injector of the search fragment: sets its REST service, preferences and suggestion requester.
 */
public interface SearchAllSoltatorListener {
    void applySearchAll(SearchAllSoltatorFragment fragment);
}
