/*
 * Carries one user-vintage id, boxed so it may be null.
 */
package requests;

public class UserVintageRequest {
    public final Long userVintageId;

    public UserVintageRequest(Long userVintageId) {
        this.userVintageId = userVintageId;
    }
}
