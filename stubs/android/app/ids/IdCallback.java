// Stand-in for Firebase Installations' id callback, under the name the code uses. Firebase is not in this build.
package app.ids;

/** Receives the installation's id (its token). */
public interface IdCallback extends IdManager.Callback {
    void onId(String id);
}
