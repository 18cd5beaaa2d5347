package app.navigation;

/** The Facebook permissions the friends list asks for: the read permissions and the friends. */
public class FacebookPermissions {
    public static final String[] PERMISSIONS = {"public_profile", "email", "user_friends"};
}
