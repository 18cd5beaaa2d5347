/*
 * The error passed to RequestListener.onError; it carries no fields.
 */
package requests;

public class RequestError {
}
