package requests;

/**
 * Asks for a user vintage to be fetched again from the server by its id.
 */
public class UserVintageRequest {

    public final Long userVintageId;

    public UserVintageRequest(Long userVintageId) {
        this.userVintageId = userVintageId;
    }
}
