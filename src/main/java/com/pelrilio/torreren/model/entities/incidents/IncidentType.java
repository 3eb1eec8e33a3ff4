/*
 * Serializable bean describing one kind of incident: its id, name, icon, owning user id, life
 * span, wheelchair flag and a mutual-aid value. Every getter returns its field and every setter
 * overwrites it, with no checks.
 */
package com.pelrilio.torreren.model.entities.incidents;

import java.io.Serializable;

public class IncidentType implements Serializable {

    /**
     * Stored as an int rather than a boolean, and nothing here limits it to 0 or 1.
     */
    private int availableForMutualAid;
    private String icon;
	private int id;
    /**
     * No unit or range check is applied here; any int is accepted.
     */
    private int lifeSpan;
    private String name;
    private int userId;
	private boolean wheelChair;

    public int getAvailableForMutualAid() {
        return availableForMutualAid;
    }

    public String getIcon() {
        return icon;
    }

	public int getId() {
        return id;
    }

    public int getLifeSpan() {
        return lifeSpan;
    }

    public String getName() {
        return name;
    }

    public int getUserId() {
        return userId;
    }

	public boolean getWheelChair() {
		return wheelChair;
	}

    public void setAvailableForMutualAid(int availableForMutualAid) {
        this.availableForMutualAid = availableForMutualAid;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLifeSpan(int lifeSpan) {
		this.lifeSpan = lifeSpan;
	}

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

	public void setWheelChair(boolean wheelChair) {
		this.wheelChair = wheelChair;
	}
}
