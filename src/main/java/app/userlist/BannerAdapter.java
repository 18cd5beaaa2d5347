/*
 * A RowSection whose single row shows the user_list_banner text; show, hide and binding all come
 * from RowSection.
 */
package app.userlist;

import androidx.fragment.app.FragmentActivity;

import section.SectionHost;
import soltator.web.app.R;

/** The user list's banner row. */
public class BannerAdapter extends RowSection {
    public BannerAdapter(SectionHost host, FragmentActivity activity, boolean visible) {
        super(host, activity, visible, R.string.user_list_banner);
    }
}
