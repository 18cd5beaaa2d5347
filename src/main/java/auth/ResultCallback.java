package auth;

public interface ResultCallback<T> {
}
