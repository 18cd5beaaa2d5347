package events;

import java.util.List;

/**
 * Posted sticky with the ids of the stories the user deleted, so lists can hide them.
 */
public class DeletedStoriesEvent {

    public final List<Long> storyIds;

    public DeletedStoriesEvent(List<Long> storyIds) {
        this.storyIds = storyIds;
    }
}
