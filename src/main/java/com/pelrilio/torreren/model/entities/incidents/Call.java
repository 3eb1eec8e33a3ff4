/*
 * Holds one call: an Incident plus lists of odometer entries and timestamps, each keyed by a
 * status id. The add methods are synchronized and go through a private lookup that finds the first
 * entry with a given status id and can remove it. In overwrite mode a new entry replaces the old
 * one; otherwise the existing entry stays and the add reports false. isNew and endOfCallShown are
 * plain flags for callers.
 */
package com.pelrilio.torreren.model.entities.incidents;

import com.pelrilio.torreren.model.entities.misc.OdometerEntry;
import com.pelrilio.torreren.model.entities.misc.Timestamp;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * A unique call is composed of an incident, mileages, and timestamps.
 */

public class Call implements Serializable {

    private Incident incident;
    private LinkedList<OdometerEntry> mileages;
    private LinkedList <Timestamp> timestamps;
    private boolean isNew = true;
    private boolean endOfCallShown = false;

    public Call() {
        timestamps = new LinkedList<Timestamp>();
        mileages = new LinkedList<OdometerEntry>();
    }

    /**
     * Linear scan that returns the first entry whose status id matches, or null if none does. With
     * remove set, it also drops that entry. Only the first match is touched.
     */
    private OdometerEntry getMileage(int statusId, boolean remove) {
        for (int i = 0; i < mileages.size(); ++i) {
            OdometerEntry mileage = mileages.get(i);
            if (mileage.getStatusId() == statusId) {
                if (remove) {
                    mileages.remove(i);
                }
                return mileage;
            }
        }
        return null;
    }

    private Timestamp getTimestamp(int statusId, boolean remove) {
        for (int i = 0; i < timestamps.size(); ++i) {
            Timestamp timestamp = timestamps.get(i);
            if (timestamp.getStatusId() == statusId) {
                if (remove) {
                    timestamps.remove(i);
                }
                return timestamp;
            }
        }
        return null;
    }

    public synchronized boolean addMileage(OdometerEntry mileage, boolean overwrite) {
        // With overwrite true, the lookup removes any old entry for that status and the new one is
        // appended at the end. With overwrite false, an existing entry makes the method return
        // false and nothing changes. For example, adding status 3 twice without overwrite keeps
        // the first entry.
        if (getMileage(mileage.getStatusId(), overwrite) != null && !overwrite) {
            return false;
        }
        mileages.add(mileage);
        return true;
    }

    public synchronized void addMileages(List<OdometerEntry> mileages, boolean overwrite) {
        if (mileages != null) {
            for (OdometerEntry mileage : mileages) {
                addMileage(mileage, overwrite);
            }
        }
    }

    /**
     * Same as the two-argument form with overwrite true, so a later entry replaces an earlier one
     * with the same status id.
     */
    public synchronized void addMileages(List<OdometerEntry> mileages) {
        if (mileages != null) {
            for (OdometerEntry mileage : mileages) {
                addMileage(mileage, true);
            }
        }
    }

    /**
     * statusId is unboxed for the lookup, so passing null throws NullPointerException.
     */
    public synchronized boolean addTimestamp(Integer statusId, Long time, boolean overrite) {
        if (getTimestamp(statusId, overrite) != null && !overrite) {
            return false;
        }
        timestamps.add(new Timestamp(statusId, time));
        return true;
    }

    /**
     * Appends without the status-id check, so two timestamps can share a status; the lookup then
     * finds only the earlier one.
     */
    public synchronized void addTimestamps(List<Timestamp> timestamps) {
        if (timestamps != null) {
            this.timestamps.addAll(timestamps);
        }
    }

    public Incident getIncident() {
        return incident;
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public LinkedList<OdometerEntry> getOdometerEntries() {
        return mileages;
    }

    public LinkedList<Timestamp> getTimestamps() {
        return timestamps;
    }

    public boolean isEndOfCallShown() {
        return endOfCallShown;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setEndOfCallShown(boolean endOfCallShown) {
        this.endOfCallShown = endOfCallShown;
    }

    /**
     * Returns this so the setter can be chained, as in new Call().setIncident(incident).
     */
    public Call setIncident(Incident incident) {
        this.incident = incident;
        return this;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }



}
