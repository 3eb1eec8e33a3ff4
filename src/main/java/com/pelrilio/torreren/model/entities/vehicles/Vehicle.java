/*
 * Models a fleet vehicle with its crew, GPS report, partner, vehicle group and the list of event
 * statuses it holds. Its parent group is a VehicleStatusGroup reached through getParentGroup, and
 * isAssignedToEvent scans the event statuses for an event id. getHeadingCode is a standalone
 * helper that turns a numeric heading string into one of sixteen compass codes. Vehicles sort by
 * name.
 */
package com.pelrilio.torreren.model.entities.vehicles;

import com.pelrilio.torreren.model.Partner;
import com.pelrilio.torreren.model.entities.FleetEntity;
import com.pelrilio.torreren.model.util.strings.NaturalOrderComparator;

import java.io.Serializable;
import java.util.List;

public class Vehicle extends FleetEntity implements Serializable, Comparable<Vehicle> {

    public static final String DEFAULT_VEHICLE_ICON = "/images/ambulance.png";
    private String crew;
    private String description;
    private List<EventStatus> eventStatuses;
    private VehicleGPS gps;
    private String name;
    private Partner partner;
    private String statusChangeTime;
    private int statusGroupId;
    private int userId;
    private VehicleGroup vehicleGroup;

    public Vehicle() {
        super(VEHICLE_TYPE);
    }

    /**
     * Parses the string as a float and rounds it to the nearest whole degree, then maps 0 to 360
     * onto sixteen ranges of about 22 degrees, with both 0–11 and 349–360 giving "N". Null,
     * unparsable text and headings that round outside 0–360 return null. Example: "22.6" rounds to
     * 23 and gives "NNE", while "360.5" rounds to 361 and gives null.
     */
    public static String getHeadingCode(String headingString) {
        if (headingString == null) {
            return null;
        }
        int heading;
        try {
            heading = Math.round(Float.parseFloat(headingString));
        } catch (NumberFormatException ex) {
            return null;
        }
        String headingCode = null;
        // The inner ranges follow each other without gaps from 0 to 360, so headingCode stays null
        // only when this outer check fails.
        if ((heading >= 0) && (heading <= 360)) {
            if ((heading >= 0) && (heading <= 11)) {
                headingCode = "N";
            } else if ((heading >= 12) && (heading <= 33)) {
                headingCode = "NNE";
            } else if ((heading >= 34) && (heading <= 56)) {
                headingCode = "NE";
            } else if ((heading >= 57) && (heading <= 78)) {
                headingCode = "ENE";
            } else if ((heading >= 79) && (heading <= 101)) {
                headingCode = "E";
            } else if ((heading >= 102) && (heading <= 123)) {
                headingCode = "ESE";
            } else if ((heading >= 124) && (heading <= 146)) {
                headingCode = "SE";
            } else if ((heading >= 147) && (heading <= 168)) {
                headingCode = "SSE";
            } else if ((heading >= 169) && (heading <= 191)) {
                headingCode = "S";
            } else if ((heading >= 192) && (heading <= 213)) {
                headingCode = "SSW";
            } else if ((heading >= 214) && (heading <= 236)) {
                headingCode = "SW";
            } else if ((heading >= 237) && (heading <= 258)) {
                headingCode = "WSW";
            } else if ((heading >= 259) && (heading <= 281)) {
                headingCode = "W";
            } else if ((heading >= 282) && (heading <= 303)) {
                headingCode = "WNW";
            } else if ((heading >= 304) && (heading <= 326)) {
                headingCode = "NW";
            } else if ((heading >= 327) && (heading <= 348)) {
                headingCode = "NNW";
            } else if ((heading >= 349) && (heading <= 360)) {
                headingCode = "N";
            }
        }
        return headingCode;
    }

    public String getCrew() {
        return crew;
    }

    public String getDescription() {
        return description;
    }

    public List<EventStatus> getEventStatuses() {
        return eventStatuses;
    }

    public VehicleGPS getGps() {
        return gps;
    }

    public String getName() {
        return name;
    }

    /**
     * Casts the inherited parentGroup to VehicleStatusGroup, so a parent of any other type makes
     * this throw ClassCastException, and a null parent returns null.
     */
    @Override
    public VehicleStatusGroup getParentGroup() {
        return (VehicleStatusGroup) parentGroup;
    }

    public Partner getPartner() {
        return partner;
    }

    public String getStatusChangeTime() {
        return statusChangeTime;
    }

    public int getStatusGroupId() {
        return statusGroupId;
    }

    public int getUserId() {
        return userId;
    }

    public VehicleGroup getVehicleGroup() {
        return vehicleGroup;
    }

    /**
     * Returns true as soon as one entry's event id equals eventId, and false when none does or the
     * list is empty. The list must be set (non-null) before this is called.
     */
    public boolean isAssignedToEvent(int eventId) {
        for (EventStatus eventStatus : eventStatuses) {
            if (eventId == eventStatus.getEventId()) {
                return true;
            }
        }
        return false;
    }

    public void setCrew(String crew) {
        this.crew = crew;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEventStatuses(List<EventStatus> eventStatuses) {
        this.eventStatuses = eventStatuses;
    }

    public void setGps(VehicleGPS gps) {
        this.gps = gps;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPartner(Partner partner) {
        this.partner = partner;
    }

    public void setStatusChangeTime(String statusChangeTime) {
        this.statusChangeTime = statusChangeTime;
    }

    public void setStatusGroupId(int statusGroupId) {
        this.statusGroupId = statusGroupId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVehicleGroup(VehicleGroup vehicleGroup) {
        this.vehicleGroup = vehicleGroup;
    }

    /**
     * Wraps the name, so name "12" gives "vehicle 12:".
     */
    @Override
    public String toString() {
        return "vehicle " + name + ":";
    }

    /**
     * Ordering looks only at name, delegated to NaturalOrderComparator.
     */
    @Override
    public int compareTo(Vehicle otherVehicle) {
        return NaturalOrderComparator.compare(name, otherVehicle.getName());
    }
}
