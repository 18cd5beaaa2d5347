package roundedimage;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;

/** Settings of a rounded-corner image transformation. */
public class TransformationBuilder {
    public final RoundedTransformationBuilder builder = new RoundedTransformationBuilder();

    public void setCornerRadius(float radius) {
        builder.cornerRadius(radius);
    }

    /** The colour of the border drawn round the image. */
    public void setBackgroundColor(int color) {
        builder.borderColor(color);
    }

    public void setBorderWidth(float width) {
        builder.borderWidth(width);
    }
}
