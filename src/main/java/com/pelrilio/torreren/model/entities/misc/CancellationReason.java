package com.pelrilio.torreren.model.entities.misc;

import java.io.Serializable;

/**
 * A reason the crew can give for cancelling a call, as loaded at sign-in.
 */
public class CancellationReason implements Serializable {

    private int id;
    private String cadId;
    private int userId;
    private boolean feActive;
    private String status;
    private String description;

    public void setId(int id) {
        this.id = id;
    }

    public void setCadId(String cadId) {
        this.cadId = cadId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setFeActive(boolean feActive) {
        this.feActive = feActive;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
