package auth;

public interface CredentialSaveListener {
}
