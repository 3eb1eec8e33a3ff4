/*
 * Drives the signed-in crew screen's dialogs through real clicks and checks what reaches the
 * dispatch server. Each test finds a dialog by its fragment tag and fills or taps its views. Where
 * a click only posts work, the test idles the main looper, then polls the server with await until
 * the effect shows. The seed override turns on crew_supplied_mileage, and the tests below then
 * expect an OdometerDialog after certain status taps. The screen, the server and VEHICLE come from
 * the base class and are shared by the steps of one test.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torreren.mobile.R;
import com.torreren.mobile.activities.CrewScreen;
import com.torreren.mobile.util.CalculateEtasIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import app.fleet.schedule.TimedEntry;
import app.history.HistoryFragment;

/**
 * The crew's dialogs, from the signed-in crew screen; the company asks the crew for odometer
 * readings.
 */
public class CrewDialogsTest extends CrewScreen {

    /**
     * Starts from the base seed and adds one flag, so every other piece of seeded data stays as
     * the base class defines it.
     */
    @Override
    public JsonObject seed() {
        JsonObject seed = super.seed();
        // Edits the Gson tree in place. It needs a companies array with at least one entry and a
        // flags object on that entry; otherwise get(0) throws or getAsJsonObject returns null and
        // the call fails.
        seed.getAsJsonArray("companies").get(0).getAsJsonObject().getAsJsonObject("flags")
                .addProperty("crew_supplied_mileage", true);
        return seed;
    }

