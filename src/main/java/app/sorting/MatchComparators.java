package app.sorting;

import com.soltator.restmanager.jsonModels.MenuScanMatch;

import java.util.Comparator;

public final class MatchComparators {

    /** Reading order: top to bottom, then left to right. */
    public static final Comparator<MenuScanMatch> BY_POSITION = (a, b) -> a.rect.top != b.rect.top
            ? Integer.compare(a.rect.top, b.rect.top) : Integer.compare(a.rect.left, b.rect.left);
}
