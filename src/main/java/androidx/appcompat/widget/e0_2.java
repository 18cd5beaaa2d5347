package androidx.appcompat.widget;

/**
 * PopupMenu under its shrunk name; a_2 is its OnMenuItemClickListener.
 */
public final class e0_2 {
    public interface a_2 extends PopupMenu.OnMenuItemClickListener {
    }
}
