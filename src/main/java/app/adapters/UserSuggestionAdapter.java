/*
 * Shows each BasicUser as "@" plus their alias in the platform's one-line layout, reusing
 * ArrayAdapter's view creation and recycling. A tap passes the bare alias, without the "@", to
 * listener.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.soltator.jsonModels.BasicUser;

import java.util.List;

/** Suggested users for a text being typed; the listener gets the text picked. */
public class UserSuggestionAdapter extends ArrayAdapter<BasicUser> {

    public interface Listener {
        void onText(String text);
    }

    public final Listener listener;

    public UserSuggestionAdapter(Context context, Listener listener, List<BasicUser> users) {
        super(context, android.R.layout.simple_list_item_1, users);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        BasicUser user = getItem(position);
        view.setText("@" + user.alias);
        // Replaces the click listener on each getView, so a recycled view reports the alias of the
        // user it now shows.
        view.setOnClickListener(v -> listener.onText(user.alias));
        return view;
    }
}
