package com.google.android.material.datepicker;

/**
 * The review screen's view binding under its shrunk name: h is the chips row under the header,
 * f the sticky header (y1.c_2) whose chips row mirrors it.
 */
public class b_2 {
    public Object h;
    public Object f;
}
