package kk;

import com.squareup.picasso.Transformation;

/**
 * Picasso's Transformation under its shrunk name.
 */
public interface e0_2 extends Transformation {
}
