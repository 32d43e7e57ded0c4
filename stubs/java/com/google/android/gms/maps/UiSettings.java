// Stand-in for the maps client library: the switches of the map's on-screen controls.
package com.google.android.gms.maps;

import com.google.android.gms.internal.renderer.UiSettingsState;

/**
 * Switches of the map's controls; the stand-in renderer draws none of them.
 */
public final class UiSettings {

    /**
     * The map's settings.
     */
    private final UiSettingsState delegate;

    /**
     * @param delegate the map's settings
     */
    UiSettings(UiSettingsState delegate) {
        this.delegate = delegate;
    }

    /**
     * Shows or hides the zoom controls.
     */
    public void setZoomControlsEnabled(boolean enabled) {
        delegate.zoomControlsEnabled = enabled;
    }

    /**
     * Shows or hides the compass.
     */
    public void setCompassEnabled(boolean enabled) {
        delegate.compassEnabled = enabled;
    }
}
