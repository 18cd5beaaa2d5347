package auth;

public interface GoogleSignInListener {
}
