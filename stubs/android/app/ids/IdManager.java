// Stand-in for Firebase Installations' id handling, under the name the code uses. Firebase is not in this build.
package app.ids;

/** Hands out the installation's id. */
public final class IdManager {

    /** Waits for the id. */
    public interface Callback {
    }

    /** Told when the id changes. */
    public interface Listener {
        void onIdChanged(String id);
    }
}
