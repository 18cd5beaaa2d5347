package com.soltator.jsonModels;

/**
 * A user's referral, with the link a friend opens to claim it.
 */
public class Referral {

    public String claim_link;
}
