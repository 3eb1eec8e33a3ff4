package app.map.projection;

/**
 * Projects latitude and longitude coordinates onto a Mercator 2D projection.
 */
public class MercatorProjection {
    /**
     * These constants assume one 256-pixel tile covering the whole world at zoom 0.
     */
    public static double halfTileX = 256 / 2.0D;
    public static double halfTileY = 256 / 2.0D;

    public static double pixelsPerDegree = 256 / 360.0D;
    public static double pixelsPerRadian = 256 / (Math.PI * 2);

    /**
     * Project a point given as a location in a latitude/longitude pair into a
     * pixel location
     * @param loc Location in the base coordinate frame (latitude, longitude)
     * @param zoom Zoom/scaling factor of the current map projection
     * @return pixel x and y coordinate
     */
    public static double[] latLngToPixel(double[] loc, double zoom) 
    {
    	double result[] = new double[2];
    	
        //  Convert longitude to pixels at zoom=0
        result[0] = halfTileX + loc[1] * pixelsPerDegree;

        //  Clamp the sine to +/-0.9999 to avoid an infinity
        double d = Math.sin(Math.toRadians(loc[0]));
        // 0.9999 is the sine of roughly 89.19 degrees, so points nearer a pole are drawn on that
        // latitude's row.
        if (d < -0.9999)
        	d = -0.9999;
        if (d > 0.9999)
        	d = 0.9999;
        // Negated so north is up: latitude 0 gives y = 128, and positive latitudes give smaller y.
        result[1] = halfTileY + 0.5 * Math.log((1 + d) / (1 - d)) * (-pixelsPerRadian);

        //  Update pixel coordinates according to zoom value
        double pow2 = Math.pow(2, zoom);
        result[0] *= pow2;
        result[1] *= pow2;
        
        return result;
    }
}
