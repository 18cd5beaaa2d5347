package app.navigation;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

/**
 * Formats user-written text in place: web addresses become links; clickable makes them open on a
 * tap (otherwise a tap goes to the view's own listener).
 */
public class TextFormatter {
    private static final TextFormatter INSTANCE = new TextFormatter();

    public static TextFormatter getInstance() {
        return INSTANCE;
    }

    public void applyFormatting(TextView textView, boolean clickable) {
        SpannableString text = new SpannableString(textView.getText());
        Linkify.addLinks(text, Linkify.WEB_URLS);
        textView.setText(text);
        if (clickable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
