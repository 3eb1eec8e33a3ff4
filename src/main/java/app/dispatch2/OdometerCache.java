/*
 * Collects start and end odometer readings for a call, keyed by vehicle status id, and sends
 * completed pairs to the server. recordOdometer merges one reading into the entry for its status
 * and then saves that entry onto the call straight away. flush() later sends only the entries that
 * have both readings and removes them from the map. Both methods are synchronized on the cache.
 */
package app.dispatch2;

import com.torreren.mobile.MdtApplication;
import com.pelrilio.torreren.model.entities.incidents.Call;
import com.pelrilio.torreren.model.entities.misc.OdometerEntry;

import app.fleet.request.FleetDataRequest;
import app.incident.StatusHelper;
import app.net.wsevents.SetEventStatusMileageRequest;
import app.settings.AppSettings;

import java.util.ArrayList;
import java.util.HashMap;

// record the odometer
public class OdometerCache {

    /**
     * Keyed by status id; Integer.MIN_VALUE in a reading means it has not been given yet.
     */
    public HashMap<Integer, OdometerEntry> entries = new HashMap<>();
    public StatusHelper source;

    public synchronized void recordOdometer(int statusId, Call call, Double startOdometer, Double endOdometer) {
        OdometerEntry odometerInput = entries.get(statusId);
        if(odometerInput == null) {
            odometerInput = new OdometerEntry();
            // A new entry starts with both readings at Integer.MIN_VALUE, so flush() can tell it
            // is incomplete.
            odometerInput.setStartOdometer(Integer.MIN_VALUE);
            odometerInput.setEndOdometer(Integer.MIN_VALUE);
            odometerInput.setStatusId(statusId);
            odometerInput.setVehicleId(((AppSettings) MdtApplication.instance.component.remote).session.getVehicleId());
            odometerInput.setEventId(call.getIncident().getId());
        }

        // A null argument leaves that reading unchanged; for example, start 100.0 and then end
        // 112.5 for the same status give one complete entry.
        if(startOdometer != null)
            odometerInput.setStartOdometer(startOdometer);
        if(endOdometer != null)
            odometerInput.setEndOdometer(endOdometer);

        entries.put(statusId, odometerInput);

        //use a hijacked MileageCallback to persist the values in *this* Call object
        MileageCallback saver = new MileageCallback(source.statusStore, source.session, null, call);
        ArrayList<OdometerEntry> mileages = new ArrayList<>();
        mileages.add(odometerInput);
        saver.mileages = mileages;
        // Setting mileages first selects MileageCallback's saving branch, which stores the call
        // through callCache instead of parsing a response or touching the null dialog.
        saver.onResponse(null);
    }

    public double startOdometer(int statusId) {
        OdometerEntry entry = entries.get(statusId);
        // An unknown status gives 0, and the Integer.MIN_VALUE placeholder is clamped up to 0.
        return entry != null
                ? Math.max(entry.getStartOdometer(), 0)
                : 0;
    }

    public synchronized void flush() {
        HashMap<Integer, OdometerEntry> completedEntries = new HashMap<>();

        FleetDataRequest fleetData = MdtApplication.instance.component.controller;
        SetEventStatusMileageRequest request = new SetEventStatusMileageRequest(fleetData.config);

        for(OdometerEntry entry : entries.values()) {
            // Entries missing either reading are skipped and stay in the map for a later flush.
            if(entry.getStartOdometer() == Integer.MIN_VALUE || entry.getEndOdometer() == Integer.MIN_VALUE) continue;
            completedEntries.put(entry.getStatusId(), entry);
        }

        for(OdometerEntry entry : completedEntries.values()) {
            // Removal runs in a second loop so the map is not changed while its values are being
            // iterated.
            entries.remove(entry.getStatusId());
        }

        // No request is sent when no entry is complete.
        if(completedEntries.size() > 0) {
            request.mileages.clear();
            request.mileages.addAll(completedEntries.values());
            request.execute();
        }
    }
}
