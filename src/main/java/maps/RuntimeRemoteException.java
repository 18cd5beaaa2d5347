package maps;

import android.os.RemoteException;

/** A RemoteException from the maps service, unchecked. */
public class RuntimeRemoteException extends RuntimeException {

    public RuntimeRemoteException(RemoteException cause) {
        super(cause);
    }
}
