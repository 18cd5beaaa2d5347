package app.navigation;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.soltator.views.SpannableTextView;

/**
 * Display items of a vintage: a title and a label image.
 */
public class VintageItems {

    public static class Item {
        public final long vintageId;
        public final CharSequence title;
        public final String imageUrl;

        public Item(long vintageId, CharSequence title, String imageUrl) {
            this.vintageId = vintageId;
            this.title = title;
            this.imageUrl = imageUrl;
        }
    }

    public static void bind(Activity activity, Item item, ImageView image, SpannableTextView title, View clickTarget) {
        title.setText(item.title);
        if (item.imageUrl != null) {
            kk.t_2.d().h(item.imageUrl).j(image, null);
        }
        clickTarget.setVisibility(View.VISIBLE);
    }
}
