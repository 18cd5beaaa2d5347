package app.userlist;

import androidx.fragment.app.FragmentActivity;

import section.SectionHost;
import soltator.web.app.R;

/** The user list's header row. */
public class HeaderAdapter extends RowSection {
    public HeaderAdapter(SectionHost host, FragmentActivity activity, boolean visible) {
        super(host, activity, visible, R.string.user_list_header);
    }

    /** Redraws the header after its contents changed. */
    public void updateHeader() {
        refresh();
    }
}
