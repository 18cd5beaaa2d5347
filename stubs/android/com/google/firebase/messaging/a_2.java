// Stand-in for Firebase Messaging's token store (shrunk name a_2). Firebase Messaging needs Google
// Play services, which are not in this build, so no token is ever stored.
package com.google.firebase.messaging;

public class a_2 {
}
