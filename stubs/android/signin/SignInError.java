// Stand-in for Google Sign-In's API error, which a sign-in task's result throws.
package signin;

public class SignInError extends Exception {
    public SignInError(String message) {
        super(message);
    }
}
