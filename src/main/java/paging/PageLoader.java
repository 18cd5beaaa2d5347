package paging;

/** Loads one page of a paged list; pages count from 0. */
public interface PageLoader {
    void loadNextPage(long page);
}
