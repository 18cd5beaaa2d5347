package app.ranking;

/** An entry of a ranked list; rank 1 is the first. */
public class RankedItem {
    public int rank;
}
