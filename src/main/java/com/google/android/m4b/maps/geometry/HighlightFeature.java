/*
 * Wraps one nullable string as a highlight style feature, created directly or through the nested
 * builder. It writes the string into string slot 9 of a GeoCoordinate. Equality, hashing and
 * ordering depend on that string alone.
 */
package com.google.android.m4b.maps.geometry;

import com.google.android.m4b.maps.base.ObjectUtil;
import com.google.android.m4b.maps.message.GeoCoordinate;
import java.util.Arrays;

/**
 * Style feature holding a highlight value.
 *
 */
public final class HighlightFeature implements StyleFeature {

  public static final class Builder {
    private String value;

    public Builder setValue(String value) {
      this.value = value;
      return this;
    }

    public HighlightFeature build() {
      return new HighlightFeature(value);
    }
  }

  private final String value;

  public HighlightFeature(String value) {
    this.value = value;
  }

  // StyleFeature methods below.

  @Override
  public Type getType() {
    return Type.HIGHLIGHT;
  }

  @Override
  public boolean appliesTo(TileConstants constants) {
    // The feature applies only for TileConstants.HIGHLIGHT, and only when the value is present and
    // is not the literal "0x0:0x0". That literal, or null, returns false even under HIGHLIGHT.
    if (constants == TileConstants.HIGHLIGHT) {
      if (value != null && !"0x0:0x0".equals(value)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void writeTo(GeoCoordinate localVars) {
    localVars.setString(9, value);
  }

  @Override
  public boolean isSameAs(StyleFeature o) {
    return this.equals(o);
  }

  @Override
  public int compareTo(Object other) {
    StyleFeature o = (StyleFeature) other;
    // A null argument returns 1. Other features compare by string form, with a null value treated
    // as empty.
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

    if (!(obj instanceof HighlightFeature)) {
      return false;
    }
    return ObjectUtil.equal(value, ((HighlightFeature) obj).value);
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
