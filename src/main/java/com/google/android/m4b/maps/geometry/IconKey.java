/*
 * Immutable key that pairs an icon url with a scale-down factor for use in hashed collections.
 * Equality requires the exact IconKey class, an equal url and the same factor.
 */
package com.google.android.m4b.maps.geometry;

/**
 * Class used to identify and compare icons by url and scale-down factor.
 *
 */
public final class IconKey {

  private final String url;
  private final int scaleDownFactor;

  public IconKey(String url, int scaleDownFactor) {
    this.url = url;
    this.scaleDownFactor = scaleDownFactor;
  }

  public String getUrl() {
    return url;
  }

  public int getScaleDownFactor() {
    return scaleDownFactor;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null) {
      return false;
    }
    if (IconKey.class == o.getClass()) {
      IconKey other = (IconKey) o;
      return url.equals(other.url) && (scaleDownFactor == other.scaleDownFactor);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // url must be non-null here and in equals, since both dereference it. Example: a url hashing
    // to 0 with factor 2 gives 31 * 31 + 2 = 963.
    int hash = 31 + url.hashCode();
    return 31 * hash + scaleDownFactor;
  }

  @Override
  public String toString() {
    return "Icon{url=" + url + ", , scaleDownFactor=" + scaleDownFactor + '}';
  }
}
