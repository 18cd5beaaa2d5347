package layouts;

/** The review header: chips is its chips row binding. */
public class HeaderLayout {
    public final Object chips;

    public HeaderLayout(Object chips) {
        this.chips = chips;
    }
}
