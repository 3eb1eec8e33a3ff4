/*
 * Stores the IncidentDetailsSection it serves as toggle listener for.
 */
package app.callinfo;

import app.alerts.ExpandableDetails;

public class DetailsCallback implements ExpandableDetails.ToggleListener {
	public final IncidentDetailsSection owner;

	public DetailsCallback(IncidentDetailsSection owner) {
		this.owner = owner;
	}
}
