package app.platform;

/** The platform's settings; MODE 0 is the default one. */
public final class PlatformSettings {
    public static final int MODE = 0;
}
