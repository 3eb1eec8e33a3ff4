/*
 * Models a named location with address, contact and exception details, shared by Facility,
 * Landmark and Post, which differ only by the type they pass to the constructor.
 * getFormattedAddress builds a display string from the address parts, and
 * descriptionContainsAddress checks whether the description already holds the street address and
 * state. Places sort by name through NaturalOrderComparator and print as their name.
 */
package com.pelrilio.torreren.model.entities.places;

import android.text.TextUtils;

import com.pelrilio.torreren.model.entities.EntityUtil;
import com.pelrilio.torreren.model.entities.FleetEntity;
import com.pelrilio.torreren.model.util.strings.NaturalOrderComparator;

import java.io.Serializable;

public class Place extends FleetEntity implements Serializable, Comparable<Place> {

    public static final String DEFAULT_PLACE_ICON = "/images/building.png";
    private String address1;
    private String address2;
    private String cadId;
    private String city;
    private String description;
    private boolean diversion;
    private boolean exception;
    private String exceptionDetails;
    private int markerType;
    private String name;
    private String phoneNumber;
    private String state;
    private int userId;
    private String zipCode;

    public Place(int type) {
        super(type);
    }

    /**
     * Returns true only when EntityUtil.fieldEmpty does not report the description empty and both
     * address1 and state, unless null, occur in it as substrings; city and zip code are not
     * checked. Example: description "A, S" with address1 "A" and state "S" gives true, and
     * changing state to "T" gives false. The place argument must not be null.
     */
    public static boolean descriptionContainsAddress(Place place) {
        String description = place.getDescription();
        String address = place.getAddress1();
        String state = place.getState();
        return !EntityUtil.fieldEmpty(description)
                && (address == null || description.contains(address))
                && (state == null || description.contains(state));
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCadId() {
        return cadId;
    }

    public String getCity() {
        return city;
    }

    public String getDescription() {
        return description;
    }

    public boolean getDiversion() {
        return diversion;
    }

    public boolean getException() {
        return exception;
    }

    public String getExceptionDetails() {
        return exceptionDetails;
    }

    /**
     * Appends each address part that is neither empty nor the literal text "null": the two address
     * lines end with a newline, and city, state and zip end with ", ". Example: address1 "A",
     * address2 unset, city "C", state empty and zip "Z" yield "A\nC, Z". With nothing set it
     * returns the empty string.
     */
    public String getFormattedAddress() {
        String address = "";
        if (!TextUtils.isEmpty(address1) && !address1.equals("null")) {
            address = address + address1 + "\n";
        }
        if (!TextUtils.isEmpty(address2) && !address2.equals("null")) {
            address = address + address2 + "\n";
        }
        if (!TextUtils.isEmpty(city) && !city.equals("null")) {
            address = address + city + ", ";
        }
        if (!TextUtils.isEmpty(state) && !state.equals("null")) {
            address = address + state + ", ";
        }
        if (!TextUtils.isEmpty(zipCode) && !zipCode.equals("null")) {
            address = address + zipCode + ", ";
        }
        // Strip the trailing separator
        if (address.endsWith("\n")) {
            // Reached only when no city, state or zip was appended, so the last part is an address
            // line and its single newline is dropped.
            address = address.substring(0, address.length() - 1);
        } else if (address.endsWith(", ")) {
            // Removes the ", " left after the last of city, state or zip.
            address = address.substring(0, address.length() - 2);
        }
        return address;
    }

    public int getMarkerType() {
        return markerType;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getState() {
        return state;
    }

    public int getUserId() {
        return userId;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setCadId(String cadId) {
        this.cadId = cadId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiversion(boolean diversion) {
        this.diversion = diversion;
    }

    public void setException(boolean exception) {
        this.exception = exception;
    }

    public void setExceptionDetails(String exceptionDetails) {
        this.exceptionDetails = exceptionDetails;
    }

    public void setMarkerType(int markerType) {
        this.markerType = markerType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * Returns the name alone, so it returns null when no name is set.
     */
    @Override
    public String toString() {
        return name;
    }

    /**
     * Ordering looks only at name, delegated to NaturalOrderComparator, so type, address and ids
     * play no part.
     */
    @Override
    public int compareTo(Place otherPlace) {
        return NaturalOrderComparator.compare(name, otherPlace.getName());
    }
}
