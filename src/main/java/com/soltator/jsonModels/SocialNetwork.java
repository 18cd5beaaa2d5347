package com.soltator.jsonModels;

/**
 * A social network a user's account can be linked with.
 */
public enum SocialNetwork {
    facebook,
    twitter,
    google
}
