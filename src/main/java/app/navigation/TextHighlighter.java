/*
 * Scans text for @ followed by one or more word characters and returns each match's start and
 * exclusive end offsets, tagged as a mention with its color resource.
 */
package app.navigation;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import soltator.web.app.R;

/**
 * Finds the parts of a review text that are shown highlighted: the @mentions of users.
 */
public class TextHighlighter {
    static final Pattern MENTION = Pattern.compile("@\\w+");

    public enum Kind {
        MENTION(R.color.grapevine);

        final int colorResourceId;

        Kind(int colorResourceId) {
            this.colorResourceId = colorResourceId;
        }

        public int getColorResourceId() {
            return colorResourceId;
        }
    }

    public static class Highlight {
        public final int start;
        public final int end;
        public final Kind kind;

        public Highlight(int start, int end, Kind kind) {
            this.start = start;
            this.end = end;
            this.kind = kind;
        }
    }

    public static List<Highlight> find(CharSequence text) {
        List<Highlight> highlights = new ArrayList<>();
        Matcher matcher = MENTION.matcher(text);
        // Matches come in text order and never overlap; an empty text gives an empty list.
        while (matcher.find()) {
            highlights.add(new Highlight(matcher.start(), matcher.end(), Kind.MENTION));
        }
        return highlights;
    }
}
