package data;

/** What a load produced. */
public class LoadResult {
}
