package format;

/** The formatter a request uses when none is given. */
public class DefaultFormatter {
}
