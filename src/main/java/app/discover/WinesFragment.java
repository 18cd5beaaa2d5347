package app.discover;

import androidx.fragment.app.Fragment;

import app.core.ActionEvent;

/** A list of wines to discover; its action handler acts on the list's button. */
public class WinesFragment extends Fragment {
    public ActionHandler actionHandler;

    public interface ActionHandler {
        void handle(ActionEvent event);
    }
}
