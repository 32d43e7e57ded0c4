// Stand-in for the maps client library's renderer: the map's UI settings.
package com.google.android.gms.internal.renderer;

/**
 * Switches of the map's controls; the stand-in draws neither control.
 */
public final class UiSettingsState {

    /**
     * Whether the zoom controls show.
     */
    public boolean zoomControlsEnabled = true;

    /**
     * Whether the compass shows.
     */
    public boolean compassEnabled = true;
}
