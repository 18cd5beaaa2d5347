package text;

/** The font attributes of a text style; null where the style leaves them unset. */
public class ContentState {

    public Object fontFamily;
    public Object fontStyle;
    public Object fontWeight;
}
