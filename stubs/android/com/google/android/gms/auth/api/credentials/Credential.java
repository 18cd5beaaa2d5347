// Stand-in for Google Play services' saved-credentials Credential (Smart Lock): a saved sign-in,
// whose id (a) is the e-mail address. Play services are not in this build, so none is ever read.
package com.google.android.gms.auth.api.credentials;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Credential implements Parcelable {
    /** The id: the e-mail address. */
    public final String a;

    public String name;
    public String password;
    public Uri profilePictureUri;

    public Credential(String id) {
        this.a = id;
    }

    /** A credential to save: the e-mail address with the name, password and picture shown for it. */
    public static class Builder {
        private final Credential credential;

        public Builder(String id) {
            credential = new Credential(id);
        }

        public Builder setName(String name) {
            credential.name = name;
            return this;
        }

        public Builder setPassword(String password) {
            credential.password = password;
            return this;
        }

        public Builder setProfilePictureUri(Uri picture) {
            credential.profilePictureUri = picture;
            return this;
        }

        public Credential build() {
            return credential;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
    }

    public static final Creator<Credential> CREATOR = new Creator<Credential>() {
        @Override
        public Credential createFromParcel(Parcel source) {
            return new Credential(source.readString());
        }

        @Override
        public Credential[] newArray(int size) {
            return new Credential[size];
        }
    };
}
