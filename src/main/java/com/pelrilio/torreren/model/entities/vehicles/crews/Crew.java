/*
 * Keeps a crew's members in the order they were added, as a fleet entity of the crew type. Members
 * are added one at a time and read back as an immutable snapshot.
 */
package com.pelrilio.torreren.model.entities.vehicles.crews;

import com.google.common.collect.ImmutableList;
import com.pelrilio.torreren.model.entities.FleetEntity;

import java.io.Serializable;
import java.util.LinkedList;

@SuppressWarnings("serial")
public class Crew extends FleetEntity implements Serializable {

	public LinkedList<CrewMember> crewMembers = new LinkedList<CrewMember>();

	public Crew() {
		super(CREW_TYPE);
	}

	public void addMember(CrewMember crewMember) {
		crewMembers.add(crewMember);
	}

	/**
	 * Builds a new ImmutableList on each call, so later additions never show in a snapshot already
	 * returned. Guava's builder rejects null elements, so a null member added earlier makes this
	 * throw.
	 */
	public ImmutableList<CrewMember> getCrewMembers() {
		return new ImmutableList.Builder<CrewMember>().addAll(crewMembers)
			.build();
	}

}
