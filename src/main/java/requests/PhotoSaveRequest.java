package requests;

import com.soltator.databasemanager.vivinomodels.UserVintage;

/**
 * Asks for a user vintage's label photo to be saved under a file name.
 */
public class PhotoSaveRequest {

    public final UserVintage userVintage;
    public final String imageName;

    public PhotoSaveRequest(UserVintage userVintage, String imageName) {
        this.userVintage = userVintage;
        this.imageName = imageName;
    }
}
