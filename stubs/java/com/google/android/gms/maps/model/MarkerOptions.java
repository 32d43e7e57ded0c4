// Stand-in for the maps client library: the settings of a marker to add.
package com.google.android.gms.maps.model;

/**
 * Settings of a new marker; each setter returns this.
 */
public final class MarkerOptions {

    /**
     * Where the marker stands.
     */
    private LatLng position;

    /**
     * The marker's image.
     */
    private BitmapDescriptor icon;

    /**
     * The title.
     */
    private String title;

    /**
     * The snippet.
     */
    private String snippet;

    /**
     * Whether the marker is shown.
     */
    private boolean visible = true;

    /**
     * Point of the image placed at the position, as fractions of its width.
     */
    private float anchorU = 0.5f;

    /**
     * Point of the image placed at the position, as fractions of its height.
     */
    private float anchorV = 1f;

    /**
     * Sets where the marker stands.
     */
    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /**
     * Sets the marker's image.
     */
    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /**
     * Sets the title.
     */
    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    /**
     * Sets the snippet.
     */
    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    /**
     * Sets whether the marker is shown.
     */
    public MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /**
     * Sets the point of the image placed at the position, as fractions of its width and height.
     */
    public MarkerOptions anchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        return this;
    }

    /**
     * @return where the marker stands
     */
    public LatLng getPosition() {
        return position;
    }

    /**
     * @return the marker's image
     */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return the snippet
     */
    public String getSnippet() {
        return snippet;
    }

    /**
     * @return whether the marker is shown
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * @return the anchor's fraction of the image width
     */
    public float getAnchorU() {
        return anchorU;
    }

    /**
     * @return the anchor's fraction of the image height
     */
    public float getAnchorV() {
        return anchorV;
    }
}
