/*
 * An incident is a FleetEntity of INCIDENT_TYPE holding one job's details: times, pickup and
 * dropoff places, patient name, partner, type, status and notes data. Most setters store the raw
 * value as given. The setters for comments, dropoff and pickup facility, nature and run number
 * instead strip a leading label such as "Nature: " and turn null or the text "null" into an empty
 * string. hasHiddenFields applies EntityUtil.fieldEmpty's rules to the patient names.
 */
package com.pelrilio.torreren.model.entities.incidents;

import com.pelrilio.torreren.model.MapPoint;
import com.pelrilio.torreren.model.Partner;
import com.pelrilio.torreren.model.entities.EntityUtil;
import com.pelrilio.torreren.model.entities.FleetEntity;

import java.io.Serializable;

public class Incident extends FleetEntity implements Serializable{


	/**
	 * Icon path constant; the constructor does not assign it, so the inherited icon stays null
	 * until setIcon is called.
	 */
	public static final String DEFAULT_INCIDENT_ICON = "images/genericeventicon.png";
	private String appointmentTime;
	private boolean active;
	private String caption;
	private String comments;
	private String creationTime;
	private String deactivatedTime;
	/**
	 * The dropoff location has its own MapPoint, separate from the inherited mapPoint; neither
	 * setter touches the other.
	 */
	private MapPoint dropoffMapPoint;
	private String dropoffAddress;
	private String dropoffDepartment;
	private String dropoffFacility;
	/**
	 * Landmarks are ints that default to 0, unlike the String facility fields.
	 */
	private int dropoffLandmark;
	private String mdtComments;
	private String nature;
	private String notesUpdatedAt;
	private Partner partner;
	private String patientFirstName;
	private String patientLastName;
	private String pickupAddress; 
	private String pickupDepartment;
	private String pickupFacility;
	private int pickupLandmark;
	private String pickupPhoneNumber;
	private String pickupTime;
	private String priority;
	private String reservationNumber;
	private int responderId;
	private String runNumber;
	private int status;
	private int userId;
	private IncidentType incidentType;
	private int notesCount;
	private int eventTypeId;


	/**
	 * Passes INCIDENT_TYPE so getEntityType reports an incident; all fields declared here keep
	 * Java defaults until set.
	 */
	public Incident(){
		super(INCIDENT_TYPE);


	}



	public boolean getActive() {
		return active;
	}


	public String getAppointmentTime() {
		return appointmentTime;
	}


	public String getCaption() {
		return caption;
	}



	public String getComments() {
		return comments;
	}


	public String getCreationTime() {
		return creationTime;
	}


	public String getDeactivatedTime() {
		return deactivatedTime;
	}


	public String getDropoffAddress() {
		return dropoffAddress;
	}


	public String getDropoffDepartment() {
		return dropoffDepartment;
	}


	public String getDropoffFacility() {
		return dropoffFacility;
	}


	public int getDropoffLandmark() {
		return dropoffLandmark;
	}


	public MapPoint getDropoffMapPoint() {
		return dropoffMapPoint;
	}



	public int getEventTypeId(){
		return eventTypeId;
	}

	public IncidentType getIncidentType() {
		return incidentType;
	}



	public String getMdtComments() {
		return mdtComments;
	}


	public String getNature() {
		return nature;
	}


	public int getNotesCount() {
		return notesCount;
	}


	public String getNotesUpdatedAt() {
		return notesUpdatedAt;
	}


	public Partner getPartner() {
		return partner;
	}


	public String getPatientFirstName() {
		return patientFirstName;
	}


	public String getPatientLastName() {
		return patientLastName;
	}


	public String getPickupAddress() {
		return pickupAddress;
	}


	public String getPickupDepartment() {
		return pickupDepartment;
	}


	public String getPickupFacility() {
		return pickupFacility;
	}


	public int getPickupLandmark() {
		return pickupLandmark;
	}


	public String getPickupPhoneNumber() {
		return pickupPhoneNumber;
	}


	public String getPickupTime() {
		return pickupTime;
	}


	public String getPriority() {
		return priority;
	}

	public String getReservationNumber() {
		return reservationNumber;
	}


	public int getResponderId() {
		return responderId;
	}


	public String getRunNumber() {
		return runNumber;
	}


	public int getStatus() {
		return status;
	}


	public int getUserId() {
		return userId;
	}


	/**
	 * True when either patient name holds a real value. For example, a first name of "null" and an
	 * empty last name gives false, while any other non-sentinel text in either gives true.
	 */
	public boolean hasHiddenFields(){
		return !EntityUtil.fieldEmpty(patientFirstName) || !EntityUtil.fieldEmpty(patientLastName);
	}

