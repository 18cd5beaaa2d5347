package app.userlist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import section.SectionHost;
import soltator.web.app.R;

/** The user list's row shown when it holds no users. */
public class EmptyAdapter extends RowSection {
    public final Fragment fragment;

    public EmptyAdapter(SectionHost host, FragmentActivity activity, Fragment fragment, boolean visible) {
        super(host, activity, visible, R.string.user_list_empty);
        this.fragment = fragment;
    }
}
