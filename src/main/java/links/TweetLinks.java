package links;

/**
 * Addresses of Twitter pages.
 */
public class TweetLinks {
    public static String profileUrl(String screenName) {
        return "https://twitter.com/" + screenName;
    }
}
