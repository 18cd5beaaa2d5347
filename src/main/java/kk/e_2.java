package kk;

import com.squareup.picasso.Callback;

/**
 * Picasso's Callback under its shrunk name.
 */
public interface e_2 extends Callback {
}
