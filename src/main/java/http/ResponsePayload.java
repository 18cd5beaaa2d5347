package http;

/**
 * A server answer whose body the caller does not read.
 */
public class ResponsePayload {
}
