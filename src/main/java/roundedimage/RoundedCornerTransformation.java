package roundedimage;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

import imageloader.ImageTransformation;

/** Rounds a loaded image's corners and draws its border, as the builder set them. */
public class RoundedCornerTransformation implements ImageTransformation {
    public final Transformation transformation;

    public RoundedCornerTransformation(TransformationBuilder builder) {
        this.transformation = builder.builder.build();
    }

    @Override
    public Bitmap transform(Bitmap source) {
        return transformation.transform(source);
    }

    @Override
    public String key() {
        return transformation.key();
    }
}
