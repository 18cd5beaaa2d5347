package app.adapters;

import com.soltator.jsonModels.BasicUser;

import java.util.List;

/**
 * The mention list of MentionsFragment: the users found for the typed @mention, shown only while
 * the list is visible (MentionsVisibilityRunnable).
 */
public class MentionsAdapter extends MentionAdapter {
    public boolean visible = true;

    public MentionsAdapter(OnUserSelectedListener listener) {
        super(listener);
    }

    /** A null list clears it. */
    public void setUsers(List<BasicUser> users) {
        this.users.clear();
        if (users != null) {
            this.users.addAll(users);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return visible ? users.size() : 0;
    }
}
