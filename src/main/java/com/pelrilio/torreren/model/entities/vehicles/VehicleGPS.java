/*
 * Holds one vehicle's GPS report: accuracy, altitude, current and average speed, device and phone
 * identifiers, a geocoded address, the heading, and the ids and time of the latest and previous
 * updates. It has no logic, and every field is set and read through plain accessors, with the
 * heading and update time kept as strings.
 */
package com.pelrilio.torreren.model.entities.vehicles;

import java.io.Serializable;

public class VehicleGPS implements Serializable {

    private double accuracy;
    private double altitude;
    private double averageSpeed;
    private String deviceId;
    private String geocodeAddress;
    /**
     * Kept as text; Vehicle.getHeadingCode takes such a string, parses it, and returns null if it
     * is not numeric.
     */
    private String heading;
    /**
     * lastUpdateId and previousUpdateId are separate fields that nothing here moves one into the
     * other, so callers set both.
     */
    private long lastUpdateId;
    private String lastUpdateTime;
    private String phoneNumber;
    private long previousUpdateId;
    private double speed;
    private String type;

    public double getAccuracy() {
        return accuracy;
    }

    public double getAltitude() {
        return altitude;
    }

    public double getAverageSpeed() {
        return averageSpeed;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getGeocodeAddress() {
        return geocodeAddress;
    }

    public String getHeading() {
        return heading;
    }

    public long getLastUpdateId() {
        return lastUpdateId;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public long getPreviousUpdateId() {
        return previousUpdateId;
    }

    public double getSpeed() {
        return speed;
    }

    public String getType() {
        return type;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setAverageSpeed(double averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    /**
     * Writes deviceId although named device_id, so anything that finds setters by property name
     * sees device_id for writing and deviceId for reading.
     */
    public void setDevice_id(String device_id) {
        this.deviceId = device_id;
    }

    public void setGeocodeAddress(String geocodeAddress) {
        this.geocodeAddress = geocodeAddress;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setLastUpdateId(long lastUpdateId) {
        this.lastUpdateId = lastUpdateId;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPreviousUpdateId(long previousUpdateId) {
        this.previousUpdateId = previousUpdateId;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setType(String type) {
        this.type = type;
    }
}
