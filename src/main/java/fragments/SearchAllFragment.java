package fragments;

import androidx.fragment.app.Fragment;

import items.ItemHost;

/** A search screen whose picked items go on to its delegate. */
public class SearchAllFragment extends Fragment {
    public ItemHost.Callback delegate;
}
