/*
 * Stores a latitude and longitude and converts them to and from Web Mercator coordinates on a
 * 256-unit world square. Pixel coordinates at a zoom level are world coordinates scaled by 2^zoom.
 * The class also gives great-circle distance in miles via the haversine formula and a validity
 * test that rejects out-of-range values and the origin.
 */
package com.pelrilio.torreren.model;

import android.location.Location;

import com.google.common.hash.Hashing;
import com.pelrilio.torreren.model.geofencing.polygon.Point;

import java.io.Serializable;

public class MapPoint implements Serializable {
  private double latitude;
  private double longitude;
  private double[] pixelCoordinate;

  // Earth radius in miles
  private final static double radius_earth = 3963.1676;

  /**
   * Undoes getPixelCoordinate by dividing by 2^zoom; e.g. pixel x 1536 at zoom 3 becomes world x
   * 192, which maps to longitude 90.
   */
  public static MapPoint inversePixelCoordinates(double[] p, double zoom) {
    double[] world = new double[] {
        p[0] / Math.pow(2, zoom),
        p[1] / Math.pow(2, zoom)
    };

    return inverserWorldCoordinates(world);
  }

  /**
   * Inverse Mercator: y at the 128 centre gives exp(0) = 1, so asin(-2/2 + 1) = asin(0) and
   * latitude 0; larger y gives southern latitudes.
   */
  public static MapPoint inverserWorldCoordinates(double[] p) {
    final double pixelsPerLonDegree = 256.d / 360.d;
    final double pixelsPerLonRadian = 256.d / (2.d * Math.PI);
    final double pixelBitmapCenterX = 256.d / 2.d;
    final double pixelBitmapCenterY = 256.d / 2.d;

    double latitude =
        Math.toDegrees(Math.asin(-2.d
            / (1.d + Math.exp((p[1] - pixelBitmapCenterY) * -2.d / pixelsPerLonRadian)) + 1.d));
    double longitude = (p[0] - pixelBitmapCenterX) / pixelsPerLonDegree;

    return new MapPoint(latitude, longitude);
  }

  public static boolean isValid(MapPoint mapPoint) {
    if (mapPoint != null && mapPoint.isValid())
      return true;
    else
      return false;
  }

  public double[] asArray() {
    double output[] = new double[2];
    output[0] = latitude;
    output[1] = longitude;

    return output;
  }

  /**
   * Latitude goes in the first float slot; both values lose precision in the narrowing.
   */
  public Point asPoint() {
    return new Point((float) latitude, (float) longitude);
  }

  @Override
  public boolean equals(Object o) {
    if (o == null)
      return false;
    else if (o instanceof MapPoint) {
      MapPoint p = (MapPoint) o;
      if (this.latitude == p.latitude && this.longitude == p.longitude)
        return true;
    }

    return false;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  /**
   * Scales world coordinates by 2^zoom; zoom may be fractional.
   */
  public double[] getPixelCoordinate(double zoom) {
    double[] world = getWorldCoordinate();
    double scale = Math.pow(2, zoom);
    double[] output = new double[world.length];

    for (int x = 0; x < world.length; x++)
      output[x] = world[x] * scale;

    return output;
  }

  /**
   * x grows by 256/360 per degree from the centre 128, e.g. longitude 90 gives 192. sin(latitude)
   * is clamped to ±0.9999 because the log term goes to infinity at the poles; y decreases going
   * north.
   */
  public double[] getWorldCoordinate() {
    final double pixelsPerLonDegree = 256.d / 360.d;
    final double pixelsPerLonRadian = 256.d / (2.d * Math.PI);
    final double pixelBitmapCenterX = 256.d / 2.d;
    final double pixelBitmapCenterY = 256.d / 2.d;

    double[] coord = new double[2];

    coord[0] = pixelBitmapCenterX + longitude * pixelsPerLonDegree;

    double siny = Math.sin(Math.toRadians(latitude));
    if (siny < -0.9999)
      siny = -0.9999;
    if (siny > 0.9999)
      siny = 0.9999;

    coord[1] =
        pixelBitmapCenterY + 0.5 * Math.log((1 + siny) / (1 - siny)) * -(pixelsPerLonRadian);

    return coord;
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, so equal points hash equally.
    return Hashing.goodFastHash(32).newHasher().putDouble(latitude).putDouble(longitude).hash()
        .asInt();
  }

  /**
   * a is the haversine of the central angle and c = 2 asin(sqrt a) is that angle in radians;
   * multiplying by radius_earth gives miles. Swapping the two points gives the same result.
   */
  public double haversineDistance(MapPoint other) {
    double lat1 = other.getLatitude(), lon1 = other.getLongitude();
    double lat2 = this.getLatitude(), lon2 = this.getLongitude();
    double dLat = Math.toRadians(lat1 - lat2);
    double dLon = Math.toRadians(lon1 - lon2);
    lat1 = Math.toRadians(lat1);
    lat2 = Math.toRadians(lat2);

    double a =
        Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.sin(dLon / 2) * Math.sin(dLon / 2)
            * Math.cos(lat1) * Math.cos(lat2);
    double c = 2 * Math.asin(Math.sqrt(a));
    return radius_earth * c;
  }

  /**
   * The distance in miles, the unit of radius_earth.
   */
  public double haversineDistanceMiles(MapPoint other) {
    return haversineDistance(other);
  }

  @Override
  public String toString() {
    return "(" + latitude + ", " + longitude + ")";
  }

  /**
   * Bounds are inclusive; (0, 0), which the no-argument constructor produces, counts as invalid.
   */
  public boolean isValid() {
    if (latitude < -90 || latitude > 90)
      return false;

    if (longitude < -180 || longitude > 180)
      return false;

    if (latitude == 0 && longitude == 0)
      return false;

    return true;
  }

  public MapPoint(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  public MapPoint(MapPoint other) {
    this.latitude = other.getLatitude();
    this.longitude = other.getLongitude();
  }

  public MapPoint(Location l) {
    this.latitude = l.getLatitude();
    this.longitude = l.getLongitude();
  }

  public MapPoint() {
    this.latitude = 0;
    this.longitude = 0;
  }
}
