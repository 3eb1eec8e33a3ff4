package com.pelrilio.torreren.model.entities.places;

import java.io.Serializable;

public class Post extends Place implements Serializable {
    public Post() {
        // Passes type code 3 to Place, unlike Landmark (2) and Facility (4).
        super(POST_TYPE);
    }
}
