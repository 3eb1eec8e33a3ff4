// Stand-in for the public API class of the bundled maps SDK (not in the tree); simple value maths only.
package com.google.android.m4b.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class CameraPosition implements Parcelable {
  public final LatLng target;
  public final float zoom;
  public final float tilt;
  public final float bearing;

  /**
   * Keeps every value as given, while the Maps API constructor throws for a null target or a tilt
   * outside 0 to 90 and wraps bearing into 0 to 360.
   */
  public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
    this.target = target;
    this.zoom = zoom;
    this.tilt = tilt;
    this.bearing = bearing;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static Builder builder(CameraPosition camera) {
    return new Builder(camera);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CameraPosition)) return false;
    CameraPosition other = (CameraPosition) o;
    return target.equals(other.target) && Float.floatToIntBits(zoom) == Float.floatToIntBits(other.zoom)
        && Float.floatToIntBits(tilt) == Float.floatToIntBits(other.tilt)
        && Float.floatToIntBits(bearing) == Float.floatToIntBits(other.bearing);
  }

  @Override
  public int hashCode() {
    return ((target.hashCode() * 31 + Float.floatToIntBits(zoom)) * 31 + Float.floatToIntBits(tilt)) * 31
        + Float.floatToIntBits(bearing);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeDouble(target.latitude);
    out.writeDouble(target.longitude);
    out.writeFloat(zoom);
    out.writeFloat(tilt);
    out.writeFloat(bearing);
  }

  public static final Parcelable.Creator<CameraPosition> CREATOR = new Parcelable.Creator<CameraPosition>() {
    @Override
    public CameraPosition createFromParcel(Parcel in) {
      LatLng target = new LatLng(in.readDouble(), in.readDouble());
      return new CameraPosition(target, in.readFloat(), in.readFloat(), in.readFloat());
    }

    @Override
    public CameraPosition[] newArray(int size) {
      return new CameraPosition[size];
    }
  };

  /**
   * Unlike the Maps API builder, this one has no tilt or bearing setters.
   */
  public static final class Builder {
    private LatLng target;
    private float zoom;
    private float tilt;
    private float bearing;

    public Builder() {
    }

    public Builder(CameraPosition camera) {
      target = camera.target;
      zoom = camera.zoom;
      tilt = camera.tilt;
      bearing = camera.bearing;
    }

    public Builder target(LatLng target) {
      this.target = target;
      return this;
    }

    public Builder zoom(float zoom) {
      this.zoom = zoom;
      return this;
    }

    public CameraPosition build() {
      return new CameraPosition(target, zoom, tilt, bearing);
    }
  }
}
