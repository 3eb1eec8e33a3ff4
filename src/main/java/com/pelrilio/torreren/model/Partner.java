/*
 * Holds one partner's incidents, vehicles and vehicle status groups. The list getters return the
 * stored lists themselves, so Fleet chains and reads them directly. Vehicles are linked to status
 * groups only inside setVehicles.
 */
package com.pelrilio.torreren.model;

import com.pelrilio.torreren.model.entities.FleetEntityGroup;
import com.pelrilio.torreren.model.entities.incidents.Incident;
import com.pelrilio.torreren.model.entities.vehicles.Vehicle;
import com.pelrilio.torreren.model.entities.vehicles.VehicleStatusGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Partner implements Serializable {
  private int partnerId;
  private String partnerName;
  private List<Incident> incidents = new ArrayList<Incident>();
  private List<Vehicle> vehicles = new ArrayList<Vehicle>();
  private List<VehicleStatusGroup> vehicleGroups = new ArrayList<VehicleStatusGroup>();

  public List<Incident> getIncidents() {
    return incidents;
  }

  public int getPartnerId() {
    return partnerId;
  }

  public String getPartnerName() {
    return partnerName;
  }

  public List<Vehicle> getVehicles() {
    return vehicles;
  }

  public void setIncidents(List<Incident> incidents) {
    this.incidents = incidents;
  }

  public void setPartnerId(int partnerId) {
    this.partnerId = partnerId;
  }

  public void setPartnerName(String partnerName) {
    this.partnerName = partnerName;
  }

  /**
   * WARNING MUST CALL THIS BEFORE SETTING THE VEHICLES
   */
  public void setVehicleGroups(LinkedList<VehicleStatusGroup> vehicleGroups) {
    this.vehicleGroups = vehicleGroups;
  }

  /**
   * For each vehicle, a group whose id equals its status-group id becomes its parent, with the
   * last match winning if ids repeat; with no match the parent is left unchanged. Each vehicle
   * also gets a back-reference to this partner.
   */
  public void setVehicles(List<Vehicle> vehicles) {
    this.vehicles = vehicles;

    // Set the Vehicles Status Groups
    for (Vehicle v : vehicles) {
      for (FleetEntityGroup g : this.vehicleGroups) {
        if (g.getId() == v.getStatusGroupId())
          v.setParentGroup(g);
      }

      v.setPartner(this);
    }
  }
}
