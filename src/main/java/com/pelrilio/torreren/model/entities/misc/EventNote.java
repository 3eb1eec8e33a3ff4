package com.pelrilio.torreren.model.entities.misc;

import java.io.Serializable;

/**
 * A note entered on a call; times are the server's UTC strings.
 */
public class EventNote implements Serializable {

    private int id;
    private int eventId;
    private int userId;
    private int vehicleId;
    private String cadId;
    private String createdAt;
    private String updatedAt;
    private String deletedAt;
    private String reservationNumber;
    private String text;
    private String timestamp;
    private String typeName;

    public void setId(int id) {
        this.id = id;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setCadId(String cadId) {
        this.cadId = cadId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setReservationNumber(String reservationNumber) {
        this.reservationNumber = reservationNumber;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
