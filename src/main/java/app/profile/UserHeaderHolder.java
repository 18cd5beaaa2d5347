package app.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The header of a user's profile: alias and avatar, shown once loaded.
 */
public class UserHeaderHolder {
    public final TextView aliasView;
    public final ImageView avatarView;
    public final View contentView;
    public final View loadingView;

    public UserHeaderHolder(TextView aliasView, ImageView avatarView, View contentView, View loadingView) {
        this.aliasView = aliasView;
        this.avatarView = avatarView;
        this.contentView = contentView;
        this.loadingView = loadingView;
    }
}
