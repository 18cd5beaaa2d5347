/*
 * The seven kinds of object that an activity entry can be.
 */
package com.soltator.databasemanager.othermodels;

public enum ActivityObjectType {
    grouped, header, onboarding, registerNow, story, topStories, user_vintage
}
