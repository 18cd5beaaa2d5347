package events;

import java.util.List;

/** The ids of the stories the user deleted, kept as a sticky event. */
public class DeletedStoriesEvent {
    public final List<Long> storyIds;

    public DeletedStoriesEvent(List<Long> storyIds) {
        this.storyIds = storyIds;
    }
}
