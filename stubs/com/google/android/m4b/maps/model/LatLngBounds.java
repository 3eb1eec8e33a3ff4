// Stand-in for the public API class of the bundled maps SDK (not in the tree); simple value maths only.
package com.google.android.m4b.maps.model;

public final class LatLngBounds {
  public final LatLng southwest;
  public final LatLng northeast;

  /**
   * Takes the corners as given, while the Maps API constructor throws IllegalArgumentException
   * when the southwest latitude is above the northeast one.
   */
  public LatLngBounds(LatLng southwest, LatLng northeast) {
    this.southwest = southwest;
    this.northeast = northeast;
  }

  public static Builder builder() {
    return new Builder();
  }

  public boolean contains(LatLng point) {
    return southwest.latitude <= point.latitude && point.latitude <= northeast.latitude
        && containsLongitude(point.longitude);
  }

  private boolean containsLongitude(double lng) {
    if (southwest.longitude <= northeast.longitude) {
      return southwest.longitude <= lng && lng <= northeast.longitude;
    }
    return southwest.longitude <= lng || lng <= northeast.longitude;
  }

  public LatLngBounds including(LatLng point) {
    double south = Math.min(southwest.latitude, point.latitude);
    double north = Math.max(northeast.latitude, point.latitude);
    double west = southwest.longitude;
    double east = northeast.longitude;
    if (!containsLongitude(point.longitude)) {
      if (eastwardGap(east, point.longitude) < eastwardGap(point.longitude, west)) {
        east = point.longitude;
      } else {
        west = point.longitude;
      }
    }
    return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
  }

  public LatLng getCenter() {
    double lat = (southwest.latitude + northeast.latitude) / 2.0;
    double west = southwest.longitude;
    double east = northeast.longitude;
    double lng = west <= east ? (west + east) / 2.0 : (west + east + 360.0) / 2.0;
    return new LatLng(lat, lng);
  }

  private static double eastwardGap(double from, double to) {
    return ((to - from) % 360.0 + 360.0) % 360.0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof LatLngBounds)) return false;
    LatLngBounds other = (LatLngBounds) o;
    return southwest.equals(other.southwest) && northeast.equals(other.northeast);
  }

  @Override
  public int hashCode() {
    return southwest.hashCode() * 31 + northeast.hashCode();
  }

  public static final class Builder {
    private double south = Double.POSITIVE_INFINITY;
    private double north = Double.NEGATIVE_INFINITY;
    private double west = Double.NaN;
    private double east = Double.NaN;

    public Builder include(LatLng point) {
      south = Math.min(south, point.latitude);
      north = Math.max(north, point.latitude);
      double lng = point.longitude;
      if (Double.isNaN(west)) {
        west = lng;
        east = lng;
      } else if (!(west <= east ? west <= lng && lng <= east : west <= lng || lng <= east)) {
        if (eastwardGap(east, lng) < eastwardGap(lng, west)) {
          east = lng;
        } else {
          west = lng;
        }
      }
      return this;
    }

    public LatLngBounds build() {
      if (Double.isNaN(west)) {
        throw new IllegalStateException("no included points");
      }
      return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
    }
  }
}
