/*
 * Copies an Android Location into public fields in imperial units, with a server-formatted
 * timestamp.
 */
package app.util2;

import android.location.Location;

import com.pelrilio.torreren.model.util.TimestampFormatting;

public class LocationSnapshot {

    public String timestamp;

    public double latitude   = 0.0;
    public double longitude  = 0.0;
    public double speedMph   = 0.0;
    public double bearing    = 0.0;
    public double accuracyFt = 0.0;
    public double altitudeFt = 0.0;

    //**********************************************************************************************
    // Convert a location to imperial units with a server formatted timestamp.

    public LocationSnapshot(Location location) {
        // For a null location, every number stays 0.0 and timestamp stays null.
        if (location == null)
            return;

        final double mpsToMph  = 2.23694;   // 1 m/sec --> mph
        final double meterToFt = 3.28084;   // 1 m     --> ft

        latitude   = location.getLatitude();
        longitude  = location.getLongitude();
        // For example, 10 m/s becomes 22.3694 mph.
        speedMph   = location.getSpeed()       * mpsToMph;
        bearing    = location.getBearing();
        // For example, 5 m accuracy becomes about 16.4 ft.
        accuracyFt = location.getAccuracy()    * meterToFt;
        altitudeFt = location.getAltitude()    * meterToFt;
        timestamp  = TimestampFormatting.postToServerFormat(location.getTime());
    }
}
