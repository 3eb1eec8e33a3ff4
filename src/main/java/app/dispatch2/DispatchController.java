/*
 * Adds vehicle-specific polling on top of the base controller. After the base start, it polls
 * assigned calls and current status every 5000 ms, and a heartbeat and messages every 30000 ms,
 * each request carrying the session's vehicle id. Assigned calls are parsed into incidents and
 * passed to the change monitor. The current status response may queue or store a stop, apply the
 * first event status to the status updater and sync GPS preferences, and it reacts to a
 * deactivated or en-route-to-post status. New messages are written to the message cache and then
 * either appended to an open messaging dialog or queued as a new one, and stop() ends both the
 * base pollers and these.
 */
package app.dispatch2;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.pelrilio.torreren.model.MapPoint;
import com.pelrilio.torreren.model.entities.incidents.Incident;
import com.pelrilio.torreren.model.entities.places.Post;
import com.pelrilio.torreren.model.entities.vehicles.VehicleStatusGroup;
import com.pelrilio.torreren.model.util.TimestampFormatting;

import app.alerts.MessageQueue;
import app.alerts.SoundPlayer;
import app.cache.tables.MessageCache;
import app.dialog.MessageListAdapter;
import app.dialog.MessagingDialog;
import app.dialog.StopDialog;
import app.fleet.schedule.TimedEntry;
import app.incident.IncidentChangeNotifier;
import app.incident.ScreenDependencies;
import app.incident.SessionHolder;
import app.incident.StatusComponents;
import app.incident.StatusUpdater;
import app.net.chain.ChainableCallback;
import app.net.json.JsonArrayConverter;
import app.net.messaging.GetMessagesRequest;
import app.net.wsevents.GetAssignedCallsRequest;
import app.network.vehicles.MdtHeartbeatRequest;
import app.network.vehiclestatus.CurrentStatusRequest;
import app.parse.incident.IncidentListParser;
import app.parse.incident.IncidentParser;
import app.prefs.AppPreferences;
import app.request.MessageParser;
import app.request.PeriodicTask;
import app.settings.AppSettings;
import app.stop.StopInfo;
import app.util2.AppUtils;
import app.util2.ServerClock;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dispatcher app controller object responsible for the orchestration of network calls. Relies on
 * polling to refresh data periodically.
 */
public class DispatchController extends BaseController {

    /**
     * Owned by this subclass and stopped by stopPollers, apart from the base pollers that
     * cancelPollers stops.
     */
    public PeriodicTask incidentPoller;
    public PeriodicTask vehicleStatusPoller;
    public PeriodicTask messagePoller;
    public PeriodicTask vehiclePoller;

    /**
     * Set in start() before any poll is started; incidentsCallback reuses this one parser by
     * assigning its jsonArray on each response.
     */
    public IncidentListParser incidentListParser;
    public StatusComponents components;

    /**
     * The parser and components are set first; super.start() must run before the requests below
     * because it assigns services and session.
     */
    @Override
    public void start() {
        this.incidentListParser = new IncidentListParser(new IncidentParser(MdtApplication.getEventPermissions()));
        this.components = MdtApplication.instance.statusComponents;
        super.start();

        // Stops pollers left from an earlier start() so that a second start does not run duplicate
        // tasks.
        stopPollers();

        GetAssignedCallsRequest calls = new GetAssignedCallsRequest(services.config);
        calls.vehicleId = services.response.vehicleId;
        calls.chainResponseCallbackLast(incidentsCallback, JsonArrayConverter.INSTANCE);
        // Assigned calls and current status poll every 5000 ms, while the heartbeat and messages
        // polls use 30000 ms.
        incidentPoller = new PeriodicTask(calls, 5000);
        incidentPoller.start();

        MdtHeartbeatRequest heartbeat = new MdtHeartbeatRequest(services.config);
        heartbeat.vehicleId = services.response.vehicleId;
        vehicleStatusPoller = new PeriodicTask(heartbeat, 30000);
        vehicleStatusPoller.start();

        GetMessagesRequest messages = new GetMessagesRequest(services.config);
        messages.vehicleId = services.response.vehicleId;
        // The callback is chained onto the request's own messagesCallback with a MessageParser, so
        // messagesCallback receives a parsed List of TimedEntry rather than JSON.
        messages.messagesCallback.chainResponseCallbackLast(messagesCallback, new MessageParser());
        messagePoller = new PeriodicTask(messages, 30000);
        messagePoller.start();

        CurrentStatusRequest currentStatusRequest = new CurrentStatusRequest(services.config);
        currentStatusRequest.vehicleId = services.response.vehicleId;
        currentStatusRequest.chainResponseCallbackLast(stopCallback, JsonArrayConverter.INSTANCE);
        vehiclePoller = new PeriodicTask(currentStatusRequest, 5000);
        vehiclePoller.start();
    }

