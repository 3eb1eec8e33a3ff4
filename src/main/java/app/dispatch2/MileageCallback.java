package app.dispatch2;

import com.pelrilio.torreren.model.entities.incidents.Call;
import com.pelrilio.torreren.model.entities.misc.OdometerEntry;

import app.cache.tables.CallCache;
import app.dialog.CallCompletedDialog;
import app.model.base.BaseRecord;
import app.net.chain.ChainableCallback;
import app.settings.AppSettings;
import app.util2.AppUtils;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Works in two modes. With mileages null, the response is parsed and attached to the call, and the
 * dialog is refreshed. With mileages preset, each entry is persisted and the response and dialog
 * are never read, so OdometerCache can pass null for both.
 */
public class MileageCallback extends ChainableCallback<JSONObject> {

    public List<OdometerEntry> mileages;
    public CallCache callCache;

    public String userName;
    public String companyName;
    public int vehicleId;

    public CallCompletedDialog dialog;
    public Call call;

    /**
     * @param calls handler for persisting result
     * @param record handler for vehicle settings
     * @param currentDialog dialog to display the mileage fill-in form
     * @param currentCall call the mileages belong to
     */
    public MileageCallback(CallCache calls, BaseRecord record, CallCompletedDialog currentDialog, Call currentCall) {
        this.callCache = calls;

        AppSettings session = (AppSettings)record;
        this.userName = session.session.getUserName();
        this.companyName = session.session.getCompanyName();
        this.vehicleId = session.session.getVehicleId();

        this.dialog = currentDialog;
        this.call = currentCall;
    }

    /**
     * Errors are ignored; the call and dialog keep their current mileages.
     */
    @Override
    public void _onError(Exception e) {
    }

    /**
     * Get callback. Merge the response with context and store the resulting {@link Call}.
     *
     * @param response JSON response to store
     */
    @Override
    public void _onResponse(JSONObject response) {
        //if mileages are not set, parse the JSON response. Otherwise, they were already set
        //by the caller as an already-parsed list
        if(mileages == null) {
            mileages = parseMileages(response, vehicleId);
            call.addMileages(mileages, false);

            //update the mileage dialog so it can display the appropriate fields
            dialog.call = call;
            if (dialog.isVisible())
                dialog.presenter.bindCall(call);
            dialog.updateUnits();

        //already received mileages. Persist when the response callback is called again
        } else {
            for(OdometerEntry mileage : mileages) {
                call.addMileage(mileage, true);
                // The call is saved once after each entry is added, so n entries mean n saves.
                callCache.saveCall(call, userName, companyName);
            }
        }

        AppUtils.sendCallBroadcast();
        // Reset after either branch, so the next response is parsed unless a list is preset again.
        mileages = null;
    }

    /**
     * Parses mileage entry objects from a JSONObject. Returns the parsed objects in a LinkedList.
     * @param json The JSONObject to parse
     * @param relevantVehicleId the vehicle id to get mileage records for
     * @return A LinkedList of OdometerEntry objects
     */
    private static LinkedList<OdometerEntry> parseMileages(JSONObject json, int relevantVehicleId) {
        // Uses the first vehicle_mileages element whose vehicle_id matches. If none matches,
        // exactIndex stays Integer.MIN_VALUE, getJSONObject throws, and an empty list is returned.
        // A null json throws NullPointerException with the same result.
        LinkedList<OdometerEntry> result = new LinkedList<>();

        try {
            final int eventId = json.getInt("event_id");
            JSONArray response = json.getJSONArray("vehicle_mileages");

            int exactIndex = Integer.MIN_VALUE;
            for(int i = 0; i < response.length(); ++i) {
                JSONObject mileage = response.optJSONObject(i);
                if(mileage != null && mileage.has("vehicle_id")) {
                    int exactVehicle = mileage.optInt("vehicle_id", Integer.MIN_VALUE);
                    if(exactVehicle == relevantVehicleId) {
                        exactIndex = i;
                        break;
                    }
                }
            }

            JSONObject vehicleMileages = response.getJSONObject(exactIndex);

            //then, get a list of mileages from that object
            JSONArray mileages = vehicleMileages.getJSONArray("mileages");

            // A missing field stops parsing, but entries already added are still returned. Every
            // entry gets the top-level event_id.
            for(int i = 0; i < mileages.length(); ++i) {
                JSONObject mileage = mileages.getJSONObject(i);
                OdometerEntry entry = new OdometerEntry();
                entry.setStatusId(mileage.getInt("vehicle_status_id"));
                entry.setStartOdometer(mileage.getDouble("start_odometer"));
                entry.setEndOdometer(mileage.getDouble("end_odometer"));
                entry.setEventId(eventId);

                result.add(entry);
            }
        } catch (JSONException | NullPointerException exception) {
        }

        return result;
    }
}
