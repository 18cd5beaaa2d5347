package request;

/** A request handed to a loader or a view. */
public class Request {
}
