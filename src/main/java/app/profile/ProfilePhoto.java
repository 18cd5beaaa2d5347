package app.profile;

/** A user's profile photo as a row shows it: the image's address (empty when there is none). */
public class ProfilePhoto {
    public final String imageUrl;

    public ProfilePhoto(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
