package com.soltator.marketsection.activities;

import androidx.appcompat.app.AppCompatActivity;

/** A taste-profile search screen: the last search run and where it came from. */
public abstract class TasteProfileSearchSignalBaseActivity extends AppCompatActivity {
    public String searchQuery = "";
    public String searchSource;

    /** Runs the search and keeps it as the last one. */
    public abstract void runSearch(String query, String source);
}
