/*
 * A FleetEntityGroup created with VEHICLE_TYPE that adds status settings: general availability,
 * mutual-aid availability, crew-supplied mileage, incident visibility, an autocomplete value and
 * the ids of the previous and next statuses. Vehicle.getParentGroup returns its parent cast to
 * this class. Groups sort by their inherited name.
 */
package com.pelrilio.torreren.model.entities.vehicles;

import com.pelrilio.torreren.model.entities.FleetEntityGroup;
import com.pelrilio.torreren.model.util.strings.NaturalOrderComparator;

import java.io.Serializable;

public class VehicleStatusGroup extends FleetEntityGroup implements Comparable<VehicleStatusGroup>, Serializable {

    /**
     * Lowercase status names offered as constants; matching any of them with String.equals is
     * case-sensitive.
     */
    public static final String AT_POST_COMMON_STATUS_NAME = "at post";
    public static final String DEACTIVATED_COMMON_STATUS_NAME = "deactivated";
    public static final String DISPATCHED_COMMON_STATUS_NAME = "dispatched";
    public static final String ENROUTE_COMMON_STATUS_NAME = "enroute";
    public static final String ENR_TO_POST_COMMON_STATUS_NAME = "enroute to post";
    public static final String TRANSPORTING_COMMON_STATUS_NAME = "transporting";

    private int autocomplete;
    private boolean availableForMutualAid;
    private boolean availableStatus;
    private boolean crewProvidedMileage;
    /**
     * Plain int ids of the neighbouring statuses, which default to 0 when never set.
     */
    private int nextStatusId;
    private int prevStatusId;
    private boolean viewableIncidentStatus;

    public VehicleStatusGroup() {
        super(VEHICLE_TYPE);
    }

    public int getAutocomplete() {
        return autocomplete;
    }

    public boolean getAvailableForMutualAid() {
        return availableForMutualAid;
    }

    public boolean getAvailableStatus() {
        return availableStatus;
    }

    public int getNextStatusId() {
        return nextStatusId;
    }

    public int getPrevStatusId() {
        return prevStatusId;
    }

    /**
     * Reads crewProvidedMileage and is paired with setCrewSuppliedMileageFlag, so neither accessor
     * follows the field's name.
     */
    public boolean hasCrewSuppliedMileage() {
        return crewProvidedMileage;
    }

    public boolean isViewableIncidentStatus() {
        return viewableIncidentStatus;
    }

    public void setAutocomplete(int autocomplete) {
        this.autocomplete = autocomplete;
    }

    public void setAvailableForMutualAid(boolean availableForMutualAid) {
        this.availableForMutualAid = availableForMutualAid;
    }

    public void setAvailableStatus(boolean availableStatus) {
        this.availableStatus = availableStatus;
    }

    public void setCrewSuppliedMileageFlag(boolean crewProvidedMileage) {
        this.crewProvidedMileage = crewProvidedMileage;
    }

    public void setNextStatusId(int nextStatusId) {
        this.nextStatusId = nextStatusId;
    }

    public void setPrevStatusId(int prevStatusId) {
        this.prevStatusId = prevStatusId;
    }

    public void setViewableIncidentStatus(boolean viewableIncidentStatus) {
        this.viewableIncidentStatus = viewableIncidentStatus;
    }

    /**
     * Compares getName() of both groups through NaturalOrderComparator, and the status settings
     * play no part.
     */
    @Override
    public int compareTo(VehicleStatusGroup otherVehicleStatusGroup) {
        return NaturalOrderComparator.compare(getName(), otherVehicleStatusGroup.getName());
    }
}
