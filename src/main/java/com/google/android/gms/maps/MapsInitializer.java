package com.google.android.gms.maps;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.internal.af;
import com.google.android.gms.internal.bh;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class MapsInitializer {
    /**
     * Must run before any CameraUpdateFactory call. It sets both factory delegates from one
     * creator and signals unavailable services by throwing GooglePlayServicesNotAvailableException.
     */
    public static void initialize(Context context) throws GooglePlayServicesNotAvailableException {
        af.a(context);
        com.google.android.gms.internal.e creator = bh.a(context);
        try {
            CameraUpdateFactory.setDelegate(creator.a());
            BitmapDescriptorFactory.a(creator.b());
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
