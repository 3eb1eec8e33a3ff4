/*
 * Records start and end odometer readings for one vehicle, event and status, and derives the
 * distance between them.
 */
package com.pelrilio.torreren.model.entities.misc;

import java.io.Serializable;
import java.math.BigDecimal;

public class OdometerEntry implements Serializable {

    private double endOdometer;
    private int eventId;
    private double startOdometer;
    private int statusId;
    private int vehicleId;

    public double getEndOdometer() {
        return endOdometer;
    }

    public int getEventId() {
        return eventId;
    }

    /**
     * Subtracts through BigDecimal.valueOf, which uses each double's shortest decimal string, so
     * readings 100.3 and 100.1 give exactly 0.2 instead of the slightly-off result of plain double
     * subtraction. The result is not clamped, so an end reading below the start gives a negative
     * value.
     */
    public double getMileage() {
        BigDecimal endOdometer = BigDecimal.valueOf(this.endOdometer);
        BigDecimal startOdometer = BigDecimal.valueOf(this.startOdometer);
        return endOdometer.subtract(startOdometer).doubleValue();
    }

    public double getStartOdometer() {
        return startOdometer;
    }

    public int getStatusId() {
        return statusId;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public void setEndOdometer(double endOdometer) {
        this.endOdometer = endOdometer;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setStartOdometer(double startOdometer) {
        this.startOdometer = startOdometer;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }
}
