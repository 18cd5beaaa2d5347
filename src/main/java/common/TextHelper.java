package common;

import android.text.Html;
import android.widget.TextView;

/**
 * Sets a server text, which may hold HTML tags, on a view.
 */
public class TextHelper {

    public static void setText(TextView view, String text) {
        view.setText(text == null ? null : Html.fromHtml(text));
    }
}
