package com.pelrilio.torreren.model.util.exceptions;

/** The vehicle statuses do not form a closed call cycle. */
public class InvalidCallCycleException extends Exception {
}
