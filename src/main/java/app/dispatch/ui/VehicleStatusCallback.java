/*
 * Login step that turns the server's vehicle status list into an MdtVehicleStatuses on the shared
 * CallState, then calls LoginActivity.checkServerStatus. Each array element that wraps a
 * vehicle_status object is parsed by one reused VehicleStatusGroupParser. If the
 * MdtVehicleStatuses constructor throws, an error dialog is shown instead and checkServerStatus is
 * not called.
 */
package app.dispatch.ui;

import com.torreren.mobile.MdtApplication;
import com.torreren.mobile.R;
import com.torreren.mobile.activities.LoginActivity;
import com.pelrilio.torreren.model.MdtVehicleStatuses;
import com.pelrilio.torreren.model.entities.vehicles.VehicleStatusGroup;
import com.pelrilio.torreren.model.util.exceptions.InvalidCallCycleException;
import com.pelrilio.torreren.model.util.exceptions.NoAvailableStatusException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.parsers.FleetEntityHolder;
import app.parse.vehicle.VehicleStatusGroupParser;
import app.dialog.ErrorDialog;
import app.net.chain.ChainableCallback;

public class VehicleStatusCallback extends ChainableCallback
{
    public final LoginActivity activity;
    
    public VehicleStatusCallback(final LoginActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void _onError(final Exception ex) {
        this.activity.handleError(ex);
    }
    
    @Override
    public void _onResponse(final Object o) {
        final JSONArray jsonArray = (JSONArray)o;
        // A single holder is passed to the parser and serves every element of the array.
        final FleetEntityHolder fleetEntityHolder = new FleetEntityHolder();
        final VehicleStatusGroupParser vehicleStatusGroupParser = new VehicleStatusGroupParser(fleetEntityHolder);
        final ArrayList<VehicleStatusGroup> list = new ArrayList<VehicleStatusGroup>();
        for (int i = 0; i < jsonArray.length(); ++i) {
            // Non-object elements, elements without vehicle_status and groups the parser returns
            // as null are all skipped without notice.
            final JSONObject entry = jsonArray.optJSONObject(i);
            if (entry != null) {
                final JSONObject statusJson = entry.optJSONObject("vehicle_status");
                if (statusJson != null) {
                    // The parser takes its input from the json field, so that field is set before
                    // each parse call.
                    vehicleStatusGroupParser.json = statusJson;
                    final VehicleStatusGroup vehicleStatusGroup = vehicleStatusGroupParser.parse();
                    if (vehicleStatusGroup != null) {
                        list.add(vehicleStatusGroup);
                    }
                }
            }
        }
        try {
            // The state field is assigned only if the constructor returns. A throw leaves the
            // earlier value in place and skips checkServerStatus.
            MdtApplication.instance.mdtState.vehicleStatuses = new MdtVehicleStatuses(list);
            LoginActivity.checkServerStatus(this.activity);
        }
        catch (NoAvailableStatusException e) {
            this.activity.showDialog(ErrorDialog.newInstance(this.activity.getString(R.string.malformed_statuses_header), this.activity.getString(R.string.malformed_statuses_no_available)), "ErrorDialog");
        }
        catch (InvalidCallCycleException e) {
            this.activity.showDialog(ErrorDialog.newInstance(this.activity.getString(R.string.malformed_statuses_header), this.activity.getString(R.string.malformed_statuses_no_cycle)), "ErrorDialog");
        }
    }
}
