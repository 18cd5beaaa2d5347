package auth;

public interface LoginListener {
}
