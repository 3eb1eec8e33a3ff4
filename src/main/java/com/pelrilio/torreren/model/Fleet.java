/*
 * Holds the in-memory fleet state: own vehicles, incidents, places, incident types, the user, and
 * partners that each carry their own vehicles and incidents. Lookups scan own data and, when
 * asked, partner data by chaining per-list iterators; methods that return lists build new ones.
 * Setters keep the given lists and recompute each own incident's pending or assigned group from
 * its vehicle links, so incident types, vehicles and partners should be loaded before incidents.
 * The partner map is read and replaced under one lock, but chained iterators walk the partner
 * lists after that lock is released.
 */
package com.pelrilio.torreren.model;

import com.google.common.collect.Iterators;
import com.pelrilio.torreren.model.entities.FleetEntity;
import com.pelrilio.torreren.model.entities.incidents.Incident;
import com.pelrilio.torreren.model.entities.incidents.IncidentGroup;
import com.pelrilio.torreren.model.entities.incidents.IncidentType;
import com.pelrilio.torreren.model.entities.places.Facility;
import com.pelrilio.torreren.model.entities.places.Landmark;
import com.pelrilio.torreren.model.entities.places.Place;
import com.pelrilio.torreren.model.entities.places.Post;
import com.pelrilio.torreren.model.entities.vehicles.EventStatus;
import com.pelrilio.torreren.model.entities.vehicles.Vehicle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Fleet implements Serializable {
  /**
   * Shared group objects given to incidents: pending when no vehicle is linked, assigned
   * otherwise.
   */
  public static final IncidentGroup pending = new IncidentGroup(-1, "red", "Pending");
  public static final IncidentGroup assigned = new IncidentGroup(1, "green", "Assigned");

  /**
   * Monitor for every read and replacement of the partners map; the empty array serves only as the
   * lock object.
   */
  private final Object partnersLock = new Object[0];

  private List<Vehicle> vehicles = new ArrayList<Vehicle>();
  private List<Incident> incidents = new ArrayList<Incident>();
  private HashMap<Integer, Partner> partners = new HashMap<Integer, Partner>();
  private List<Landmark> landmarks = new ArrayList<Landmark>();
  private List<Post> posts = new ArrayList<Post>();
  private List<Facility> facilities = new ArrayList<Facility>();
  private HashMap<Integer, IncidentType> incidentTypes = new HashMap<Integer, IncidentType>();
  private User user = null;

  /**
   * Collects the vehicle's event ids, skipping Integer.MAX_VALUE as the no-event marker, then
   * returns own and partner incidents the vehicle responds to or is linked to by event; e.g.
   * vehicle 5 with event ids 12 and MAX_VALUE matches incidents with responder 5 or id 12.
   */
  public List<Incident> findAssignedIncidents(Vehicle vehicle) {
    int vId = vehicle.getId();

    List<Incident> output = new ArrayList<Incident>();

    List<Integer> assignments = new ArrayList<Integer>();
    for (EventStatus es : vehicle.getEventStatuses()) {
      int eventId = es.getEventId();
      if (eventId != Integer.MAX_VALUE)
        assignments.add(eventId);
    }

    Iterator<Incident> incidentsIt = this.getAllIncidentsIterator(true);
    Incident i;

    while (incidentsIt.hasNext()) {
      i = incidentsIt.next();

      if (i.getResponderId() == vId || assignments.contains(i.getId())) {
        output.add(i);
        continue;
      }
    }

    return output;
  }

  /**
   * Linear scan that returns the first incident with the id, or null; partners widens the scan to
   * partner incidents after the own ones.
   */
  public Incident findIncidentById(int id, boolean partners) {
    Iterator<Incident> i = getAllIncidentsIterator(partners);

    Incident incident;
    while (i.hasNext()) {
      incident = i.next();

      if (incident.getId() == id)
        return incident;
    }

    return null;
  }

  /**
   * Own and partner vehicles either assigned to the incident's event or named as its responder; an
   * empty result is what marks an incident pending.
   */
  public List<Vehicle> findRelatedVehicles(Incident e) {
    LinkedList<Vehicle> output = new LinkedList<Vehicle>();

    int eId = e.getId();

    Iterator<Vehicle> vehicles = this.getAllVehiclesIterator(true);
    Vehicle v;
    while (vehicles.hasNext()) {
      v = vehicles.next();

      if (v.isAssignedToEvent(eId) || e.getResponderId() == v.getId())
        output.add(v);
    }

    return output;
  }

  public Vehicle findVehicleById(int vehicleId, boolean partners) {
    Iterator<Vehicle> i = getAllVehiclesIterator(partners);

    Vehicle v;
    while (i.hasNext()) {
      v = i.next();

      if (v.getId() == vehicleId)
        return v;
    }

    return null;
  }

  /**
   * Only the list of partner iterators is built under the lock; the returned iterator walks own
   * incidents first, then the partner lists, after the lock is released, using the partner map as
   * it stood at this call.
   */
  public Iterator<Incident> getAllIncidentsIterator(boolean includePartners) {
    if (includePartners) {
      ArrayList<Iterator<Incident>> lists = new ArrayList<Iterator<Incident>>();
      lists.add(incidents.iterator());

      synchronized (partnersLock) {
        for (Partner p : partners.values())
          lists.add(p.getIncidents().iterator());
      }

      return Iterators.concat(lists.iterator());
    } else {
      return incidents.iterator();
    }
  }

  /**
   * Copies own incidents, then each partner's, in the map's iteration order.
   */
  public List<Incident> getAllIncidentsList(boolean includePartners) {
    ArrayList<Incident> output = new ArrayList<Incident>();
    output.addAll(incidents);

    if (includePartners) {
      synchronized (partnersLock) {
        for (Partner p : partners.values()) {
          output.addAll(p.getIncidents());
        }
      }
    }

    return output;
  }

  @SuppressWarnings("unchecked")
  public Iterator<Place> getAllPlacesIterator() {
    // Order is facilities, then posts, then landmarks.
    return Iterators.concat(facilities.iterator(), posts.iterator(), landmarks.iterator());
  }

  public Iterator<Vehicle> getAllVehiclesIterator(boolean includePartners) {
    if (includePartners) {
      ArrayList<Iterator<Vehicle>> lists = new ArrayList<Iterator<Vehicle>>();
      lists.add(vehicles.iterator());

      synchronized (partnersLock) {
        for (Partner p : partners.values()) {
          lists.add(p.getVehicles().iterator());
        }
      }

      return Iterators.concat(lists.iterator());
    } else {
      return vehicles.iterator();
    }
  }

  public List<Vehicle> getAllVehiclesList(boolean includePartners) {
    if (includePartners)
      throw new RuntimeException("Not Implemented");

    return new ArrayList<Vehicle>(vehicles);
  }

  public List<Facility> getFacilities() {
    return new ArrayList<Facility>(facilities);
  }

  /**
   * Own incidents only: an incident is kept when no vehicle is linked, or when at least one linked
   * vehicle's parent group allows viewing incident status; |= checks every vehicle without
   * stopping early.
   */
  public List<Incident> getFilteredIncidentsByStatus() {
    List<Incident> output = new ArrayList<Incident>();
    for (Incident i : incidents) {
      List<Vehicle> vehicles = findRelatedVehicles(i);

      boolean visible = false;
      if (vehicles.isEmpty())
        visible = true;
      else {
        for (Vehicle v : vehicles) {
          visible |= v.getParentGroup().isViewableIncidentStatus();
        }
      }

      if (visible)
        output.add(i);
    }

    return output;
  }

  /**
   * Chains, in order, own vehicles, status-filtered own incidents (computed now), then each
   * optional group; partner incidents are not status-filtered. Raw types let iterators of
   * different entity types join into one FleetEntity iterator.
   */
  public Iterator<FleetEntity> getFleetEntities(boolean includePartnerVehicles,
      boolean includePartnerIncidents, boolean includePosts, boolean includeLandmarks,
      boolean includeFacilities) {
    @SuppressWarnings("rawtypes")
    ArrayList<Iterator> lists = new ArrayList<Iterator>();
    lists.add(vehicles.iterator());
    lists.add(this.getFilteredIncidentsByStatus().iterator());

    if (includePartnerVehicles) {
      synchronized (partnersLock) {
        for (Partner p : partners.values()) {
          lists.add(p.getVehicles().iterator());
        }
      }
    }

    if (includePartnerIncidents) {
      synchronized (partnersLock) {
        for (Partner p : partners.values()) {
          lists.add(p.getIncidents().iterator());
        }
      }
    }

    if (includePosts)
      lists.add(posts.iterator());

    if (includeLandmarks)
      lists.add(landmarks.iterator());

    if (includeFacilities)
      lists.add(facilities.iterator());

    @SuppressWarnings({"unchecked", "rawtypes"})
    Iterator<FleetEntity> output = (Iterator<FleetEntity>) Iterators.concat((Iterator) lists.iterator());

    return output;
  }

  /**
   * Returns null for an unknown type id.
   */
  public IncidentType getIncidentType(int type) {
    return incidentTypes.get(type);
  }

  public List<Landmark> getLandmarks() {
    return new ArrayList<Landmark>(landmarks);
  }

  public List<Incident> getPartnerIncidentsList() {
    List<Incident> output = new ArrayList<Incident>();
    synchronized (partnersLock) {
      for (Partner p : partners.values()) {
        output.addAll(p.getIncidents());
      }
    }

    return output;
  }

  public List<Vehicle> getPartnerVehiclesList() {
    List<Vehicle> output = new ArrayList<Vehicle>();
    synchronized (partnersLock) {
      for (Partner p : partners.values()) {
        output.addAll(p.getVehicles());
      }
    }

    return output;
  }

  public List<Post> getPosts() {
    return new ArrayList<Post>(posts);
  }

  public User getUser() {
    return user;
  }

  public boolean hasPartners() {
    return !partners.isEmpty();
  }

  public void setFacilities(List<Facility> facilities) {
    this.facilities = facilities;
  }

  /**
   * Replaces the map; a repeated id keeps the last type. Must run before setIncidents for icons
   * and types to be attached.
   */
  public void setIncidentTypes(List<IncidentType> types) {
    this.incidentTypes = new HashMap<Integer, IncidentType>();
    for (IncidentType type : types) {
      incidentTypes.put(type.getId(), type);
    }
  }

  /**
   * Attaches icon and type when the type id is known, and chooses pending or assigned through
   * findRelatedVehicles, which reads the current own and partner vehicles; if those are not loaded
   * yet, every incident may end up pending.
   */
  public void setIncidents(List<Incident> incidents) {
    for (Incident i : incidents) {
      if (incidentTypes.containsKey(i.getEventTypeId())) {
        IncidentType type = incidentTypes.get(i.getEventTypeId());

        i.setIcon(type.getIcon());
        i.setIncidentType(type);
      }

      // Set the Incident parent groups
      if (findRelatedVehicles(i).size() == 0)
        i.setParentGroup(pending);
      else
        i.setParentGroup(assigned);
    }

    this.incidents = incidents;
  }

  public void setLandmarks(List<Landmark> landmarks) {
    this.landmarks = landmarks;
  }

  /**
   * Entries whose partner id is not in the map are skipped, so setPartners must come first.
   * Partner incidents are grouped by responder alone: Integer.MAX_VALUE means none, giving
   * pending.
   */
  public void setPartnerIncidents(HashMap<Integer, List<Incident>> partnerIncidents) {
    synchronized (partnersLock) {
      for (Map.Entry<Integer, List<Incident>> e : partnerIncidents.entrySet()) {
        int id = e.getKey();
        List<Incident> incidents = e.getValue();

        Partner p = partners.get(id);
        if (p == null)
          continue;

        p.setIncidents(incidents);

        for (Incident i : incidents) {
          i.setPartner(p);

          if (i.getResponderId() == Integer.MAX_VALUE)
            i.setParentGroup(pending);
          else
            i.setParentGroup(assigned);
        }
      }
    }
  }

  /**
   * Groups vehicles by user id, matched against partner ids; vehicles of unknown partners are
   * dropped, and partners absent from the input keep their previous vehicles. Each partner's
   * status groups must already be set so Partner.setVehicles can link them.
   */
  public void setPartnerVehicles(List<Vehicle> vehicles) {
    synchronized (partnersLock) {
      HashMap<Integer, List<Vehicle>> m = new HashMap<Integer, List<Vehicle>>();
      for (Vehicle v : vehicles) {
        if (m.containsKey(v.getUserId()))
          m.get(v.getUserId()).add(v);
        else {
          List<Vehicle> l = new ArrayList<Vehicle>();
          l.add(v);
          m.put(v.getUserId(), l);
        }
      }

      for (Map.Entry<Integer, List<Vehicle>> e : m.entrySet()) {
        int userId = e.getKey();
        Partner p = partners.get(userId);

        if (p == null)
          continue;

        p.setVehicles(e.getValue());
      }
    }
  }

  /**
   * Builds a new map under the lock; a repeated partner id keeps the last partner, and previously
   * held partners with their vehicles and incidents are replaced.
   */
  public void setPartners(List<Partner> partners) {
    synchronized (partnersLock) {
      this.partners = new HashMap<Integer, Partner>();
      for (Partner p : partners) {
        this.partners.put(p.getPartnerId(), p);
      }
    }
  }

  public void setPosts(List<Post> posts) {
    this.posts = posts;
  }

  public void setUser(User user) {
    this.user = user;
  }

  /**
   * Only own incidents are regrouped here; partner incident groups depend on responder ids and
   * stay unchanged.
   */
  public void setVehicles(List<Vehicle> vehicles) {
    this.vehicles = vehicles;

    // Re-Categorize the Incidents
    for (Incident i : incidents) {
      if (findRelatedVehicles(i).size() == 0)
        i.setParentGroup(pending);
      else
        i.setParentGroup(assigned);
    }
  }
}
