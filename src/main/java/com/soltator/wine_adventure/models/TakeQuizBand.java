package com.soltator.wine_adventure.models;

/**
 * The band of an adventure chapter that offers the chapter's quiz.
 */
public class TakeQuizBand {
    public final long adventureId;
    public final long chapterId;
    public final String challenge;

    public TakeQuizBand(long adventureId, long chapterId, String challenge) {
        this.adventureId = adventureId;
        this.chapterId = chapterId;
        this.challenge = challenge;
    }
}
