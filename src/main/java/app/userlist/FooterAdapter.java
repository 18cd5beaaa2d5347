/*
 * A RowSection whose single row shows the user_list_footer text; show, hide and binding all come
 * from RowSection.
 */
package app.userlist;

import androidx.fragment.app.FragmentActivity;

import section.SectionHost;
import soltator.web.app.R;

/** The user list's footer row. */
public class FooterAdapter extends RowSection {
    public FooterAdapter(SectionHost host, FragmentActivity activity, boolean visible) {
        super(host, activity, visible, R.string.user_list_footer);
    }
}
