package app.fragments;

import com.soltator.restmanager.vivinomodels.TopListBackend;

import java.util.Comparator;

/**
 * Orders top lists by level, lowest first; lists without a level come last, ties by name.
 */
public class TopListComparator implements Comparator<TopListBackend> {
    public final TopListsLoadTask task;

    public TopListComparator(TopListsLoadTask task) {
        this.task = task;
    }

    @Override
    public int compare(TopListBackend a, TopListBackend b) {
        int levelA = a.getLevel() == null ? Integer.MAX_VALUE : a.getLevel();
        int levelB = b.getLevel() == null ? Integer.MAX_VALUE : b.getLevel();
        if (levelA != levelB) {
            return levelA < levelB ? -1 : 1;
        }
        return String.valueOf(a.getName()).compareToIgnoreCase(String.valueOf(b.getName()));
    }
}
