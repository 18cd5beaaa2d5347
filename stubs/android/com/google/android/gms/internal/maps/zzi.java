// Stand-in for the maps SDK's bitmap descriptor factory (its shrunk interface zzi): the maps
// service is not available here, so nothing implements it.
package com.google.android.gms.internal.maps;

import android.graphics.Bitmap;
import android.os.RemoteException;

import wrappers.ObjectWrapper;

public interface zzi {

    ObjectWrapper zzg(Bitmap bitmap) throws RemoteException;
}
