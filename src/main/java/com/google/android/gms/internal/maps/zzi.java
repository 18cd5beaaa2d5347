package com.google.android.gms.internal.maps;

import android.graphics.Bitmap;
import android.os.RemoteException;

import wrappers.ObjectWrapper;

/** Stand-in for the maps SDK's bitmap descriptor factory interface (the maps service is not available). */
public interface zzi {

    ObjectWrapper zzg(Bitmap bitmap) throws RemoteException;
}
