package com.pelrilio.torreren.model.util.exceptions;

/** No vehicle status is marked as the available status. */
public class NoAvailableStatusException extends Exception {
}
