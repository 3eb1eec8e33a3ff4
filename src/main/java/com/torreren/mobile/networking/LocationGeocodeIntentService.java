/*
 * Reverse-geocodes a MapPoint into one address string on the IntentService worker thread and
 * reports the outcome through the caller's ResultReceiver. onHandleIntent reads the receiver and
 * the point from intent extras and asks Geocoder for at most one address. After the receiver
 * check, each path ends in exactly one sendResult call: code 1 with an error message, or
 * RESULT_SUCCESS with the address. sendResult depends on resultReceiver having been stored first.
 */
package com.torreren.mobile.networking;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import com.torreren.mobile.R;
import com.pelrilio.torreren.model.MapPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationGeocodeIntentService extends IntentService {
    /**
     * Overwritten from each incoming intent before any result for that intent is sent.
     */
    public ResultReceiver resultReceiver;
    public static final int RESULT_SUCCESS = 0;
    public LocationGeocodeIntentService() {
        super("fetch-address-intent");
    }

    public final void sendResult(int resultCode, String message) {
        Bundle bundle = new Bundle();
        // Both success and failure messages travel under this key; the result code is what tells
        // them apart.
        bundle.putString("com.torreren.mobile.networking.RESULT_DATA_KEY", message);
        resultReceiver.send(resultCode, bundle);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        resultReceiver = intent.getParcelableExtra("com.torreren.mobile.networking.RECEIVER");
        // Without a receiver nothing can be reported, so the intent is dropped and no result is
        // sent.
        if (resultReceiver == null) {
            Log.wtf("fetch-address-intent", "No receiver received. There is nowhere to send the results.");
            return;
        }

        MapPoint mapPoint = (MapPoint)intent.getSerializableExtra(
                "com.torreren.mobile.networking.MAP_POINT_DATA_EXTRA");
        if (mapPoint == null) {
            String errorMessage = getString(R.string.no_location_data_provided);
            Log.wtf("fetch-address-intent", errorMessage);
            sendResult(1, errorMessage);
            return;
        }

        mapPoint.getLatitude();
        mapPoint.getLongitude();

        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        // Stays empty only if no exception occurred, which lets the check below tell a failed
        // lookup from one that completed but found nothing.
        String errorMessage = "";
        List<Address> addresses = null;

        try {
            addresses = geocoder.getFromLocation(
                    mapPoint.getLatitude(),
                    mapPoint.getLongitude(),
                    1);
        } catch (IOException ioException) {
            errorMessage = getString(R.string.service_not_available);
        } catch (IllegalArgumentException illegalArgumentException) {
            errorMessage = getString(R.string.invalid_lat_long_used);

            mapPoint.getLatitude();
            mapPoint.getLongitude();
        }

        // Error precedence: an IOException gives service_not_available, an
        // IllegalArgumentException gives invalid_lat_long_used, and only a lookup that completed
        // with no results gives no_address_found.
        if (addresses == null || addresses.size() == 0) {
            if (errorMessage.isEmpty()) {
                errorMessage = getString(R.string.no_address_found);
            }
            sendResult(1, errorMessage);
        } else {
            Address address = addresses.get(0);
            ArrayList<String> addressFragments = new ArrayList<String>();

            // getMaxAddressLineIndex() is the last used index, so it is included
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                addressFragments.add(address.getAddressLine(i));
            }

            // Lines are joined with ", ", so an address with lines "1 Harbour Rd" and "Portville"
            // is sent as "1 Harbour Rd, Portville".
            sendResult(RESULT_SUCCESS, TextUtils.join(", ", addressFragments));
        }
    }
}
