package com.soltator.jsonModels;

public class WineAdventure {
    /**
     * A user's progress on one challenge of an adventure.
     */
    public static class ProgressBackend {
        public final Long challenge_id;

        public ProgressBackend(Long challengeId) {
            this.challenge_id = challengeId;
        }
    }
}
