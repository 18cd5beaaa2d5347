package common;

/** Image locations as the service gives them ("//host/path") turned into URLs. */
public class ImageUrls {
    public static String toUrl(String location) {
        return location.startsWith("//") ? "https:" + location : location;
    }
}
