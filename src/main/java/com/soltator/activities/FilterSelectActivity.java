package com.soltator.activities;

/** The full list of one filter's options. */
public class FilterSelectActivity extends BaseActivity {

    /** One option of a filter, with how many wines it leaves. */
    public static class FilterOption {
        public final String name;
        public final int count;

        public FilterOption(String name, int count) {
            this.name = name;
            this.count = count;
        }
    }
}
