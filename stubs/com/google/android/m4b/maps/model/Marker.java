package com.google.android.m4b.maps.model;

/**
 * Stand-in for the maps SDK's Marker (the SDK's renderer is not rebuilt): an icon at a position,
 * anchored at (anchorU, anchorV) of the icon. A removed marker ignores further changes.
 */
public final class Marker {
    final MapShape.Host map;
    LatLng position;
    BitmapDescriptor icon;
    public final float anchorU;
    public final float anchorV;
    final boolean draggable;
    boolean removed;

    public Marker(MapShape.Host map, MarkerOptions options) {
        this.map = map;
        position = options.getPosition();
        icon = options.getIcon();
        anchorU = options.getAnchorU();
        anchorV = options.getAnchorV();
        draggable = options.isDraggable();
    }

    public void remove() {
        removed = true;
        map.remove(this);
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        map.invalidate();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public boolean isInfoWindowShown() {
        return map.isInfoWindowShown(this);
    }

    public void showInfoWindow() {
        if (!removed) {
            map.showInfoWindow(this);
        }
    }

    public void hideInfoWindow() {
        map.hideInfoWindow(this);
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * Moved by dragging on the map.
     */
    public void setPosition(LatLng position) {
        this.position = position;
        map.invalidate();
    }

    public boolean isDraggable() {
        return draggable;
    }
}
