package k3;

import java.util.ArrayList;

/**
 * Input mask format parsing under its shrunk name: "[0]" is a digit slot, "[_]" a letter or digit
 * slot, any other character is fixed text.
 */
public final class h_2 {

    public static final char DIGIT = '0';
    public static final char ANY = '_';

    /** The mask's rules in order: a slot character for each slot, or the fixed text character. */
    public static ArrayList c(String format) {
        ArrayList<Object> rules = new ArrayList<>();
        for (int i = 0; i < format.length(); i++) {
            char ch = format.charAt(i);
            if (ch == '[' && i + 2 < format.length() && format.charAt(i + 2) == ']') {
                rules.add(new Slot(format.charAt(i + 1)));
                i += 2;
            } else {
                rules.add(ch);
            }
        }
        return rules;
    }

    /** One place the user types into. */
    public static final class Slot {
        public final char kind;

        public Slot(char kind) {
            this.kind = kind;
        }

        public boolean accepts(char ch) {
            return kind == DIGIT ? Character.isDigit(ch) : Character.isLetterOrDigit(ch);
        }
    }
}
