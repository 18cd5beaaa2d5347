package app.listeners2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

/** A list row with a user's avatar, or their initials until a photo loads (DispatchRunnable 6). */
public class UserAvatarRow extends RecyclerView.ViewHolder {
    public final Binding binding;

    public UserAvatarRow(View itemView) {
        super(itemView);
        binding = new Binding(itemView);
    }

    public static class Binding {
        public final ImageView avatarImage;
        public final TextView initialsView;

        public Binding(View root) {
            avatarImage = root.findViewById(R.id.avatar_image);
            initialsView = root.findViewById(R.id.initials);
        }
    }
}
