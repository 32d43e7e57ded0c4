// Stand-in for the maps client library: a RemoteException rethrown unchecked.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

/**
 * Unchecked wrapper of a RemoteException from the renderer.
 */
public final class RuntimeRemoteException extends RuntimeException {

    /**
     * @param e the wrapped exception
     */
    public RuntimeRemoteException(RemoteException e) {
        super(e);
    }
}
