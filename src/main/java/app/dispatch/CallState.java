/*
 * Keeps the device's dispatch state: the calls held, which one is active, vehicle status data,
 * base and destination posts, and cancellation reasons. The callbacks and the menu controller
 * reach it through MdtApplication.instance.mdtState. Lookup and removal match calls by incident
 * id, and removeCall ends by calling AppUtils.sendPendingCallUpdate.
 */
package app.dispatch;

import com.pelrilio.torreren.model.MdtVehicleStatuses;
import com.pelrilio.torreren.model.entities.incidents.Call;
import com.pelrilio.torreren.model.entities.misc.CancellationReason;
import com.pelrilio.torreren.model.entities.places.Post;
import com.pelrilio.torreren.model.entities.vehicles.VehicleStatusGroup;

import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CallState {
	/**
	 * May include the active call; countCalls and getOtherCalls are the views that leave it out.
	 */
	public List<Call> calls = new LinkedList<Call>();
    public Call activeCall;
    public VehicleStatusGroup vehicleStatusGroup;
    public long lastUpdateTime;
    public Post basePost;
    public MdtVehicleStatuses vehicleStatuses;
    public Post destinationPost;
    public List<CancellationReason> cancellationReasons = new ArrayList<CancellationReason>();

    /**
     * Linear scan that returns the first call whose incident id matches, or null when none does.
     */
    public Call findCall(int incidentId) {
        for (Call call : this.calls) {
            if (incidentId == call.getIncident().getId()) {
                return call;
            }
        }
        return null;
    }

    // Number of calls, not counting the active one
    public int countCalls() {
        // The active call is subtracted only if a call with its incident id is in the list. For
        // example, 3 calls with the active one among them give 2, and 3 calls without it give 3.
        if (this.activeCall != null) {
            for (Call call : this.calls) {
                if (call.getIncident().getId() == this.activeCall.getIncident().getId()) {
                    return this.calls.size() - 1;
                }
            }
        }
        return this.calls.size();
    }

    public List<Call> getOtherCalls() {
        final ArrayList<Call> others = new ArrayList<Call>();
        for (final Call call : this.calls) {
            // This compares references, so only the exact active Call object is left out.
            if (call != this.activeCall) {
                others.add(call);
            }
        }
        return others;
    }

    public boolean hasActiveCall() {
        return this.activeCall != null;
    }

    public boolean hasUsableStatus() {
        // True only when a group is set, it is not the available status, and its next status id is
        // not Integer.MAX_VALUE; vehicleStatuses must be set whenever a group is.
        return this.vehicleStatusGroup != null && this.vehicleStatusGroup.getId() != this.vehicleStatuses.getAvailableStatus().getId() && this.vehicleStatusGroup.getNextStatusId() != Integer.MAX_VALUE;
    }

    public void removeCall(final int incidentId) {
        // Removes the first match only. The update call after the loop runs even when no call
        // matched.
        for (int i = 0; i < this.calls.size(); ++i) {
            if (incidentId == this.calls.get(i).getIncident().getId()) {
                this.calls.remove(i);
                break;
            }
        }
        AppUtils.sendPendingCallUpdate();
    }
}
