package imageloader;

/** A change the image loader makes to each bitmap it loads (Picasso's Transformation). */
public interface ImageTransformation extends com.squareup.picasso.Transformation {
}
