package com.torreren.mobile.util;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.pelrilio.torreren.model.MapPoint;

import java.util.ArrayList;

/**
 * Estimates the driving time from EXTRA_FROM to each point of EXTRA_TO and sends the list, in
 * seconds, to EXTRA_RECEIVER under "RESULT_DATA" (code 0). No routing service is known to the
 * app, so the estimate is the straight-line distance at an average speed.
 */
public class CalculateEtasIntentService extends IntentService {
    public static final double AVERAGE_SPEED_MPH = 30d;

    public CalculateEtasIntentService() {
        super("CalculateEtasIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ResultReceiver receiver = intent.getParcelableExtra("EXTRA_RECEIVER");
        MapPoint from = (MapPoint) intent.getSerializableExtra("EXTRA_FROM");
        ArrayList<MapPoint> to = (ArrayList<MapPoint>) intent.getSerializableExtra("EXTRA_TO");
        Bundle result = new Bundle();
        if (from == null || to == null) {
            result.putString("RESULT_ERROR", "No route points");
            receiver.send(1, result);
            return;
        }
        ArrayList<Long> etas = new ArrayList<>();
        for (MapPoint point : to) {
            etas.add(point == null ? Long.MAX_VALUE
                    : Math.round(from.haversineDistanceMiles(point) / AVERAGE_SPEED_MPH * 3600d));
        }
        result.putSerializable("RESULT_DATA", etas);
        receiver.send(0, result);
    }
}
