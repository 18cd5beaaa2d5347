// Stand-in for Firebase Performance's application info message (shrunk name c_2).
package hc;

import zc.r_2;

public class c_2 {
    public String applicationId;
    public a_2 androidAppInfo;

    public static class b_2 extends r_2.a_2<c_2> {
        public b_2() {
            super(new c_2());
        }
    }

    public static b_2 K() {
        return new b_2();
    }

    /**
     * Protobuf setters reject null, but these accept null without throwing.
     */
    public static void z(c_2 info, String applicationId) {
        info.applicationId = applicationId;
    }

    public static void D(c_2 info, a_2 androidAppInfo) {
        info.androidAppInfo = androidAppInfo;
    }
}
