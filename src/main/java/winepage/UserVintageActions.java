package winepage;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.UserVintage;

import java.util.List;

import app.ui.actions.ActionClickListener;

/**
 * The wine page's actions on the user's own entries of the wine: its personal note, and the
 * entries themselves.
 */
public class UserVintageActions {
    public final FragmentActivity activity;

    public UserVintageActions(FragmentActivity activity) {
        this.activity = activity;
    }

    public void bindNote(View note, UserVintage userVintage) {
        note.setOnClickListener(new ActionClickListener(this, userVintage, 6));
    }

    public void bindEntries(View entries, List<UserVintage> userVintages) {
        entries.setOnClickListener(new ActionClickListener(this, userVintages, 7));
    }
}
