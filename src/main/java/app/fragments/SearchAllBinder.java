package app.fragments;

import com.soltator.fragments.SearchAllSoltatorFragment;

/**
 * Callback that receives a SearchAllSoltatorFragment to bind.
 */
public interface SearchAllBinder {
   void bindSearchAll(SearchAllSoltatorFragment fragment);
}
