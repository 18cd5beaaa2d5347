package ov;

/**
 * OkHttp's internal Util under its shrunk name.
 */
public class c_2 {

    // EMPTY_BYTE_ARRAY
    public static final byte[] a = new byte[0];
}
