/*
 * Holds one event status entry: event and status ids, a common status name, the change time as
 * text and a heading-to latitude and longitude. Vehicle keeps a list of these, and
 * isAssignedToEvent matches on getEventId. There is no logic beyond plain accessors.
 */
package com.pelrilio.torreren.model.entities.vehicles;

import java.io.Serializable;

public class EventStatus implements Serializable {

    private String commonStatusName;
    private int eventId;
    /**
     * The heading-to coordinates are doubles that default to 0 when never set, so a real 0,0
     * cannot be told apart from unset.
     */
    private double headingToLat;
    private double headingToLon;
    private String statusChangeTime;
    private int statusId;

    public String getCommonStatusName() {
        return commonStatusName;
    }

    public int getEventId() {
        return eventId;
    }

    public double getHeadingToLat() {
        return headingToLat;
    }

    public double getHeadingToLon() {
        return headingToLon;
    }

    public String getStatusChangeTime() {
        return statusChangeTime;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setCommonStatusName(String commonStatusName) {
        this.commonStatusName = commonStatusName;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setHeadingToLat(double headingToLat) {
        this.headingToLat = headingToLat;
    }

    public void setHeadingToLon(double headingToLon) {
        this.headingToLon = headingToLon;
    }

    public void setStatusChangeTime(String statusChangeTime) {
        this.statusChangeTime = statusChangeTime;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }
}
