/*
 * Wraps one nullable string as a style feature, built directly or through the nested builder. It
 * applies to any tile constants whenever the string is non-null and writes it into string slot 13
 * of a GeoCoordinate. Equality, hashing and ordering depend on that string alone.
 */
package com.google.android.m4b.maps.geometry;

import com.google.android.m4b.maps.base.ObjectUtil;
import com.google.android.m4b.maps.message.GeoCoordinate;
import java.util.Arrays;

/**
 * Style feature holding an alternate paint value.
 *
 */
public final class AlternatePaintFeature implements StyleFeature {

  public static final class Builder {
    private String value;

    public Builder setValue(String value) {
      this.value = value;
      return this;
    }

    public AlternatePaintFeature build() {
      return new AlternatePaintFeature(value);
    }
  }

  private final String value;

  public AlternatePaintFeature(String value) {
    this.value = value;
  }

  // StyleFeature methods below.

  @Override
  public Type getType() {
    return Type.ALTERNATE_PAINTFE;
  }

  @Override
  public boolean appliesTo(TileConstants constants) {
    // The constants argument is ignored, so only a missing value turns the feature off.
    return value != null;
  }

  @Override
  public void writeTo(GeoCoordinate localVars) {
    localVars.setString(13, value);
  }

  @Override
  public boolean isSameAs(StyleFeature o) {
    return this.equals(o);
  }

  @Override
  public int compareTo(Object other) {
    StyleFeature o = (StyleFeature) other;
    // A null argument returns 1. Otherwise the string forms are compared, so a null value sorts
    // like an empty string, and a non-StyleFeature argument throws ClassCastException.
    return o == null ? 1 : toString().compareTo(o.toString());
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }

    if (!(obj instanceof AlternatePaintFeature)) {
      return false;
    }
    return ObjectUtil.equal(value, ((AlternatePaintFeature) obj).value);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[]{value});
  }

  @Override
  public String toString() {
    return value == null ? "" : value;
  }

}
