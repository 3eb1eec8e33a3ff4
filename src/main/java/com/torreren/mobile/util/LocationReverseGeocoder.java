/*
 * Looks up a point's address through LocationGeocodeIntentService and passes it to an AddressSink.
 * lookupAddress creates a ResultReceiver on the main looper and sends it with the point as intent
 * extras. The sink therefore runs on the main thread and can set view text. The two sinks write
 * the address into a LabeledTextView or a plain TextView.
 */
package com.torreren.mobile.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.widget.TextView;

import com.pelrilio.torreren.model.MapPoint;
import com.torreren.mobile.networking.LocationGeocodeIntentService;
import com.torreren.mobile.ui_components.LabeledTextView;

/**
 * Asks LocationGeocodeIntentService for the address of a point and hands it to a sink on the main
 * thread. A failed lookup leaves the sink untouched.
 */
public class LocationReverseGeocoder {

    public interface AddressSink {
        void onAddress(String address);
    }

    public static class LabeledTextAddressSink implements AddressSink {
        public final LabeledTextView view;

        public LabeledTextAddressSink(LabeledTextView view) {
            this.view = view;
        }

        @Override
        public void onAddress(String address) {
            view.setContent(address);
        }
    }

    public static class TextViewAddressSink implements AddressSink {
        public final TextView view;

        public TextViewAddressSink(TextView view) {
            this.view = view;
        }

        @Override
        public void onAddress(String address) {
            view.setText(address);
        }
    }

    public final Context context;
    public final AddressSink sink;
    public final MapPoint point;

    public LocationReverseGeocoder(Context context, AddressSink sink, MapPoint point) {
        this.context = context;
        this.sink = sink;
        this.point = point;
    }

    public void lookupAddress() {
        // The handler is bound to the main looper whatever thread calls lookupAddress, so a sink
        // may touch views directly.
        ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                if (resultCode == LocationGeocodeIntentService.RESULT_SUCCESS)
                    sink.onAddress(resultData.getString("com.torreren.mobile.networking.RESULT_DATA_KEY"));
            }
        };
        Intent intent = new Intent(context, LocationGeocodeIntentService.class);
        // These extra keys must be the ones LocationGeocodeIntentService reads. Each call creates
        // its own receiver, tied to this instance's sink.
        intent.putExtra("com.torreren.mobile.networking.RECEIVER", receiver);
        intent.putExtra("com.torreren.mobile.networking.MAP_POINT_DATA_EXTRA", point);
        context.startService(intent);
    }
}
