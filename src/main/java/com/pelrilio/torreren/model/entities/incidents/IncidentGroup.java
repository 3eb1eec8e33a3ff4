/*
 * FleetEntityGroup for incidents that also keeps its own group id; the second constructor also
 * sets color and name through the inherited setters.
 */
package com.pelrilio.torreren.model.entities.incidents;

import com.pelrilio.torreren.model.entities.FleetEntity;
import com.pelrilio.torreren.model.entities.FleetEntityGroup;

import java.io.Serializable;

public class IncidentGroup extends FleetEntityGroup implements Serializable
{
    /**
     * Named ids 1 and -1 for the assigned and pending groups; this class only declares them.
     */
    public static final int assigned_id = 1;
    public static final int pending_id = -1;

	private int incidentGroupId;

	public IncidentGroup(int id)
	{
		super(FleetEntity.INCIDENT_TYPE);
		incidentGroupId = id;
	}

	public IncidentGroup(int id, String color, String name)
	{
		super(FleetEntity.INCIDENT_TYPE);
		incidentGroupId = id;
		setColor(color);
		setName(name);

	}



}