    /**
     * Fills whichever OdometerDialog is up and submits it, then idles the main looper so work
     * posted by the submit runs before the caller's next step. A reading below the start does not
     * send; it leads to OdometerDialogEdit, as the correction test shows.
     */
    void enterOdometer(String reading) {
        // Looks the dialog up fresh on each call, because each status tap that asks for a reading
        // shows a new one.
        OdometerDialog odometer = dialog("OdometerDialog");
        ((EditText) odometer.getDialog().findViewById(R.id.odometer_text_input)).setText(reading);
        odometer.getDialog().findViewById(R.id.submit_button).performClick();
        // Without this idle, a following dialog(...) lookup could run before the submit's posted
        // work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Types the text and taps send without idling or waiting; callers use await on the server or
     * the adapter to see delivery.
     */
    void send(MessagingDialog chat, String text) {
        ((EditText) chat.getDialog().findViewById(R.id.messaging_text_input)).setText(text);
        chat.getDialog().findViewById(R.id.send_message_button).performClick();
    }

    @Test
    public void cancelWithAReasonEndsTheCallOnTheServer() {
        // Call 502 is the call used for the status, odometer, cancel and dropoff flows below.
        assign(502);
        screen.findViewById(R.id.cancel_call_button).performClick();
        CancelReasonDialog cancel = dialog("confirmationDialog");
        ((ListView) cancel.getDialog().findViewById(R.id.dialog_call_cancellation_list)).performItemClick(null, 0, 0);
        // The submit button is only enabled once a reason is picked, as the empty-input test
        // checks.
        cancel.submitButton.performClick();

        // Cancelling leads to the same call-completed dialog that ends a finished call, and its
        // submit is tapped before the server is checked.
        CallCompletedDialog summary = dialog("call_completed_dialog");
        summary.getDialog().findViewById(R.id.dialog_call_completed_submit).performClick();

        // The server is updated asynchronously, so await polls for the field instead of asserting
        // at once.
        await(() -> server.getIncident(502).has("cancellation_reason"));
        assertEquals("Patient refused", server.getIncident(502).get("cancellation_reason").getAsString());
        assertFalse(server.getIncident(502).get("active").getAsBoolean());
        // The same status value the completion tests wait for once a call is over.
        assertEquals(1, serverStatus());
    }

    @Test
    public void completingWithANoteStoresNoteAndMileageAndKeepsTheCallInHistory() {
        assign(502);
        // Three status taps: the first two each ask for a reading (1000, then 1012), and the third
        // opens the completion dialog.
        tapNextStatus();
        enterOdometer("1000");
        tapNextStatus();
        enterOdometer("1012");
        tapNextStatus();

        CallCompletedDialog done = dialog("call_completed_dialog");
        ((EditText) done.getDialog().findViewById(R.id.dialog_call_completed_notes)).setText("Patient delivered");
        done.getDialog().findViewById(R.id.dialog_call_completed_submit).performClick();

        // Waits on both conditions together, since the note and the status change may land in
        // either order.
        await(() -> !server.getNotes(502).isEmpty() && serverStatus() == 1);
        assertEquals("Patient delivered", server.getNotes(502).get(0).get("text").getAsString());
        JsonObject mileage = server.getMileages(502).get(0);
        // The mileage row carries status_id 3 and both readings. The readings are compared as
        // doubles with zero tolerance, so 1000 must arrive exactly.
        assertEquals(3, mileage.get("status_id").getAsInt());
        assertEquals(1000, mileage.get("start_odometer").getAsDouble(), 0);
        assertEquals(1012, mileage.get("end_odometer").getAsDouble(), 0);
        // Found by tag in the screen's own fragment manager. Its first call's incident is filled
        // in later, hence the await before the id check.
        HistoryFragment history = (HistoryFragment) screen.getSupportFragmentManager().findFragmentByTag("HistoryFragment");
        await(() -> history.getCalls().get(0).getIncident() != null);
        assertEquals(502, history.getCalls().get(0).getIncident().getId());
    }

    @Test
    public void dropoffFacilitiesSortByDistanceAndTheChosenOneIsSent() {
        assign(502);
        // Tapping the dropoff area first asks for confirmation; DropoffDialog only appears after
        // confirm is tapped.
        screen.findViewById(R.id.call_info_dropoff_container).performClick();
        ConfirmDialog confirm = dialog("confirmationDialog");
        confirm.getDialog().findViewById(R.id.confirmation_dialog_confirm).performClick();
        DropoffDialog dropoff = dialog("dropoff_dialog");
        // Before any location is known, the list's first facility is General Hospital.
        assertEquals("General Hospital", dropoff.filteredPairs.get(0).first.getName());

        LocationManager locations = screen.getSystemService(LocationManager.class);
        // Enables GPS in the shadow LocationManager before the distance sort is chosen and a fix
        // is simulated.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Calls the sort spinner's listener directly with position 1, the choice that in this flow
        // starts the location request and the ETA work.
        dropoff.sortSelectedListener.onItemSelected(null, null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // A fix placed near Oak Clinic, so that once ETAs are computed Oak Clinic moves ahead of
        // General Hospital.
        Location nearOakClinic = new Location(LocationManager.GPS_PROVIDER);
        nearOakClinic.setLatitude(39.7985);
        nearOakClinic.setLongitude(-89.6435);
        nearOakClinic.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(nearOakClinic);
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        Intent etas;
        // Skips started services until the ETA service's intent. If none was started, etas ends up
        // null and the loop throws.
        do {
            etas = shadowOf(app).getNextStartedService();
        } while (!CalculateEtasIntentService.class.getName().equals(etas.getComponent().getClassName()));
        // Robolectric's ResultReceiver answers on the sending thread, where the device posts to
        // the receiver's (main) handler: so the service's work runs on the main thread here.
        ReflectionHelpers.callInstanceMethod(Robolectric.buildService(CalculateEtasIntentService.class, etas).create().get(),
                "onHandleIntent", ReflectionHelpers.ClassParameter.from(Intent.class, etas));
        // Waits for the ETA pass to finish, for both facilities to be listed, and for the first
        // pair's second value to be set.
        await(() -> dropoff.etaReady && dropoff.filteredPairs.size() == 2 && dropoff.filteredPairs.get(0).second != null);
        // After sorting by distance, the first row has changed from General Hospital to Oak
        // Clinic.
        assertEquals("Oak Clinic", dropoff.filteredPairs.get(0).first.getName());

        ((ListView) dropoff.getDialog().findViewById(R.id.destination_selection_place_list)).performItemClick(null, 0, 0);

        // Tapping the first row, now Oak Clinic, sends it; the server records facility 302 against
        // event 502.
        await(() -> server.getDestination(VEHICLE) != null);
        assertEquals(302, server.getDestination(VEHICLE).get("facility_id").getAsInt());
        assertEquals(502, server.getDestination(VEHICLE).get("event_id").getAsInt());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void odometerReadingBelowTheStartIsCorrectedAndSent() {
        assign(502);
        tapNextStatus();
        enterOdometer("1000");
        tapNextStatus();
        // 900 is below the start of 1000, so instead of sending, the edit dialog opens with both
        // readings filled in.
        enterOdometer("900");

        OdometerEditDialog edit = dialog("OdometerDialogEdit");
        assertEquals("1.000", edit.startInput.getText().toString());
        assertEquals("900", edit.endInput.getText().toString());
        // Raising the end to 1010 puts it above the start, which enables submit.
        edit.endInput.setText("1010");
        assertTrue(edit.submitButton.isEnabled());
        edit.submitButton.performClick();

        await(() -> !server.getMileages(502).isEmpty());
        JsonObject mileage = server.getMileages(502).get(0);
        // The server gets the plain values 1000 and 1010, whatever the display format.
        assertEquals(1000, mileage.get("start_odometer").getAsDouble(), 0);
        assertEquals(1010, mileage.get("end_odometer").getAsDouble(), 0);
    }

    @Test
    public void postAssignmentShowsAndAStopIsAcknowledged() throws Exception {
        // The dispatcher sends the vehicle to a post through the service's own API.
        HttpURLConnection post = (HttpURLConnection) new URL(server.getBaseUrl() + "wsvehicle_statuses/set_destination").openConnection();
        // Enables a request body, which makes HttpURLConnection send a POST.
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            // JSON body with the medic's token taken from the server, vehicle 12 and post 451.
            out.write(("{\"authtoken\":\"" + server.getToken("medic") + "\",\"vehicle_id\":12,\"post_id\":451}").getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and blocks until the reply, so the assignment is
        // stored before the next steps.
        assertEquals(200, post.getResponseCode());
        letStatusSettle();
        // The PostDialog is looked up only after the status is set to 6, following the settle
        // step.
        server.setVehicleStatus(VEHICLE, 6);

        PostDialog assigned = dialog("PostDialog");
        assertEquals("Post: Post 4", ((TextView) assigned.getDialog().findViewById(R.id.call_info_pickup_header)).getText().toString());
        assigned.dismiss();

        // sendStop returns the new stop's id, which the acknowledgement check below matches.
        int stopId = server.sendStop(VEHICLE, "Fuel at the depot", 39.78, -89.66);
        StopDialog stop = dialog("StopDialog");
        assertEquals("Fuel at the depot", ((TextView) stop.getDialog().findViewById(R.id.stop_dialog_route_description)).getText().toString());
        // No button is tapped: showing the stop is enough for the app to acknowledge its id.
        await(() -> server.getAckedStops(VEHICLE).contains(stopId));
        assertTrue(server.getAckedStops(VEHICLE).contains(stopId));
    }

    @Test
    public void messagesAreMarkedOnTheirOwnRowsAndOneStaysUnsentWhileTheServerIsDown() {
        // A message from dispatch brings up the messaging dialog without a menu tap.
        server.sendMessage(VEHICLE, "Dispatch", "Call the base");
        MessagingDialog chat = dialog("messaging_dialog");
        // rows is the adapter's live list, so later reads see rows that are added or moved after
        // this line.
        List<TimedEntry> rows = chat.adapter.messages;
        assertEquals("Call the base", rows.get(rows.size() - 1).message);

        send(chat, "On our way");
        send(chat, "ETA ten minutes");
        // Both replies delivered and none still pending; only then are the rows checked.
        await(() -> server.getMessagesFromVehicle(VEHICLE).size() == 2 && chat.adapter.pendingMessages.isEmpty());
        // Each reply moves its own row to the end, in whichever order the replies come.
        assertEquals(3, rows.size());
        assertEquals(new HashSet<>(Arrays.asList("On our way", "ETA ten minutes")),
                new HashSet<>(Arrays.asList(rows.get(1).message, rows.get(2).message)));

        // With the server down, the next send fails and its row stays in the chat.
        server.stop();
        send(chat, "Back soon");
        await(() -> !chat.adapter.failedMessages.isEmpty());
        // The failed row is appended as the fourth row and is the only entry in failedMessages.
        assertEquals("Back soon", rows.get(3).message);
        assertEquals(Collections.singleton(rows.get(3)), chat.adapter.failedMessages);
        // The server still holds only the two earlier replies.
        assertEquals(2, server.getMessagesFromVehicle(VEHICLE).size());
    }

    @Test
    public void aMessageArrivingWithTheChatOpenFromTheMenuLandsInIt() {
        // Opens the chat from the options menu before any message exists, so the incoming message
        // below is the first row.
        shadowOf(screen).clickMenuItem(R.id.menu_messaging);
        MessagingDialog chat = dialog("messaging_dialog");
        server.sendMessage(VEHICLE, "Dispatch", "Call the base");

        await(() -> !chat.adapter.messages.isEmpty());
        assertEquals("Call the base", chat.adapter.messages.get(0).message);
    }

    @Test
    public void notesOfTheCallAreShown() {
        assign(501);
        screen.findViewById(R.id.button_notes).performClick();

        ViewNotesDialog notes = dialog("ViewNotesDialog");
        // Notes load after the dialog opens, so the test waits for the container's first child.
        await(() -> notes.notesContainer.getChildCount() > 0);
        TextView text = notes.notesContainer.getChildAt(0).findViewById(R.id.notes_dialog_note_text);
        assertEquals("Family will meet the crew at the door", text.getText().toString());
    }

    @Test
    public void emptyOdometerReasonAndNoteShowTheirMessageAndSendNothing() {
        assign(502);
        tapNextStatus();
        OdometerDialog odometer = dialog("OdometerDialog");
        // An empty reading keeps the dialog open rather than sending.
        odometer.getDialog().findViewById(R.id.submit_button).performClick();
        assertTrue(odometer.getDialog().isShowing());
        odometer.dismiss();

        tapNextStatus();
        OdometerEditDialog edit = dialog("OdometerDialogEdit");
        // Clears the toast record so the count below covers only this Enter press.
        ShadowToast.reset();
        // Enter is pressed on the end field as a down event and an up event; with no readings this
        // shows one toast and submits nothing.
        edit.endInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.endInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Please correct the odometer readings.", ShadowToast.getTextOfLatestToast());
        edit.dismiss();

        screen.findViewById(R.id.cancel_call_button).performClick();
        CancelReasonDialog cancel = dialog("confirmationDialog");
        // With no reason picked, the cancel dialog's submit stays disabled.
        assertFalse(cancel.submitButton.isEnabled());
        cancel.dismiss();

        tapNextStatus();
        CallCompletedDialog done = dialog("call_completed_dialog");
        // Submits with the note left empty.
        done.getDialog().findViewById(R.id.dialog_call_completed_submit).performClick();
        await(() -> serverStatus() == 1);
        // Once the status reaches 1, none of the empty inputs has reached the server as a note, a
        // mileage row or a cancellation reason.
        assertTrue(server.getNotes(502).isEmpty());
        assertTrue(server.getMileages(502).isEmpty());
        assertFalse(server.getIncident(502).has("cancellation_reason"));
    }
}
