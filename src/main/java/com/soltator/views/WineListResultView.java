package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.jsonModels.MenuScanMatch;

import java.util.ArrayList;
import java.util.List;

/** The lines of a scanned wine list, one row each. */
public class WineListResultView extends RecyclerView {
    public List<? extends MenuScanMatch> matches = new ArrayList<>();

    public WineListResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /** Scrolls the row of the match to the middle of the list. */
    public void centerSelectedItemOnScreen(MenuScanMatch match) {
        int position = matches.indexOf(match);
        if (position >= 0) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, getHeight() / 2);
        }
    }
}
