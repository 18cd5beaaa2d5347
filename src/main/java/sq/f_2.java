package sq;

/** The markup renderer's settings handed to each tag handler. */
public class f_2 {
}
