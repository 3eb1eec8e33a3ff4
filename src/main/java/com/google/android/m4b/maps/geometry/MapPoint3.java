/*
 * Represents an integer point on a projected world grid, with z as a third component, and converts
 * between that grid and latitude/longitude using a Mercator projection. Static helpers write into
 * a result point that the caller supplies, so one result object can be reused; instance methods
 * such as plus, minus, cross and interpolate allocate new points. Tile streams supply coordinates
 * as 16-bit offsets, which are scaled by a power of two and added to a TileOrigin. X wraps with a
 * period of 2^30 (wrapX, interpolateWrapped), while y is clamped rather than wrapped.
 */
package com.google.android.m4b.maps.geometry;

import com.google.android.m4b.maps.geo.GeoCoordinate;
import java.io.DataInput;
import java.io.IOException;
import java.util.Locale;

public final class MapPoint3
  implements Comparable
{
  /**
   * The fields are public and mutable, and the setters and the *Into helpers overwrite them in
   * place, so any point passed as a result argument is changed.
   */
  public int xCoord;
  public int yCoord;
  public int zCoord;
  
  public MapPoint3() {}
  
  /**
   * z stays 0.
   */
  public MapPoint3(int x, int y)
  {
    xCoord = x;
    yCoord = y;
  }
  
  public MapPoint3(int x, int y, int z)
  {
    xCoord = x;
    yCoord = y;
    zCoord = z;
  }
  
  public MapPoint3(MapPoint3 other)
  {
    xCoord = other.xCoord;
    yCoord = other.yCoord;
    zCoord = other.zCoord;
  }
  
  /**
   * The sums wrap on int overflow. The result may be the same object as either input, because each
   * component is read just before it is written.
   */
  public static void addInto(MapPoint3 first, MapPoint3 second, MapPoint3 result)
  {
    result.xCoord = first.xCoord + second.xCoord;
    result.yCoord = first.yCoord + second.yCoord;
    result.zCoord = first.zCoord + second.zCoord;
  }
  
  /**
   * The scale grows as 1/cos(latitude). At 60° the cosine is 0.5, so the result is twice the
   * equator value; near ±90° the cosine approaches zero and the result becomes very large.
   */
  public static double computeScaleAtLatitude(double latitude)
  {
    return 5.36870912E08 / (Math.cos(latitude * 0.017453292519943295) * 2.0015115070354454E07);
  }
  
  /**
   * Latitude comes from component 1 and longitude from component 2.
   */
  public static MapPoint3 fromCoordinates(GeoCoordinate coordinate)
  {
    return fromDegrees(coordinate.component(1), coordinate.component(2));
  }
  
  /**
   * Longitude in radians times 1.708913188941079E08 gives x, so 180° maps to about 536870912
   * (2^29). The Mercator value ln(tan(lat/2 + π/4)), times the same factor, gives y, which is 0 at
   * the equator; setXY also resets z to 0.
   */
  public static MapPoint3 fromDegrees(double latitude, double longitude)
  {
    MapPoint3 point = new MapPoint3();
    // Mercator projection of the latitude
    double mercatorY = Math.log(Math.tan(latitude * 0.017453292519943295 * 0.5 + 0.7853981633974483));
    point.setXY((int)Math.round(longitude * 0.017453292519943295 * 1.708913188941079E08), (int)Math.round(mercatorY * 1.708913188941079E08));
    return point;
  }
  
  /**
   * The E5, E6 and E7 variants take degrees scaled by 10^5, 10^6 and 10^7. For example,
   * fromE6(37500000, -122000000) projects 37.5° and -122°.
   */
  public static MapPoint3 fromE5(int latitudeE5, int longitudeE5)
  {
    return fromDegrees(latitudeE5 * 1e-05, longitudeE5 * 1e-05);
  }
  
  public static MapPoint3 fromE6(int latitudeE6, int longitudeE6)
  {
    return fromDegrees(latitudeE6 * 1e-06, longitudeE6 * 1e-06);
  }
  
  public static MapPoint3 fromE7(int latitudeE7, int longitudeE7)
  {
    return fromDegrees(latitudeE7 * 1e-07, longitudeE7 * 1e-07);
  }
  
  /**
   * Both axes use the half-open range [-2^29, 2^29).
   */
  public static boolean isXyOutOfBounds(int x, int y)
  {
    return (x < -536870912) || (x >= 536870912) || (y < -536870912) || (y >= 536870912);
  }
  
  public static MapPoint3 copyOf(MapPoint3 point)
  {
    return new MapPoint3(point.xCoord, point.yCoord, point.zCoord);
  }
  
  /**
   * Returns the squared distance, not the distance, and stores the nearest point in closest. For a
   * zero-length segment the ratio is NaN, so both comparisons fail; interpolateInto then casts NaN
   * to 0, and closest equals start.
   */
  public static float distanceToSegment(MapPoint3 start, MapPoint3 end, MapPoint3 point, MapPoint3 closest)
  {
    float ratio = projectionRatio(start, end, point);
    if (ratio <= 0.0F) {
      closest.copyFrom(start);
    } else if (ratio >= 1.0F) {
      closest.copyFrom(end);
    } else {
      interpolateInto(start, end, ratio, closest);
    }
    return point.distanceSquared(closest);
  }
  
  /**
   * The products are taken in float, so large coordinates lose precision instead of overflowing
   * int.
   */
  public static float dot(MapPoint3 first, MapPoint3 second)
  {
    return (float)first.xCoord * second.xCoord + (float)first.yCoord * second.yCoord + (float)first.zCoord * second.zCoord;
  }
  
  /**
   * Each delta is multiplied in float and truncated toward zero before the start is added;
   * fraction 0.5 from x=0 to x=3 gives 1, not 2. Fractions outside [0,1] extrapolate.
   */
  public static void interpolateInto(MapPoint3 start, MapPoint3 end, float fraction, MapPoint3 result)
  {
    int startX = start.xCoord;
    result.xCoord = (int)((end.xCoord - startX) * fraction) + startX;
    int startY = start.yCoord;
    result.yCoord = (int)((end.yCoord - startY) * fraction) + startY;
    int startZ = start.zCoord;
    result.zCoord = (int)(fraction * (end.zCoord - startZ)) + startZ;
  }
  
  /**
   * Unlike interpolateInto, takes the shorter path across the x seam when |end.x| ≥ 268435456 and
   * the two x values have opposite signs.
   */
  public static MapPoint3 interpolateWrapped(MapPoint3 start, MapPoint3 end, float fraction)
  {
    MapPoint3 result = new MapPoint3();
    float factor = fraction;
    int deltaX;
    if (Math.abs(end.xCoord) >= 268435456)
    {
      int startX = start.xCoord;
      if (((startX >= 0) || (end.xCoord >= 0)) && ((startX < 0) || (end.xCoord < 0)))
      {
        // Opposite signs: take the shorter way around the wrapped world
        deltaX = 1073741824 - (Math.abs(end.xCoord) + Math.abs(startX));
        // For example, start.x = -500000000 and end.x = 500000000 give 1073741824 - 1000000000 =
        // 73741824, negated so x moves left past -2^29. The result x is not wrapped here.
        if (start.xCoord < 0) {
          deltaX = -deltaX;
        }
      }
      else
      {
        deltaX = end.xCoord - start.xCoord;
      }
    }
    else
    {
      deltaX = end.xCoord - start.xCoord;
    }
    int x = (int)(deltaX * factor) + start.xCoord;
    int startY = start.yCoord;
    int startZ = start.zCoord;
    result.set(x, (int)((end.yCoord - startY) * factor) + startY, (int)(factor * (end.zCoord - startZ)) + startZ);
    return result;
  }
  
  /**
   * Reads two signed shorts and scales each by 2^shift; a negative shift uses an arithmetic right
   * shift, which rounds toward negative infinity. The origin is then added and z stays 0. For
   * example, shift 2, short 100 and originX 5000 give x = 5400.
   */
  public static MapPoint3 read(DataInput input, TileOrigin origin)
    throws IOException
  {
    int shift = origin.shift;
    if (shift < 0)
    {
      int rightShift = -shift;
      int x = (input.readShort() >> rightShift) + origin.originX;
      int y = (input.readShort() >> rightShift) + origin.originY;
      return new MapPoint3(x, y);
    }
    int x = (input.readShort() << shift) + origin.originX;
    int y = (input.readShort() << shift) + origin.originY;
    return new MapPoint3(x, y);
  }
  
  /**
   * Writes one vertex at offset index*3 of a flat xyz array, so the array needs at least index*3+3
   * ints. z is read as a full int and shifted the same way, but the origin is not added to it.
   */
  public static void readPackedInto(DataInput input, TileOrigin origin, int[] coords, int index)
    throws IOException
  {
    int offset = index * 3;
    int shift = origin.shift;
    if (shift < 0)
    {
      int rightShift = -shift;
      coords[offset] = (input.readShort() >> rightShift) + origin.originX;
      coords[offset + 1] = (input.readShort() >> rightShift) + origin.originY;
      coords[offset + 2] = input.readInt() >> rightShift;
      return;
    }
    coords[offset] = (input.readShort() << shift) + origin.originX;
    coords[offset + 1] = (input.readShort() << shift) + origin.originY;
    coords[offset + 2] = input.readInt() << shift;
  }
  
  /**
   * The layout matches readPackedInto, but only x and y are consumed from the stream, and z is
   * written as 0.
   */
  public static void readPackedXYInto(DataInput input, TileOrigin origin, int[] coords, int index)
    throws IOException
  {
    int offset = index * 3;
    int shift = origin.shift;
    if (shift < 0)
    {
      int rightShift = -shift;
      coords[offset] = (input.readShort() >> rightShift) + origin.originX;
      coords[offset + 1] = (input.readShort() >> rightShift) + origin.originY;
      coords[offset + 2] = 0;
      return;
    }
    coords[offset] = (input.readShort() << shift) + origin.originX;
    coords[offset + 1] = (input.readShort() << shift) + origin.originY;
    coords[offset + 2] = 0;
  }
  
  /**
   * Position of the projection of point onto the line through start and end,
   * as a fraction of the segment length.
   */
  public static float projectionRatio(MapPoint3 start, MapPoint3 end, MapPoint3 point)
  {
    int startX = start.xCoord;
    float dx = end.xCoord - startX;
    int startY = start.yCoord;
    float dy = end.yCoord - startY;
    int startZ = start.zCoord;
    float dz = end.zCoord - startZ;
    float px = point.xCoord - startX;
    float py = point.yCoord - startY;
    // Computes dot(point - start, end - start) / |end - start|². A result of 0 lands on start and
    // 1 on end; a zero-length segment gives 0/0, which is NaN.
    return ((point.zCoord - startZ) * dz + (py * dy + px * dx)) / (dz * dz + (dy * dy + dx * dx));
  }
  
  public static void scaleInto(MapPoint3 source, float factor, MapPoint3 result)
  {
    // Each component is truncated toward zero after the float multiply.
    result.xCoord = (int)(source.xCoord * factor);
    result.yCoord = (int)(source.yCoord * factor);
    result.zCoord = (int)(source.zCoord * factor);
  }
  
  public static void scaleToLength(MapPoint3 source, float targetLength, MapPoint3 result)
  {
    // A zero vector has length 0, so every division yields NaN, and the int casts turn NaN into 0.
    float length = source.length();
    result.xCoord = (int)(source.xCoord * targetLength / length);
    result.yCoord = (int)(source.yCoord * targetLength / length);
    result.zCoord = (int)(source.zCoord * targetLength / length);
  }
  
  public static void subtractInto(MapPoint3 first, MapPoint3 second, MapPoint3 result)
  {
    result.xCoord = first.xCoord - second.xCoord;
    result.yCoord = first.yCoord - second.yCoord;
    result.zCoord = first.zCoord - second.zCoord;
  }
  
  /** Wraps x into the world range [-2^29, 2^29). */
  public static int wrapX(int x)
  {
    // Adds or subtracts one period of 2^30 until x is in range; for example, 600000000 becomes
    // -473741824.
    while (x < -536870912) {
      x += 1073741824;
    }
    while (x >= 536870912) {
      x -= 1073741824;
    }
    return x;
  }
  
  @Override
  public int compareTo(Object object)
  {
    // Throws ClassCastException for any argument that is not a MapPoint3. The ordering is by x,
    // then y, then z.
    MapPoint3 other = (MapPoint3)object;
    if (xCoord == other.xCoord)
    {
      if (yCoord == other.yCoord) {
        return zCoord - other.zCoord;
      }
      return yCoord - other.yCoord;
    }
    return xCoord - other.xCoord;
  }
  
  public MapPoint3 cross(MapPoint3 other)
  {
    MapPoint3 result = new MapPoint3();
    // Widening to long keeps each product exact; only the final differences are truncated to int.
    long x = xCoord;
    long y = yCoord;
    long z = zCoord;
    long otherX = other.xCoord;
    long otherY = other.yCoord;
    long otherZ = other.zCoord;
    result.xCoord = (int)(y * otherZ - z * otherY);
    result.yCoord = (int)(z * otherX - otherZ * x);
    result.zCoord = (int)(x * otherY - y * otherX);
    return result;
  }
  
  public void divideInto(int divisor, int[] result, int offset)
  {
    // Produces 16.16 fixed point by shifting each component left 16 bits in long and then
    // dividing. For example, x=3 with divisor 2 gives 98304. A divisor of 0 throws
    // ArithmeticException.
    long longDivisor = divisor;
    int x = (int)(((long)xCoord << 16) / longDivisor);
    int y = (int)(((long)yCoord << 16) / longDivisor);
    int z = (int)(((long)zCoord << 16) / longDivisor);
    result[offset] = x;
    result[offset + 1] = y;
    result[offset + 2] = z;
  }
  
  @Override
  public boolean equals(Object object)
  {
    if (object instanceof MapPoint3)
    {
      MapPoint3 other = (MapPoint3)object;
      if ((xCoord == other.xCoord) && (yCoord == other.yCoord) && (zCoord == other.zCoord)) {
        return true;
      }
    }
    return false;
  }
  
  public float distance(MapPoint3 other)
  {
    float dx = xCoord - other.xCoord;
    float dy = yCoord - other.yCoord;
    float dz = zCoord - other.zCoord;
    return (float)Math.sqrt(dx * dx + dy * dy + dz * dz);
  }
  
  public float distanceSquared(MapPoint3 other)
  {
    float dx = xCoord - other.xCoord;
    float dy = yCoord - other.yCoord;
    float dz = zCoord - other.zCoord;
    // Skips the square root, which is enough when only the order of distances matters.
    return dx * dx + dy * dy + dz * dz;
  }
  
  public double getLatitude()
  {
    // Inverts fromDegrees: y times the reciprocal factor gives r, then 2·atan(e^r) − π/2 is
    // converted to degrees. y = 0 gives 0°.
    return (Math.atan(Math.exp(yCoord * 5.8516723170686385e-09)) - 0.7853981633974483) * 2.0 * 57.29577951308232;
  }
  
  public int getLatE6()
  {
    return (int)Math.round(getLatitude() * 1E06);
  }
  
  public double getLongitude()
  {
    // When x lies beyond ±2^29 the raw value exceeds 180°, and the loops fold it back into [-180,
    // 180]; exactly 180 is kept as is.
    double longitude = xCoord * 5.8516723170686385e-09 * 57.29577951308232;
    while (longitude > 180.0) {
      longitude -= 360.0;
    }
    while (longitude < -180.0) {
      longitude += 360.0;
    }
    return longitude;
  }
  
  public int getLngE6()
  {
    return (int)Math.round(getLongitude() * 1E06);
  }
  
  public double getScale()
  {
    return computeScaleAtLatitude(getLatitude());
  }
  
  public int getXCoord()
  {
    return xCoord;
  }
  
  public int getYCoord()
  {
    return yCoord;
  }
  
  public int getZCoord()
  {
    return zCoord;
  }
  
  public boolean isOutOfBounds()
  {
    return isXyOutOfBounds(xCoord, yCoord);
  }
  
  public String toLatLngString()
  {
    // Locale.US keeps a dot as the decimal separator, and %f prints six decimals.
    return String.format(Locale.US, "%f,%f", getLatitude(), getLongitude());
  }
  
  /**
   * Only the three coordinates feed the mix, so points that are equal under equals get equal
   * hashes.
   */
  @Override
  public int hashCode()
  {
    // Jenkins-style mix of the three coordinates
    int a1 = xCoord - yCoord - zCoord ^ zCoord >> 13;
    int b1 = yCoord - zCoord - a1 ^ a1 << 8;
    int c1 = zCoord - a1 - b1 ^ b1 >> 13;
    int a2 = a1 - b1 - c1 ^ c1 >> 12;
    int b2 = b1 - c1 - a2 ^ a2 << 16;
    int c2 = c1 - a2 - b2 ^ b2 >> 5;
    int a3 = a2 - b2 - c2 ^ c2 >> 3;
    int b3 = b2 - c2 - a3 ^ a3 << 10;
    return b3 >> 15 ^ c2 - a3 - b3;
  }
  
  public float length()
  {
    return (float)Math.sqrt((float)xCoord * xCoord + (float)yCoord * yCoord + (float)zCoord * zCoord);
  }
  
  public MapPoint3 minus(MapPoint3 other)
  {
    return new MapPoint3(xCoord - other.xCoord, yCoord - other.yCoord, zCoord - other.zCoord);
  }
  
  public MapPoint3 plus(MapPoint3 other)
  {
    return new MapPoint3(xCoord + other.xCoord, yCoord + other.yCoord, zCoord + other.zCoord);
  }
  
  public MapPoint3 rotate(MapPoint3 center, double degrees)
  {
    // The rotation works on the offset from center in the x-y plane. For 90 degrees, offset (1,0)
    // becomes (0,1). The result's z is center's z, because the rotated offset has z 0.
    MapPoint3 offset = minus(center);
    double angle = -Math.toRadians(degrees);
    double x = offset.xCoord;
    double y = offset.yCoord;
    int rotatedX = (int)Math.round(Math.sin(angle) * y + Math.cos(angle) * x);
    int rotatedY = (int)Math.round(Math.cos(angle) * y - Math.sin(angle) * x);
    return center.plus(new MapPoint3(rotatedX, rotatedY));
  }
  
  public void setFromPolar(float angleDegrees, float radius)
  {
    double distance = radius;
    // The angle is measured from +y toward +x: 0° gives (0, radius) and 90° gives (radius, 0). The
    // values are truncated, and z is reset to 0.
    double angle = angleDegrees * 3.1415927F / 180.0F;
    setXY((int)(Math.sin(angle) * distance), (int)(Math.cos(angle) * distance));
  }
  
  public void setXY(int x, int y)
  {
    xCoord = x;
    yCoord = y;
    // Clearing z means the 2D setters never leave a stale z.
    zCoord = 0;
  }
  
  public void setZ(int z)
  {
    zCoord = z;
  }
  
  @Override
  public String toString()
  {
    int x = xCoord;
    int y = yCoord;
    int z = zCoord;
    return "(" + x + "," + y + "," + z + ")";
  }
  
  public void copyClampedTo(MapPoint3 target)
  {
    // Wraps x, but clamps y to [-2^29, 2^29 - 1].
    target.xCoord = wrapX(xCoord);
    int y = yCoord;
    if (y < -536870912) {
      y = -536870912;
    } else if (y >= 536870912) {
      y = 536870911;
    }
    target.yCoord = y;
    target.zCoord = zCoord;
  }
  
  public void copyFrom(MapPoint3 source)
  {
    xCoord = source.xCoord;
    yCoord = source.yCoord;
    zCoord = source.zCoord;
  }
  
  public void copyWithYLimit(MapPoint3 target, float zoom, float viewHeight)
  {
    target.xCoord = wrapX(xCoord);
    // Shrinks the y limit by half the view height, converted to world units through
    // ZoomScale.unitsPerPixel(zoom). If that exceeds 2^29, the limit becomes 0 and every y becomes
    // 0.
    int limit = 536870912 - (int)Math.ceil(ZoomScale.unitsPerPixel(zoom) * (viewHeight * 0.5F));
    if (limit < 0) {
      limit = 0;
    }
    int y = yCoord;
    if (y > limit) {
      target.yCoord = limit;
    } else if (y < -limit) {
      target.yCoord = -limit;
    } else {
      target.yCoord = y;
    }
    target.zCoord = zCoord;
  }
  
  public void copyWrappedXTo(MapPoint3 target)
  {
    target.xCoord = wrapX(xCoord);
    target.yCoord = yCoord;
    target.zCoord = zCoord;
  }
  
  public MapPoint3 interpolate(MapPoint3 end, float fraction)
  {
    MapPoint3 result = new MapPoint3();
    interpolateInto(this, end, fraction, result);
    return result;
  }
  
  public void set(int x, int y, int z)
  {
    xCoord = x;
    yCoord = y;
    zCoord = z;
  }
  
  public void writeTo(int[] coords, int index)
  {
    // Uses the same layout as readPackedInto: the components go to index*3, +1 and +2.
    int offset = index * 3;
    coords[offset] = xCoord;
    coords[offset + 1] = yCoord;
    coords[offset + 2] = zCoord;
  }
}
