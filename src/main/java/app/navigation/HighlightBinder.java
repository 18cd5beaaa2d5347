package app.navigation;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.restmanager.vivinomodels.WineHighlightBackend;

import soltator.web.app.R;

/** Shows one highlight of a wine: its icon, message and description. */
public class HighlightBinder {

    /** A highlight as the page shows it. */
    public static class HighlightItem {
        public final String type;
        public final String title;
        public final String subtitle;

        public HighlightItem(String type, String title, String subtitle) {
            this.type = type;
            this.title = title;
            this.subtitle = subtitle;
        }

        public static HighlightItem from(WineHighlightBackend highlight) {
            return new HighlightItem(highlight.highlight_type, highlight.message, highlight.description);
        }
    }

    public static void bind(Context context, HighlightItem item, ImageView icon, TextView title, TextView subtitle) {
        // A value highlight gets its own icon; every other kind the general one.
        icon.setImageResource("value".equals(item.type) ? R.drawable.ic_highlight_value : R.drawable.ic_highlight);
        title.setText(item.title);
        subtitle.setText(item.subtitle);
        subtitle.setVisibility(TextUtils.isEmpty(item.subtitle) ? View.GONE : View.VISIBLE);
    }
}
