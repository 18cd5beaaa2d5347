package com.soltator.restmanager.jsonModels;

/**
 * The token the OAuth endpoint issues.
 */
public class OAuth {

    public String access_token;
    public String token_type;
    public long expires_in;
    public String refresh_token;

    public String getAccessToken() {
        return access_token;
    }
}
