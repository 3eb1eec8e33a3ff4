package app.dialog.callresult;

import android.os.Bundle;

import com.pelrilio.torreren.model.entities.incidents.Incident;
import com.pelrilio.torreren.model.entities.places.Facility;

import app.util2.AppUtils;
import app.util2.ServerClock;
import app.core.fleet.data.FleetDataService;
import app.net.wsusers.UserSession;
import app.network.vehiclestatus.SetDestinationRequest;
import app.incident.StatusComponents;
import common.text.Strings;

/**
 * facility chooser
 */

public class FacilityResultHandler extends ResultHandler {

    public FacilityResultHandler(StatusComponents owner) {
        super(owner);
    }

    @Override
    public void onResult(int resultCode, Bundle data) {
        // The bundle must hold the chosen Facility under its class name. If no call is active, the
        // choice is dropped.
        Facility facility = (Facility) data.getSerializable(Facility.class.getName());
        if (owner.deps.appState.hasActiveCall()) {
            Incident incident = owner.deps.appState.activeCall.getIncident();
            // Builds the address line by line, e.g. "1 Main St\nSuite 2\nSpringfield, IL, 62701".
            // An empty part is skipped together with its separator.
            String address = facility.getAddress1();
            if (!Strings.isEmpty(facility.getAddress2())) {
                address = address + "\n" + facility.getAddress2();
            }
            if (!Strings.isEmpty(facility.getCity())) {
                address = address + "\n" + facility.getCity();
            }
            if (!Strings.isEmpty(facility.getState())) {
                address = address + ", " + facility.getState();
            }
            if (!Strings.isEmpty(facility.getZipCode())) {
                address = address + ", " + facility.getZipCode();
            }
            // The incident is updated locally before the destination request is sent. The call
            // broadcast follows as soon as execute() returns.
            incident.setDropoffAddress(address);
            incident.setDropoffFacility(facility.getName());
            incident.setDropoffMapPoint(facility.getMapPoint());
            incident.setDropoffLandmark(facility.getId());

            FleetDataService dataStore = owner.deps.dataStore;
            SetDestinationRequest request = new SetDestinationRequest(dataStore.client);
            UserSession session = dataStore.session;
            request.authToken = session.authToken;
            request.authUser = session.authUser;
            request.facilityId = facility.getId();
            request.incidentId = incident.getId();
            request.time = ServerClock.instance.now();
            request.execute();
            AppUtils.sendCallBroadcast();
        }
    }
}
