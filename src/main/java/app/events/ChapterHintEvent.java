package app.events;

/**
 * Posted when the hint for the next chapter of an adventure is opened.
 */
public class ChapterHintEvent {

    public final Long currentChapterId;
    public final Long hintChapterId;
    public final Long adventureId;

    public ChapterHintEvent(Long currentChapterId, Long hintChapterId, Long adventureId) {
        this.currentChapterId = currentChapterId;
        this.hintChapterId = hintChapterId;
        this.adventureId = adventureId;
    }
}
