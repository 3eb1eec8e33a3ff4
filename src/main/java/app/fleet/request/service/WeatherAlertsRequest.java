/*
 * Requests weather alerts from the "nws_weather_alerts" path and turns the JSON string reply into
 * a WeatherAlertsResponse. The constructor builds a converter and a typed callback with empty
 * handlers, and passes both to chainResponseCallbackLast so the converter is paired with that
 * callback. The payload is null instead of the base's "{}". Retries, timeout, auth token,
 * persistence and queuing keep the base defaults.
 */
package app.fleet.request.service;

import com.google.android.m4b.maps.model.LatLng;
import com.pelrilio.fe_android_fleet_library.networking.requests.WeatherAlertsResponse;

import app.fleet.request.ServiceConfig;
import app.net.chain.ChainableCallback;
import app.net.chain.ResponseConverter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Requests NWS weather alerts.
 */
public class WeatherAlertsRequest extends ServiceRequest {

    public ResponseConverter<String, WeatherAlertsResponse> parser;
    public ChainableCallback<WeatherAlertsResponse> alertsCallback;

    public WeatherAlertsRequest(ServiceConfig config){
        super("nws_weather_alerts", config);

        // Parses the JSON response into weather alerts with their points and polygons
        this.parser = new ResponseConverter<String, WeatherAlertsResponse>() {
            @Override
            public WeatherAlertsResponse convert(String response) {

                // The result exists before the try, so a failure part-way returns the alerts
                // finished so far; the alert being parsed is dropped because it is added only at
                // the end of its loop pass.
                WeatherAlertsResponse result = new WeatherAlertsResponse(new ArrayList<WeatherAlertsResponse.WeatherAlert>());
                try{
                    JSONObject main = new JSONObject(response);
                    // optJSONObject yields null when the key is absent, and the next line then
                    // throws inside the try, which returns an empty result.
                    JSONObject answer = main.optJSONObject("nws_weather_alert");
                    // The "json" field holds JSON as a string, so it is parsed a second time; if
                    // it is absent, optString gives "" and parsing that throws, giving an empty
                    // result.
                    String alerts = answer.optString("json");
                    JSONObject alerts_array = new JSONObject(alerts);
                    JSONObject feeds = alerts_array.getJSONObject("feed");
                    JSONArray alert_entries = feeds.getJSONArray("entry");
                    for(int i = 0 ; i < alert_entries.length(); i++){
                        JSONObject current_alert_node = alert_entries.getJSONObject(i);

                        WeatherAlertsResponse.WeatherAlert current_alert = new WeatherAlertsResponse.WeatherAlert();
                        // optString returns "" for any missing field, so these fields are never
                        // null.
                        current_alert.summary = current_alert_node.optString("summary");
                        current_alert.certainty = current_alert_node.optString("certainty");
                        current_alert.status = current_alert_node.optString("status");
                        current_alert.severity = current_alert_node.optString("severity");
                        current_alert.effective = current_alert_node.optString("effective");
                        current_alert.urgency = current_alert_node.optString("urgency");
                        current_alert.id = current_alert_node.optString("id");
                        current_alert.category = current_alert_node.optString("category");
                        current_alert.title = current_alert_node.optString("title");
                        current_alert.expires = current_alert_node.optString("expires");
                        current_alert.updated = current_alert_node.optString("updated");
                        current_alert.event = current_alert_node.optString("event");
                        current_alert.areaDesc = current_alert_node.optString("areaDesc");
                        current_alert.msgType = current_alert_node.optString("msgType");
                        current_alert.published = current_alert_node.optString("published");
                        // Every entry must have a "link" object; if one lacks it, getJSONObject
                        // throws, and that alert and all later ones are lost.
                        JSONObject link_object = current_alert_node.getJSONObject("link");
                        current_alert.link = link_object.optString("href");
                        current_alert.latlngs = new ArrayList<>();
                        current_alert.polygons = new ArrayList<>();
                        // Without geocode, latlngs and polygons stay empty lists instead of null.
                        JSONObject geocode = current_alert_node.optJSONObject("geocode");
                        if (geocode != null) {
                            JSONArray latlngs = geocode.optJSONArray("latlon");
                            if (latlngs != null) {
                                for (int j = 0; j < latlngs.length(); j++) {
                                    JSONObject latlng = latlngs.getJSONObject(j);
                                    // A point missing "lat" or "lon" throws and ends parsing for
                                    // the rest of the feed.
                                    LatLng full_latlng = new LatLng(latlng.getDouble("lat"), latlng.getDouble("lon"));
                                    current_alert.latlngs.add(full_latlng);
                                }
                            }
                            JSONArray polygons = geocode.optJSONArray("polygons");
                            if (polygons != null) {
                                for (int j = 0; j < polygons.length(); j++) {
                                    String polys = polygons.getString(j);
                                    ArrayList<LatLng> polygon_list = new ArrayList<>();
                                    // Each polygon is one string of space-separated "lat,lon"
                                    // pairs; for example "40.1,-90.2 40.3,-90.4" gives two points.
                                    String[] poly_elements = polys.split(" ");
                                    for (String poly_elem : poly_elements) {
                                        String[] lat_lng = poly_elem.split(",");
                                        // A piece without exactly one comma, such as "40.1" or
                                        // "1,2,3", is skipped; a non-numeric part makes
                                        // parseDouble throw and ends parsing.
                                        if (lat_lng.length == 2) {
                                            LatLng poly_pt = new LatLng(Double.parseDouble(lat_lng[0]), Double.parseDouble(lat_lng[1]));
                                            polygon_list.add(poly_pt);
                                        }
                                    }
                                    // Polygons with no valid points are left out.
                                    if(!polygon_list.isEmpty())
                                        current_alert.polygons.add(polygon_list);
                                }
                            }
                        }
                        result.alerts.add(current_alert);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                return result;
            }
        };

        this.alertsCallback = new ChainableCallback<WeatherAlertsResponse>() {
            @Override
            public void _onResponse(WeatherAlertsResponse response) {
            }

            @Override
            public void _onError(Exception error) {
            }
        };

        this.chainResponseCallbackLast(alertsCallback, parser);
    }

    @Override
    public String getPayload() {
        // A null payload replaces the base class's "{}".
        return null;
    }

    @Override
    public int getCode() {
        return 1006;
    }

}
