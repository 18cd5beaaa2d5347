package support;

/**
 * Addresses of the help center's pages.
 */
public class SupportUrls {
    public static final String HOME = "https://help-center.example/support";

    /** The help center's article on the topic. */
    public static String topicUrl(int topicId) {
        return HOME + "/articles/" + topicId;
    }
}
