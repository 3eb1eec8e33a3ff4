/*
 * A Place whose constructor fixes its type to LANDMARK_TYPE.
 */
package com.pelrilio.torreren.model.entities.places;

import java.io.Serializable;

public class Landmark extends Place implements Serializable {
    public Landmark() {
        super(LANDMARK_TYPE);
    }
}
