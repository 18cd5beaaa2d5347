package app.feed;

import android.content.Intent;

import com.soltator.activities.LikesActivity;
import com.soltator.views.SpannableTextView;

import launchers.WineDetailsLauncher;

/**
 * A tap on a name in a likes line opens that user; on "N others", everyone who liked it.
 */
public class LikesTextClickListener implements SpannableTextView.OnTextClickedListener {

    public final LikesItem item;

    public LikesTextClickListener(LikesItem item) {
        this.item = item;
    }

    @Override
    public void onTextClicked(String userId) {
        if ("others".equals(userId)) {
            Intent intent = new Intent(item.activity, LikesActivity.class);
            intent.putExtra("activity_id", item.item.id);
            item.activity.startActivity(intent);
        } else {
            WineDetailsLauncher.openUser(item.activity, Long.valueOf(userId));
        }
    }
}
