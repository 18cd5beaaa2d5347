package com.soltator.wine_adventure.models;

import com.soltator.databasemanager.othermodels.Chapter;

/**
 * The hint, at the end of an adventure chapter, pointing at the next chapter.
 */
public class NextChallengeHintBand {
    public final long adventureId;
    public final Chapter currentChapter;

    public NextChallengeHintBand(long adventureId, Chapter currentChapter) {
        this.adventureId = adventureId;
        this.currentChapter = currentChapter;
    }
}