	public void setActive(boolean active) {
		this.active = active;
	}




	public void setAppointmentTime(String raw) {
		appointmentTime = raw;
	}


	public void setCaption(String raw) {
		caption = raw;
	}


	public void setComments(String raw) {
		// String.replace removes every occurrence of the label, not just the leading one, so
		// "Comments: a Comments: b" becomes "a b".
		if (raw != null && raw.startsWith("Comments: ")) {
			raw = raw.replace("Comments: ", "");
		}
		// After this setter runs, getComments returns "" rather than null.
		comments = raw != null && !raw.equals("null") ? raw : "";

	}

	public void setCreationTime(String raw) {
		creationTime = raw;		
	}


	public void setDeactivatedTime(String raw) {
		deactivatedTime = raw;
	}


	public void setDropoffAddress(String raw) {
		dropoffAddress = raw;

	}

	/**
	 * Stores the value in dropoffDepartment unchanged; callers must use this method name as
	 * spelled.
	 */
	public void setDropoffDepartmetn(String raw) {
		dropoffDepartment = raw;
	}

	/**
	 * removes "D/O: " from the string
	 */
	public void setDropoffFacility(String raw) {
		// For example, "D/O: Main Hall" becomes "Main Hall"; a value without the prefix is stored
		// as is.
		if (raw != null && raw.startsWith("D/O: ")) {
			raw = raw.replace(	"D/O: ", "");
		}
		dropoffFacility = raw != null && !raw.equals("null") ? raw : "";
	}



	public void setDropoffLandmark(int raw) {
		dropoffLandmark = raw;
	}

	public void setDropoffMapPoint(MapPoint raw) {
		dropoffMapPoint = raw;
	}

	public void setEventTypeId(int raw){
		eventTypeId = raw;
	}


	public void setIncidentType(IncidentType raw) {
		incidentType = raw;
	}

	public void setMdtComments(String raw) {
		mdtComments = raw;
	}	

	/**
	 * removes nature prefix
	 */
	public void setNature(String raw) {
		// For example, "Nature: Transfer" becomes "Transfer"; null or "null" becomes "".
		if (raw != null && raw.startsWith("Nature: ")) {
			raw = raw.replace("Nature: ", "");
		}
		nature = raw != null && !raw.equals("null") ? raw : "";
	}


	public void setNotesCount(int raw) {
		notesCount = raw;
	}


	public void setNotesUpdatedAt(String raw) {
		notesUpdatedAt = raw;
	}


	public void setPartner(Partner raw) {
		partner = raw;
	}


	public void setPatientFirstName(String raw) {
		patientFirstName = raw;
	}

	public void setPatientLastName(String raw) {
		patientLastName = raw;
	}



	public void setPickupAddress(String raw) {
		pickupAddress = raw;
	}

	public void setPickupDepartment(String raw) {
		pickupDepartment = raw; 
	}


	/**
	 * removes P/U: from string;
	 */
	public void setPickupFacility(String raw) {
		// Same stripping rule as the dropoff facility, using the "P/U: " label.
		if (raw != null && raw.startsWith("P/U: ")) {
			raw = raw.replace("P/U: ", "");
		}
		pickupFacility = raw != null && !raw.equals("null") ? raw : "";

	}


	public void setPickupLandmark(int raw) {
		pickupLandmark = raw;
	}


	public void setPickupPhoneNumber(String raw) {
		pickupPhoneNumber = raw;		
	}

	public void setPickupTime(String raw) {
		pickupTime = raw;
	}


	public void setPriority(String raw) {
		priority = raw;
	}

	public void setReservationNumber(String raw) {
		reservationNumber = raw;
	}

	public void setResponderId(int raw) {
		responderId = raw;
	}




	/**
	 * removes run number: from string
	 */
	public void setRunNumber(String raw) {
		// For example, "Run Number: 42" becomes "42"; other text is kept unchanged apart from the
		// null mapping.
		if (raw != null && raw.startsWith("Run Number: ")) {
			raw = raw.replace("Run Number: ", "");
		}
		runNumber = raw != null && !raw.equals("null") ? raw : "";
	}


	public void setStatus(int raw) {
		status = raw;
	}



	public void setUserId(int raw) {
		userId = raw;
	}


	/**
	 * Shows only the pickup address, so different incidents with the same address print
	 * identically.
	 */
	@Override
	public String toString(){
		return "incident pickup address: " + pickupAddress;

	}

}
