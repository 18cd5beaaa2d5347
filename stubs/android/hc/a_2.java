// Stand-in for Firebase Performance's Android app info message (shrunk name a_2).
package hc;

import zc.r_2;

public class a_2 {
    public String packageName;
    public String sdkVersion;
    public String versionName;

    public static r_2.a_2<a_2> F() {
        return new r_2.a_2<>(new a_2());
    }

    /**
     * Protobuf setters throw on null, but these accept null without throwing.
     */
    public static void z(a_2 info, String packageName) {
        info.packageName = packageName;
    }

    public static void A(a_2 info, String sdkVersion) {
        info.sdkVersion = sdkVersion;
    }

    public static void B(a_2 info, String versionName) {
        info.versionName = versionName;
    }
}
