package com.google.android.m4b.maps.geometry;

/**
 * This class implements basic 2D vector functions on floating-point values.
 *
 */
public final class Vector2 {
  private float vectorX = 0;
  private float vectorY = 0;

  /**
   * Assigns the vector from another.
   */
  public final Vector2 assign(Vector2 v) {
    vectorX = v.vectorX;
    vectorY = v.vectorY;
    return this;
  }

  /**
   * Adds another vector to this one.
   */
  public final Vector2 add(Vector2 v) {
    vectorX += v.vectorX;
    vectorY += v.vectorY;
    return this;
  }

  /**
   * Returns the dot product between two vectors.
   */
  public final float dot(Vector2 v) {
    return (vectorX * v.vectorX) + (vectorY * v.vectorY);
  }

  /**
   * Returns true if this vector is to the left of the given vector.
   */
  public final boolean isLeftOf(Vector2 v) {
    float z = (vectorX * v.vectorY) - (v.vectorX * vectorY);
    return z < 0;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // Cheapo type check
    if ((other == null) || (other.getClass() != Vector2.class)) {
      return false;
    }
    Vector2 v = (Vector2) other;
    return (vectorX == v.vectorX) && (vectorY == v.vectorY);
  }

  @Override
  public final int hashCode() {
    return Float.floatToIntBits(vectorX) ^ Float.floatToIntBits(vectorY);
  }

  @Override
  public final String toString() {
    return "(" + vectorX + "," + vectorY + ")";
  }

  /**
   * Normalizes the vector to have unit length.
   */
  public final Vector2 normalize() {
    float length = length();
    if (length == 0) {
      vectorX = 0;
      vectorY = 0;
    } else {
      vectorX /= length;
      vectorY /= length;
    }
    return this;
  }

  /**
   * Rotates the vector by 90 degrees.
   */
  public final Vector2 rotate90() {
    float oldX = vectorX;
    vectorX = -vectorY;
    vectorY = oldX;
    return this;
  }

  /**
   * Sets this vector to be the vector between two points.
   * @param p1 The start point, encoded XY MapPoint3.
   * @param p2 The end point, again in XY form.
   */
  public final Vector2 setFromPoints(MapPoint3 p1, MapPoint3 p2) {
    vectorX = p2.xCoord - p1.xCoord;
    vectorY = p2.yCoord - p1.yCoord;
    return this;
  }

  /**
   * Returns the length of the vector.
   */
  public final float length() {
    return (float) Math.sqrt(dot(this));
  }

  /**
   * Given a point p1, offsets it by v and assigns the result into given
   * MapPoint3.
   */
  public static MapPoint3 offset(MapPoint3 p1, Vector2 v, MapPoint3 result) {
    result.setXY(p1.xCoord + Math.round(v.vectorX),
        p1.yCoord + Math.round(v.vectorY));
    return result;
  }

  /**
   * Returns true if each component of this vector is zero within the given
   * tolerance.
   */
  public final boolean isZero(float epsX, float epsY) {
    return (Math.abs(vectorX) <= epsX) && (Math.abs(vectorY) <= epsY);
  }

  /**
   * Scales the vector by the given factor.
   */
  public final Vector2 scale(float factor) {
    vectorX *= factor;
    vectorY *= factor;
    return this;
  }

  /**
   * Negates the vector, reversing its direction.
   */
  public final Vector2 negate() {
    vectorX = -vectorX;
    vectorY = -vectorY;
    return this;
  }
}
