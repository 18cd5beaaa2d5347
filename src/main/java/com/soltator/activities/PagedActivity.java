package com.soltator.activities;

/**
 * A screen that shows its content a page at a time; currentPage is the page shown.
 */
public abstract class PagedActivity extends BaseActivity {
    public int currentPage;

    /** Loads and shows the given page. */
    public abstract void loadPage(int page);
}
