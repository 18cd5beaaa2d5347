package auth;

public class TwitterSession {
}
