/*
 * Pairs a status id with a time value; both are boxed so either may be null, the constructor sets
 * both, and the setters replace them.
 */
package com.pelrilio.torreren.model.entities.misc;

import java.io.Serializable;

public class Timestamp implements Serializable {

    private Integer statusId;
    private Long time;

    public Timestamp(Integer statusId, Long time) {
        this.statusId = statusId;
        this.time = time;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public Long getTime() {
        return time;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public void setTime(Long time) {
        this.time = time;
    }
}
