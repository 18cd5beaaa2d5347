package ui;

import androidx.fragment.app.Fragment;

/**
 * A fragment with one main action, run when its action button is tapped.
 */
public abstract class ActionFragment extends Fragment {

    public abstract void handleAction();
}
