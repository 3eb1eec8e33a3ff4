/*
 * Holds one crew member's names and qualification as a fleet entity of the crew-member type.
 * Either a single full name is given, or first and last names from which the full name is built
 * with the last name first.
 */
package com.pelrilio.torreren.model.entities.vehicles.crews;

import com.pelrilio.torreren.model.entities.FleetEntity;

import app.util.TextBuilder;

import java.io.Serializable;

@SuppressWarnings("serial")
public class CrewMember extends FleetEntity implements Serializable {

	private String fullName;
	private String firstName;
	private String lastName;
	private String qualification;

	/**
	 * Only the full name is set here, so first name, last name and qualification stay null.
	 */
	public CrewMember(String fullName) {
		super(CREW_MEMBER_TYPE);
		this.fullName = fullName;
	}

	public CrewMember(String firstName, String lastName, String qualification) {
		super(CREW_MEMBER_TYPE);
		this.firstName = firstName;
		this.lastName = lastName;
		// Joins in last name, comma, first name order, so it matches the shape of a full name
		// given directly.
		this.fullName = TextBuilder.concat(lastName, ", ", firstName);
		this.qualification = qualification;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getFullName() {
		return fullName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getQualification() {
		return qualification;
	}

}
