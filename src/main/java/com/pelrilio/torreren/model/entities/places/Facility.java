/*
 * A Place whose constructor fixes its type to FACILITY_TYPE.
 */
package com.pelrilio.torreren.model.entities.places;

import java.io.Serializable;

public class Facility extends Place implements Serializable {
    public Facility() {
        super(FACILITY_TYPE);
    }
}