    @Override
    public void stop() {
        // Same teardown as the base stop, plus stopPollers for the tasks started in this class.
        cancelPollers();
        AppUtils.unregisterReceiver(settingsReceiver);
        stopPollers();
    }

    public final void stopPollers() {
        if(vehicleStatusPoller != null) vehicleStatusPoller.stop();
        if(incidentPoller != null) incidentPoller.stop();
        if(vehiclePoller  != null) vehiclePoller.stop();
        if(messagePoller  != null) messagePoller.stop();
    }

    public ChainableCallback<JSONArray> incidentsCallback =
            new ChainableCallback<JSONArray>() {

                @Override
                public void _onError(Exception e) {
                    DispatchController.this.onError(e);
                }

                @Override
                public void _onResponse(JSONArray response) {
                    AppUtils.sendNetworkStatus(true);

                    // The parser takes its input by field assignment, so parse() works only on the
                    // latest response.
                    incidentListParser.jsonArray = response;
                    LinkedList<Incident> callResponse = incidentListParser.parse();
                    for(Incident incident : callResponse) {
                        IncidentChangeNotifier monitor = components.monitor;
                        // Each incident is passed to the monitor while holding the monitor's lock,
                        // one incident at a time.
                        synchronized (monitor) {
                            monitor.notifyChanges(incident);
                        }
                    }

                    // Any non-empty call list calls start() on vehiclePoller again; an empty list
                    // leaves it untouched.
                    if(callResponse.size() > 0)
                        vehiclePoller.start();
                }
            };

