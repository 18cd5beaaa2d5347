/*
 * Wraps the highlight list in a titled section whose nested list is a HighlightsInnerAdapter,
 * created on demand by WineSectionAdapter.
 */
package app.wine.details;

import section.SectionAdapter;
import androidx.fragment.app.FragmentActivity;

import app.navigation.HighlightBinder.HighlightItem;
import app.sections.ConcatAdapter;

import java.util.List;

import soltator.web.app.R;

public class HighlightsSectionAdapter extends WineSectionAdapter {
    public final FragmentActivity activity;

    /**
     * Must be set before the first view holder is created. The inner adapter keeps the list
     * reference it receives then, and assigning a new list here afterwards does not reach it.
     */
    public List<HighlightItem> highlights;

    public HighlightsInnerAdapter innerAdapter2;

    public HighlightsSectionAdapter(FragmentActivity activity, ConcatAdapter host) {
        super(host);
        this.activity = activity;
    }

    @Override
    public SectionAdapter createInnerAdapter(ConcatAdapter concatAdapter) {
        // Also kept in innerAdapter2. The base class never adds an expand row for this subclass.
        innerAdapter2 = new HighlightsInnerAdapter(concatAdapter, activity, highlights);
        return innerAdapter2;
    }

    @Override
    public int getTitleResId(Integer group) {
        return R.string.highlights_title;
    }
}
