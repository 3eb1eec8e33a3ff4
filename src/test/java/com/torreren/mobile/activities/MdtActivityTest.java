/*
 * Checks how the crew screen reacts to events pushed by the server: assigned, queued and ended
 * calls, messages and their notifications, status changes from either side, periodic heartbeats,
 * and an emergency press that a scroll cancels. Each test uses the signed-in screen and server
 * that CrewScreen provides. It triggers the event either through the server or through a view,
 * then uses await to wait until the app state or the server's record changes before it asserts.
 */
package com.torreren.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelrilio.torreren.model.entities.incidents.Incident;
import com.pelrilio.torreren.model.util.TimestampFormatting;
import com.torreren.mobile.R;
import com.torreren.mobile.ui_components.LabeledTextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;

import app.dialog.CallCompletedDialog;
import app.dialog.IncidentInfoDialog;
import app.history.HistoryFragment;

public class MdtActivityTest extends CrewScreen {

    /**
     * Reads a TextView on the crew screen by id as a plain string.
     */
    String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void assignedCallPopsUpWithItsNotificationAndShowsOnTheCallScreen() {
        server.assignCall(502, VEHICLE);

        IncidentInfoDialog popup = dialog("newCallDialog");
        assertEquals("Discharge", ((LabeledTextView) popup.getDialog().findViewById(R.id.call_info_details_nature)).getContent());
        // Notification id 3 carries the "New call" title on the shadow notification manager.
        Notification notification = shadowOf(screen.getSystemService(NotificationManager.class)).getNotification(3);
        assertEquals("New call", notification.extras.getString(Notification.EXTRA_TITLE));

        popup.dismiss();
        Incident call = state().activeCall.getIncident();
        assertEquals("800 Elm St", text(R.id.call_info_pickup_address));
        assertEquals("12 Pine St", text(R.id.call_info_dropoff_address));
        String callTime = ((LabeledTextView) screen.findViewById(R.id.call_info_details_call_time)).getContent();
        assertEquals(TimestampFormatting.jobDetailsFormat(call.getCreationTime()), callTime);
        // Without this check, the equality above could pass with two empty strings if the creation
        // time formatted to nothing.
        assertNotEquals("", callTime);
        assertEquals("Status: Dispatched", text(R.id.current_status_bar_text));
    }

    @Test
    public void callAndMessageNotificationsEachOpenTheCrewScreen() throws Exception {
        server.assignCall(502, VEHICLE);
        dialog("newCallDialog");
        server.sendMessage(VEHICLE, "Dispatch", "Call the base");
        dialog("messaging_dialog");

        ShadowNotificationManager notifications = shadowOf(screen.getSystemService(NotificationManager.class));
        // getNextStartedActivity removes the intent it returns, so each pass through the loop
        // checks only the start caused by its own contentIntent.
        for (int id : new int[] {3, 2}) {
            notifications.getNotification(id).contentIntent.send();
            assertEquals(MdtActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void emergencyPressTakenOverByAScrollSendsNoEmergency() throws Exception {
        assign(502);
        View button = screen.findViewById(R.id.emergency_button);
        long now = SystemClock.uptimeMillis();
        // A down followed 100 ms later by a cancel at the same point is the sequence a view
        // receives when a scrolling parent takes over the gesture.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_CANCEL, 5, 5, 0));

        // the hold time runs on the real clock
        Thread.sleep(2000);
        // Also moves the looper clock on by the hold time, so a hold timer running on either clock
        // has passed before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(button.isEnabled());
        // No message from the vehicle on the server means no emergency was sent.
        assertEquals(0, server.getMessagesFromVehicle(VEHICLE).size());
    }

    @Test
    public void callsAssignedDuringACallWaitAsPendingAndTheCurrentOneStaysActive() {
        assign(502);
        server.assignCall(VEHICLE, "Second", 39.8, -89.6);
        server.assignCall(VEHICLE, "Third", 39.8, -89.6);

        // The two extra calls are waited for until countCalls reports 2; throughout, the first
        // call 502 remains the active one.
        await(() -> state().countCalls() == 2);
        assertEquals(2, state().countCalls());
        assertEquals(502, state().activeCall.getIncident().getId());
        // The server's first event_statuses entry for the vehicle is still 502, so the later calls
        // did not take over on the server either.
        assertEquals(502, server.getVehicle(VEHICLE).getAsJsonArray("event_statuses").get(0).getAsJsonObject().get("event_id").getAsInt());
    }

    @Test
    public void serverStatusChangeShowsAndNextStatusIsSentToTheServer() throws Exception {
        assign(502);
        letStatusSettle();
        server.setVehicleStatus(VEHICLE, 3);
        // A status set on the server is only seen once the app's state picks it up, so the test
        // waits for group id 3.
        await(() -> state().vehicleStatusGroup.getId() == 3);
        assertEquals("Status: Enroute", text(R.id.current_status_bar_text));
        // The change button shows the next status in the cycle, not the current one.
        assertEquals("Transporting", text(R.id.change_status_button));

        tapNextStatus();

        // The screen shows the new status right after the tap; the server receives 4 only later,
        // hence the await that follows.
        assertEquals("Status: Transporting", text(R.id.current_status_bar_text));
        await(() -> serverStatus() == 4);
        assertEquals(4, serverStatus());
    }

    @Test
    public void callTheServerEndsMovesIntoTheHistory() {
        assign(502);

        server.endCall(502);

        CallCompletedDialog summary = dialog("call_completed_dialog");
        // The completed-call dialog opens in mode 4 for a call that the server ended.
        assertEquals(4, summary.mode);
        assertNull(state().activeCall);
        HistoryFragment history = (HistoryFragment) screen.getSupportFragmentManager().findFragmentByTag("HistoryFragment");
        assertEquals(502, history.getCalls().get(0).getIncident().getId());
    }

    @Test
    public void heartbeatReachesTheServerEveryHalfMinute() throws Exception {
        await(() -> server.getLastHeartbeat(VEHICLE) > 0);
        long first = server.getLastHeartbeat(VEHICLE);
        assertTrue(first > 0);
        // The short real pause leaves time for the next heartbeat's timestamp to be strictly
        // greater than the first.
        Thread.sleep(20);

        await(() -> server.getLastHeartbeat(VEHICLE) > first);
        assertTrue(server.getLastHeartbeat(VEHICLE) > first);
    }
}