    public ChainableCallback<JSONArray> stopCallback =
            new ChainableCallback<JSONArray>() {

                @Override
                public void _onError(Exception e) {
                    DispatchController.this.onError(e);
                }

                @Override
                public void _onResponse(JSONArray response) {
                    AppUtils.sendNetworkStatus(true);
                    // Only a stop whose eventId is Integer.MIN_VALUE, the value StopInfo gives a
                    // missing event_id, goes further here: in the background it is written to
                    // preferences, otherwise a StopDialog is queued.
                    JSONObject stop = AppUtils.findJsonObject(response, "stop");
                    if (stop != null) {
                        StopInfo stopRecord = new StopInfo(stop);
                        if (stopRecord.eventId == Integer.MIN_VALUE) {
                            ScreenDependencies screen = components.screen;
                            if (screen.lifecycle.isInBackground()) {
                                // persist the stop instead of showing it now
                                String userName = ((AppSettings) screen.session).session.getUserName();
                                if (stopRecord.eventId == Integer.MIN_VALUE) {
                                    // Keys carry the user name, for example "stop_event_id_" +
                                    // name, as CallCompletedDialog reads them. commit() writes
                                    // synchronously.
                                    AppPreferences.editor.putInt("stop_event_id_" + userName, stopRecord.eventId);
                                    AppPreferences.editor.putString("stop_description_" + userName, stopRecord.description);
                                    AppPreferences.editor.putFloat("stop_latitude_" + userName, (float) stopRecord.latitude);
                                    AppPreferences.editor.putFloat("stop_longitude_" + userName, (float) stopRecord.longitude);
                                    AppPreferences.editor.commit();
                                }
                            } else {
                                MessageQueue queue = MdtApplication.dialogQueue;
                                Bundle bundle = new Bundle();
                                // The whole StopInfo is passed as a Serializable, keyed by its
                                // class name.
                                bundle.putSerializable(StopInfo.class.getName(), stopRecord);
                                StopDialog dialog = new StopDialog();
                                dialog.setArguments(bundle);
                                // Queued with null title and message and a last argument of 0,
                                // where the messages dialog below passes 2.
                                queue.enqueue(dialog, null, null, 0);
                            }
                        }
                    }

                    // A null result skips the status block and leaves newStatus null, which also
                    // skips the deactivation and post checks at the end.
                    JSONArray eventStatuses = (JSONArray) AppUtils.findValue(response, "event_statuses");
                    VehicleStatusGroup newStatus = null;
                    if (eventStatuses != null) {
                        // only the first event status is applied
                        for (int i = 0; i < 1; i++) {
                            try {
                                // An empty array makes get(0) throw JSONException, which the catch
                                // below prints and skips.
                                JSONObject data = (JSONObject) eventStatuses.get(i);
                                int eventId = data.optInt("event_id");
                                int statusId = data.optInt("status_id");
                                String statusTime = data.optString("status_change_time_utc");
                                long timeStamp = TimestampFormatting.fromUtc(statusTime);

                                // The status found here is also kept in newStatus for the
                                // deactivation and post checks at the end.
                                newStatus = MdtApplication.instance.mdtState.vehicleStatuses.findStatusById(statusId);

                                StatusUpdater updater = components.updater;
                                // The updater's fields are set and update() runs under its lock,
                                // so code locking the same updater never sees a half-set state.
                                synchronized (updater) {
                                    updater.currentStatus = newStatus;
                                    // previousStatus and activeCall come from appState before
                                    // update() runs.
                                    updater.previousStatus = updater.appState.vehicleStatusGroup;
                                    updater.forceUpdate = false;
                                    updater.recordTimestamp = false;
                                    updater.statusTime = timeStamp;
                                    // statusTime is the server's UTC change time, while
                                    // previousTime is the server clock's current time.
                                    updater.previousTime = ServerClock.instance.now();
                                    updater.incidentId = eventId;
                                    updater.activeCall = updater.appState.activeCall;
                                    updater.update();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        eventStatuses.length();
                    }

                    //examine the gps settings response
                    JSONArray gpsSettings = (JSONArray) AppUtils.findValue(response, "gps_settings");
                    // Only the first settings object is read; getBoolean and getInt throw on a
                    // missing key, and the catch then skips every preference change.
                    if (gpsSettings != null && gpsSettings.length() > 0) {
                        try {
                            JSONObject settingsObject = (JSONObject)gpsSettings.get(0);
                            boolean gpsUiToggleable = settingsObject.getBoolean("can_toggle_gps");
                            boolean gpsActive = settingsObject.getBoolean("send_gps_from_mdt");
                            int feedInterval = settingsObject.getInt("gps_send_interval");

                            boolean updateSetting = false;
                            // Each preference is written only when it differs from the current
                            // value, and updateSetting records whether any did.
                            if (gpsUiToggleable != session.canToggleLocationFeed()) {
                                session.getPrefs().edit()
                                        .putBoolean("location_feed_pref_can_toggle", gpsUiToggleable)
                                        .apply();
                                updateSetting = true;
                            }
                            if (gpsActive != session.isLocationFeedEnabled() ) {
                                session.getPrefs().edit()
                                        .putBoolean("location_feed_pref_enabled", gpsActive)
                                        .apply();
                                updateSetting = true;
                            }
                            if (feedInterval != session.getLocationIntervalPref()) {
                                session.getPrefs().edit()
                                        .putInt("location_feed_pref_interval", feedInterval)
                                        .apply();
                                updateSetting = true;
                            }

                            // The base settingsReceiver also gets this broadcast, but reschedules
                            // only when polling is enabled and the interval changed or is not
                            // positive.
                            if (updateSetting) AppUtils.localBroadcastManager.sendBroadcast(new Intent("BROADCAST_SETTINGS_UPDATED"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (newStatus != null) {

                        // A deactivated status ends the session through a kick broadcast, and no
                        // post is selected in that case.
                        if (newStatus.getCommonStatusName().equals(VehicleStatusGroup.DEACTIVATED_COMMON_STATUS_NAME)) {

                            Application app = MdtApplication.instance;
                            AppUtils.sendKickBroadcast(
                                    app.getString(R.string.vehicle_deactivated_header),
                                    app.getString(R.string.vehicle_deactivated),
                                    true);

                        } else {

                            JSONObject location = AppUtils.findJsonObject(response, "map_marker");
                            if (location != null) {
                                // The map marker is used as a post only when the status is en
                                // route to post.
                                if (newStatus.getCommonStatusName().equals(VehicleStatusGroup.ENR_TO_POST_COMMON_STATUS_NAME)) {
                                    try {
                                        Post post = new Post();

                                        post.setName(location.getString("name"));
                                        post.setDescription(location.getString("description"));

                                        // Coordinates are set only when lat and lon are both
                                        // non-null; a missing name or description throws, and the
                                        // catch skips selectPost.
                                        if (!location.isNull("lat") && !location.isNull("lon"))
                                            post.setMapPoint(new MapPoint(location.getDouble("lat"), location.getDouble("lon")));

                                        components.poster.selectPost(post);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
            };

    public ChainableCallback<List<TimedEntry>> messagesCallback =
            new ChainableCallback<List<TimedEntry>>() {

                @Override
                public void _onError(Exception e) {
                    DispatchController.this.onError(e);
                }

                @Override
                public void _onResponse(List<TimedEntry> response) {
                    AppUtils.sendNetworkStatus(true);
                    // An empty list does nothing, not even touch the dialog.
                    if (response.size() != 0) {
                        for (TimedEntry entry : response) {
                            MessageCache messages = MdtApplication.instance.component.storage.messageCache;
                            String recipient = session.session.getUserName();
                            // Each entry becomes one row in the messages table, inserted under the
                            // cache's lock, with the current user as the only recipient and unread
                            // set to false.
                            synchronized (messages) {
                                ContentValues values = new ContentValues();
                                values.put("message", entry.message);
                                values.put("sender", entry.name);
                                values.put("recipients", "[{\"name\":\"" + recipient + "\"}]");
                                values.put("timestamp", Long.valueOf(entry.time));
                                values.put("unread", "false");
                                values.put("message_type", Integer.valueOf(entry.priority));
                                messages.db.insert("messages", null, values);
                            }
                        }

                        SessionHolder sessionHolder = components.sessionHolder;
                        Application app = MdtApplication.instance;
                        MessageQueue queue = MdtApplication.dialogQueue;
                        // A resumed messaging dialog gets the entries appended and plays the sound
                        // once; otherwise a new dialog built from the user's cached messages is
                        // queued, using the first entry's text as its notification.
                        MessagingDialog dialog = (MessagingDialog) queue.byName.get("messaging_dialog");
                        if (dialog != null && dialog.isResumed()) {
                            for (TimedEntry entry : response) {
                                MessageListAdapter adapter = dialog.adapter;
                                adapter.messages.add(entry);
                                // The adapter is told of a change after each appended entry, not
                                // once after the loop.
                                adapter.notifyDataSetChanged();
                            }
                            dialog.scrollToEnd();
                            SoundPlayer.getInstance().playRaw(R.raw.message);
                        } else {
                            queue.enqueue(MessagingDialog.newInstance(MdtApplication.instance.component.storage.messageCache
                                            .loadMessages(((AppSettings) sessionHolder.session).session.getUserName())
                                            .getEntries(), true),
                                    app.getString(R.string.notification_message), response.get(0).message, 2);
                        }
                    }
                }
            };

}
