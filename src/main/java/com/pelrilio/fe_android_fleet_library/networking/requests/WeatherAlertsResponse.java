package com.pelrilio.fe_android_fleet_library.networking.requests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.m4b.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The weather alerts parsed from an nws_weather_alerts response; passed to the alerts screen in a Bundle.
 */
public class WeatherAlertsResponse implements Parcelable {

    public List<WeatherAlert> alerts;

    public WeatherAlertsResponse(List<WeatherAlert> alerts) {
        this.alerts = alerts;
    }

    public static class WeatherAlert {
        public String summary, certainty, status, severity, effective, urgency, id, category, title,
                expires, updated, event, areaDesc, msgType, published, link;
        public List<LatLng> latlngs = new ArrayList<>();
        public List<List<LatLng>> polygons = new ArrayList<>();

        String[] texts() {
            return new String[]{summary, certainty, status, severity, effective, urgency, id, category,
                    title, expires, updated, event, areaDesc, msgType, published, link};
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Points go as two doubles each, polygons as a count followed by their points.
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(alerts.size());
        for (WeatherAlert alert : alerts) {
            out.writeStringArray(alert.texts());
            writePoints(out, alert.latlngs);
            out.writeInt(alert.polygons.size());
            for (List<LatLng> polygon : alert.polygons) writePoints(out, polygon);
        }
    }

    static void writePoints(Parcel out, List<LatLng> points) {
        out.writeInt(points.size());
        for (LatLng point : points) {
            out.writeDouble(point.latitude);
            out.writeDouble(point.longitude);
        }
    }

    static List<LatLng> readPoints(Parcel in) {
        int count = in.readInt();
        List<LatLng> points = new ArrayList<>(count);
        for (int i = 0; i < count; i++) points.add(new LatLng(in.readDouble(), in.readDouble()));
        return points;
    }

    public static final Creator<WeatherAlertsResponse> CREATOR = new Creator<WeatherAlertsResponse>() {
        @Override
        public WeatherAlertsResponse createFromParcel(Parcel in) {
            int count = in.readInt();
            List<WeatherAlert> alerts = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                WeatherAlert alert = new WeatherAlert();
                String[] t = in.createStringArray();
                alert.summary = t[0]; alert.certainty = t[1]; alert.status = t[2]; alert.severity = t[3];
                alert.effective = t[4]; alert.urgency = t[5]; alert.id = t[6]; alert.category = t[7];
                alert.title = t[8]; alert.expires = t[9]; alert.updated = t[10]; alert.event = t[11];
                alert.areaDesc = t[12]; alert.msgType = t[13]; alert.published = t[14]; alert.link = t[15];
                alert.latlngs = readPoints(in);
                int polygons = in.readInt();
                for (int j = 0; j < polygons; j++) alert.polygons.add(readPoints(in));
                alerts.add(alert);
            }
            return new WeatherAlertsResponse(alerts);
        }

        @Override
        public WeatherAlertsResponse[] newArray(int size) {
            return new WeatherAlertsResponse[size];
        }
    };
}
