package com.pelrilio.torreren.model.entities.vehicles;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The group a vehicle belongs to. The strings are copied out of the JSON (which is not
 * Serializable); a missing group has an empty name.
 */
public class VehicleGroup implements Serializable {
    private String name = "";
    private String description = "";

    public VehicleGroup(JSONObject group) {
        if (group != null) {
            name = group.optString("name", "");
            description = group.optString("description", "");
        }
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
