package auth;

public class TokenUtil {
}
