/*
 * Sets the active call's drop-off to the facility chosen in a dialog. The facility is taken from
 * the result bundle under its class name, and its fields are copied onto the incident. A
 * SetDestinationRequest then reports the facility to the server, and a call broadcast is sent. The
 * result code is not checked.
 */
package app.dialog.callresult;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelrilio.torreren.model.entities.incidents.Incident;
import com.pelrilio.torreren.model.entities.places.Facility;

import app.util2.AppUtils;
import app.util2.ServerClock;
import app.fleet.request.FleetDataRequest;
import app.net.wsusers.UserSession;
import app.network.vehiclestatus.SetDestinationRequest;
import app.incident.StatusComponents;

/**
 * facility chooser
 */

public class FacilityResultHandler extends ResultHandler {

    public FacilityResultHandler(StatusComponents owner) {
        super(owner);
    }

    @Override
    public void onResult(int resultCode, Bundle data) {
        Facility facility = (Facility) data.getSerializable(Facility.class.getName());
        // Without an active call the chosen facility is ignored.
        if (owner.deps.appState.hasActiveCall()) {
            Incident incident = owner.deps.appState.activeCall.getIncident();
            // Address2 and city each start a new line, and state and zip follow after commas.
            // Empty parts are left out. For example, address1 "1 Main St", city "Springfield",
            // state "IL", zip "62701" and no address2 give "1 Main St", a line break, then
            // "Springfield, IL, 62701".
            String address = facility.getAddress1();
            if (!TextUtils.isEmpty(facility.getAddress2())) {
                address = address + "\n" + facility.getAddress2();
            }
            if (!TextUtils.isEmpty(facility.getCity())) {
                address = address + "\n" + facility.getCity();
            }
            if (!TextUtils.isEmpty(facility.getState())) {
                address = address + ", " + facility.getState();
            }
            if (!TextUtils.isEmpty(facility.getZipCode())) {
                address = address + ", " + facility.getZipCode();
            }
            incident.setDropoffAddress(address);
            incident.setDropoffFacility(facility.getName());
            incident.setDropoffMapPoint(facility.getMapPoint());
            incident.setDropoffLandmark(facility.getId());

            FleetDataRequest dataStore = owner.deps.dataStore;
            SetDestinationRequest request = new SetDestinationRequest(dataStore.config);
            UserSession session = dataStore.response;
            request.vehicleId = session.vehicleId;
            request.subUserId = session.userId;
            request.facilityId = facility.getId();
            request.eventId = incident.getId();
            request.timestamp = ServerClock.instance.now();
            request.execute();
            AppUtils.sendCallBroadcast();
        }
    }
}
