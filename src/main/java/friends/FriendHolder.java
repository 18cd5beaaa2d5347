/*
 * Inflates the friends row layout against the parent without attaching it, and looks up its views
 * once so binding code can fill them.
 */
package friends;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Friend;

import soltator.web.app.R;

/** A row showing a friend; its follow button toggles following. */
public class FriendHolder extends RecyclerView.ViewHolder {
    /**
     * Left null by the constructor; binding code sets it to the friend the row currently shows.
     */
    public Friend friend;
    public final View leftLayout;
    public final TextView userNameView;
    public final View followLayout;
    public final Button followButton;

    public FriendHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.socialmedia_friends_item, parent, false));
        leftLayout = itemView.findViewById(R.id.leftlayout);
        userNameView = itemView.findViewById(R.id.txtFUserName);
        followLayout = itemView.findViewById(R.id.followLayout);
        followButton = itemView.findViewById(R.id.btnFollow);
    }
}
