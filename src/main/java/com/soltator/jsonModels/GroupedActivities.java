package com.soltator.jsonModels;

/**
 * Several feed items shown as one, with the story they belong to.
 */
public class GroupedActivities {

    public Story story;

    public static class Story {
        public long id;
    }
}
