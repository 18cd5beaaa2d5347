package adapters;

import android.content.Context;
import android.widget.Adapter;

import app.adapters.SectionIndexAdapter;

/**
 * The sectioned friends list under the names the Twitter friends screen uses.
 */
public class FriendsSectionAdapter extends SectionIndexAdapter {

    public FriendsSectionAdapter(Context context) {
        super(context);
    }

    public Adapter getSection(String name) {
        return get(name);
    }

    public void addSection(String name, Adapter adapter) {
        put(name, adapter);
    }
}
