/*
 * Models a fleet's vehicle statuses as a ring of next and previous links that starts and ends at
 * the available status, the one at position 1. Construction finds that status, then follows next
 * ids to build the call cycle, rejecting a chain that stops, points to an unknown id or loops
 * without returning. The contains methods walk the links forward or backward from a given status
 * and stop on reaching the available status, on a missing link or on a repeat. Integer.MAX_VALUE
 * stands for no link throughout.
 */
package com.pelrilio.torreren.model;

import com.pelrilio.torreren.model.entities.vehicles.VehicleStatusGroup;
import com.pelrilio.torreren.model.util.exceptions.InvalidCallCycleException;
import com.pelrilio.torreren.model.util.exceptions.NoAvailableStatusException;

import java.util.ArrayList;
import java.util.List;

public class MdtVehicleStatuses {
  private List<VehicleStatusGroup> allStatuses;
  private VehicleStatusGroup availableStatus;
  private List<VehicleStatusGroup> callCycle;

  /**
   * findAvailableStatus must run first because createCallCycle starts from availableStatus.
   */
  public MdtVehicleStatuses(List<VehicleStatusGroup> l) throws InvalidCallCycleException,
      NoAvailableStatusException {
    this.allStatuses = l;
    this.availableStatus = findAvailableStatus();
    this.callCycle = createCallCycle();
  }

  /**
   * E.g. available id 1 with next 4, 4 with next 7, and 7 with next 1 gives [1, 4, 7]; an
   * available status whose next is its own id gives just [available].
   */
  private List<VehicleStatusGroup> createCallCycle() throws InvalidCallCycleException {
    List<VehicleStatusGroup> l = new ArrayList<VehicleStatusGroup>();

    int availableId = availableStatus.getId();
    l.add(availableStatus);

    VehicleStatusGroup nextCall = availableStatus;
    while (nextCall.getNextStatusId() != availableId) {
      // Means the call cycle consists of multiple Status's and is NOT a cycle, but a LINKED LIST
      if (nextCall.getNextStatusId() == Integer.MAX_VALUE)
        throw new InvalidCallCycleException();

      nextCall = findStatusById(nextCall.getNextStatusId());

      // Means the call cycle is broken
      if (nextCall == null)
        throw new InvalidCallCycleException();

      // Means the next ids loop without returning to the available status
      if (l.contains(nextCall))
        throw new InvalidCallCycleException();

      l.add(nextCall);
    }

    return l;
  }

  /**
   * Takes the first status at position 1 in list order; any later ones are ignored.
   */
  private VehicleStatusGroup findAvailableStatus() throws NoAvailableStatusException {
    for (VehicleStatusGroup v : allStatuses)
      if (v.getPosition() == 1)
        return v;

    throw new NoAvailableStatusException();
  }

  /**
   * Seeding visited with the available id makes the walk stop on reaching it, so the available
   * status itself never matches, and a from equal to the available id returns false at once. Name
   * comparison is exact and case-sensitive.
   */
  public boolean containsNextStatusInCycle(int from, String commonStatusName) {
    boolean output = false;

    VehicleStatusGroup next = findStatusById(from);
    List<Integer> visited = new ArrayList<Integer>();
    visited.add(availableStatus.getId());
    while (next != null && !visited.contains(next.getId())) {
      if (next.getCommonStatusName().equals(commonStatusName)) {
        output = true;
        break;
      } else {
        visited.add(next.getId());
        next = this.findStatusById(next.getNextStatusId());
      }
    }

    return output;
  }

  /**
   * @param from
   *          The Status from which will be searched for presence of commonStatusName
   * @param commonStatusName
   *          The "common status name" that could possibly be found in from's lineage
   * @return TRUE if commonStatusName is currently in from's lineage, otherwise FALSE
   */
  public boolean containsPrevStatusInCycle(int from, String commonStatusName) {
    boolean output = false;

    VehicleStatusGroup prev = findStatusById(from);
    List<Integer> visited = new ArrayList<Integer>();
    visited.add(availableStatus.getId());

    while (prev != null && !visited.contains(prev.getId())) {
      if (prev.getCommonStatusName().equals(commonStatusName)) {
        output = true;
        break;
      } else {
        visited.add(prev.getId());
        prev = this.findStatusById(prev.getPrevStatusId());
      }
    }

    return output;
  }

  /**
   * True if the name lies anywhere between from, inclusive, and the available status in either
   * direction.
   */
  public boolean containsStatusInCycle(int statusId, String commonStatusName) {
    return containsNextStatusInCycle(statusId, commonStatusName) || containsPrevStatusInCycle(statusId, commonStatusName);
  }

  /**
   * Integer.MAX_VALUE is the no-link marker and maps to null, which ends every walk.
   */
  public VehicleStatusGroup findStatusById(int id) {
    if (id == Integer.MAX_VALUE)
      return null;

    for (VehicleStatusGroup v : allStatuses)
      if (v.getId() == id)
        return v;

    return null;
  }

  public List<VehicleStatusGroup> getAllStatuses() {
    return allStatuses;
  }

  public VehicleStatusGroup getAvailableStatus() {
    return availableStatus;
  }

  public List<VehicleStatusGroup> getCallCycle() {
    return callCycle;
  }

  /**
   * The status whose next link returns to available; when the cycle holds only the available
   * status, that status is returned.
   */
  public VehicleStatusGroup getLastStatus() {
    return callCycle.get(callCycle.size() - 1);
  }

  /**
   * Same walk as the name version, but matches status id toStatusId.
   */
  public boolean containsNextStatusInCycle(int fromStatusId, int toStatusId) {
    boolean output = false;

    VehicleStatusGroup next = this.findStatusById(fromStatusId);

    List<Integer> visited = new ArrayList<Integer>();
    visited.add(availableStatus.getId());
    while (next != null && !visited.contains(next.getId())) {
      if (next.getId() == toStatusId) {
        output = true;
        break;
      } else {
        visited.add(next.getId());
        next = this.findStatusById(next.getNextStatusId());
      }
    }

    return output;
  }

  /**
   * Mirrors the forward id walk, following previous links.
   */
  public boolean containsPrevStatusInCycle(int fromStatusId, int toStatusId) {
    boolean output = false;

    VehicleStatusGroup prev = this.findStatusById(fromStatusId);

    List<Integer> visited = new ArrayList<Integer>();
    visited.add(availableStatus.getId());
    while (prev != null && !visited.contains(prev.getId())) {
      if (prev.getId() == toStatusId) {
        output = true;
        break;
      } else {
        visited.add(prev.getId());
        prev = this.findStatusById(prev.getPrevStatusId());
      }
    }

    return output;
  }
}
