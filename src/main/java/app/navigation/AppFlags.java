package app.navigation;

/**
 * App-wide flags and the image address helper: image locations come from the server without a
 * scheme ("//images.example/..."), and screens load them over https.
 */
public final class AppFlags {
    /** Puts https: before a location that starts with "//"; other values are returned as given. */
    public static String toAbsoluteUrl(String location) {
        if (location != null && location.startsWith("//")) {
            return "https:" + location;
        }
        return location;
    }

    public static String getImageUrl(String location) {
        return toAbsoluteUrl(location);
    }

    public static String imageUrl(String location) {
        return toAbsoluteUrl(location);
    }

    public static String resolveLogoUrl(String location) {
        return toAbsoluteUrl(location);
    }

    public static String formatImageUrl(String location) {
        return toAbsoluteUrl(location);
    }

    public static String formatAvatarUrl(String location) {
        return toAbsoluteUrl(location);
    }
}
