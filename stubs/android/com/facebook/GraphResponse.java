// Stand-in for the Facebook SDK's GraphResponse: the answer to a stand-in GraphRequest, which is
// always an error since the Graph API is not reachable in this build.
package com.facebook;

public final class GraphResponse {
    private final FacebookException error;

    GraphResponse(FacebookException error) {
        this.error = error;
    }

    public FacebookException getError() {
        return error;
    }
}
