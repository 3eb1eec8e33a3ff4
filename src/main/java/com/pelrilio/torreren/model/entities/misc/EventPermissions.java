/*
 * Holds one permission string per event field and answers whether each field may be read. Setters
 * store the raw strings as given, and every canRead method passes its matching field to
 * hasReadRight, which grants read when the string is null or contains a lowercase "r". An instance
 * whose setters were never called therefore allows reading every field. The raw strings cannot be
 * read back, only tested.
 */
package com.pelrilio.torreren.model.entities.misc;

import java.io.Serializable;

public class EventPermissions implements Serializable {

    /**
     * Each of these seventeen fields is the permission string for the event field of the same
     * name, and null grants read.
     */
    private String appointmentTime;
    private String callTime;
    private String comments;
    private String dropoffAddress;
    private String dropoffDepartment;
    private String dropoffFacility;
    private String nature;
    private String patientFirstName;
    private String patientLastName;
    private String pickupAddress;
    private String pickupDepartment;
    private String pickupFacility;
    private String pickupPhone;
    private String pickupTime;
    private String priority;
    private String runNumber;
    private String type;

    /**
     * Shared test behind every canRead method: a case-sensitive substring match anywhere in the
     * string, so "r" and "rw" grant read while "R", "w" and the empty string deny it. Null grants
     * read, so a field whose permission was never set stays readable.
     */
    private static boolean hasReadRight(String value) {
        return (value == null) || (value.contains("r"));
    }

    /**
     * Example: after setAppointmentTime("w") this returns false, and with no setter call it
     * returns true.
     */
    public boolean canReadAppointmentTime() {
        return hasReadRight(appointmentTime);
    }

    public boolean canReadCallTime() {
        return hasReadRight(callTime);
    }

    public boolean canReadComments() {
        return hasReadRight(comments);
    }

    public boolean canReadDropoffAddress() {
        return hasReadRight(dropoffAddress);
    }

    public boolean canReadDropoffDepartment() {
        return hasReadRight(dropoffDepartment);
    }

    public boolean canReadDropoffFacility() {
        return hasReadRight(dropoffFacility);
    }

    public boolean canReadNature() {
        return hasReadRight(nature);
    }

    /**
     * Patient name fields follow the same rule as every other field, so no stricter default
     * applies when their permission is null.
     */
    public boolean canReadPatientFirstName() {
        return hasReadRight(patientFirstName);
    }

    public boolean canReadPatientLastName() {
        return hasReadRight(patientLastName);
    }

    public boolean canReadPickupAddress() {
        return hasReadRight(pickupAddress);
    }

    public boolean canReadPickupDepartment() {
        return hasReadRight(pickupDepartment);
    }

    public boolean canReadPickupFacility() {
        return hasReadRight(pickupFacility);
    }

    public boolean canReadPickupPhone() {
        return hasReadRight(pickupPhone);
    }

    public boolean canReadPickupTime() {
        return hasReadRight(pickupTime);
    }

    public boolean canReadPriority() {
        return hasReadRight(priority);
    }

    public boolean canReadRunNumber() {
        return hasReadRight(runNumber);
    }

    public boolean canReadType() {
        return hasReadRight(type);
    }

    /**
     * Setters accept any string, including null, and null restores the default of granting read.
     */
    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public void setCallTime(String callTime) {
        this.callTime = callTime;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setDropoffAddress(String dropoffAddress) {
        this.dropoffAddress = dropoffAddress;
    }

    public void setDropoffDepartment(String dropoffDepartment) {
        this.dropoffDepartment = dropoffDepartment;
    }

    public void setDropoffFacility(String dropoffFacility) {
        this.dropoffFacility = dropoffFacility;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public void setPatientFirstName(String patientFirstName) {
        this.patientFirstName = patientFirstName;
    }

    public void setPatientLastName(String patientLastName) {
        this.patientLastName = patientLastName;
    }

    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public void setPickupDepartment(String pickupDepartment) {
        this.pickupDepartment = pickupDepartment;
    }

    public void setPickupFacility(String pickupFacility) {
        this.pickupFacility = pickupFacility;
    }

    public void setPickupPhone(String pickupPhone) {
        this.pickupPhone = pickupPhone;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setRunNumber(String runNumber) {
        this.runNumber = runNumber;
    }

    public void setType(String type) {
        this.type = type;
    }
}
