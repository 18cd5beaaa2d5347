package a5;

/**
 * Shrunk name of the priority job queue's public query message: e is the query (5 clears the
 * queue, PublicQueryMessage.CLEAR), d its text argument.
 */
public class h_2 {
    public String d;
    public int e;
}
