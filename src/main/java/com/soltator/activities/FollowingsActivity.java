package com.soltator.activities;

/**
 * The people the signed-in user follows.
 */
public class FollowingsActivity extends FriendsListActivity {
    @Override
    public boolean isFollowers() {
        return false;
    }
}
