// Stand-in for Firebase Remote Config's fetch handler (shrunk name a_2); a_3 is a fetch's response.
// Remote config needs Google Play services, which are not in this build, so nothing is fetched.
package com.google.firebase.remoteconfig.internal;

public class a_2 {
    public static class a_3 {
    }
}
