package app.navigation;

/**
 * What the app asks of a Facebook login.
 */
public final class FacebookHelper {
    public static final String[] READ_PERMISSIONS = CommentSaver.readPermissions;

    private FacebookHelper() {
    }
}
