package com.pelrilio.torreren.model.entities;

import java.io.Serializable;

/**
 * A group that map items belong to (a vehicle status, an incident group). Concrete, because Gson
 * restores it from the calls cache.
 */
public class FleetEntityGroup extends FleetEntity implements Serializable {
    private String name;
    private String color;
    private String description;
    private int userId;
    private int position;
    private String abbreviation;
    private String commonStatusName;

    public FleetEntityGroup(int entityType) {
        super(entityType);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getCommonStatusName() {
        return commonStatusName;
    }

    public void setCommonStatusName(String commonStatusName) {
        this.commonStatusName = commonStatusName;
    }
}
