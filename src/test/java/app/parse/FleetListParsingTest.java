/*
 * Feeds hand-written JSON arrays to the vehicle and incident list parsers by setting their
 * jsonArray field and calling parse. The vehicle test checks that position, crew from HTML notes,
 * an address held in a JSON string, status group, vehicle group and event statuses are read. It
 * also checks that the bare number and the last entry yield no vehicles, and what a vehicle
 * without status or group gets. The incident test checks that description_hash values win over
 * event_detail except where empty. It also checks that the element without an "event" key and the
 * one after it yield no incidents. Finally, permissions built by EventPermissionsParser blank the
 * nature field.
 */
package app.parse;

import static org.junit.Assert.assertEquals;

import com.pelrilio.torreren.model.entities.incidents.Incident;
import com.pelrilio.torreren.model.entities.misc.EventPermissions;
import com.pelrilio.torreren.model.entities.vehicles.Vehicle;
import com.pelrilio.torreren.model.entities.vehicles.VehicleStatusGroup;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedList;

import app.model.parsers.EventPermissionsParser;
import app.parse.incident.IncidentListParser;
import app.parse.incident.IncidentParser;
import app.parse.vehicle.VehicleListParser;

@RunWith(RobolectricTestRunner.class)
public class FleetListParsingTest {

    @Test
    public void vehicleListReadsPositionCrewStatusAndGroup() throws Exception {
        VehicleListParser parser = new VehicleListParser();
        // REVERSE_GEOCODE_ADDRESS holds JSON inside a string, hence the doubled escapes. notes
        // hold HTML from which the crew names after the "Crew:" label are taken.
        parser.jsonArray = new JSONArray("[{\"vehicle\":{\"id\":12,\"name\":\"Medic 12\",\"lat\":40.71,\"lon\":-74.0,"
                + "\"statusid\":1,\"heading\":\"90\",\"REVERSE_GEOCODE_ADDRESS\":\"{\\\"FULL_ADDRESS\\\":\\\"1 Main St\\\"}\","
                + "\"notes\":\"<b><u>Crew:</u></b>&nbsp;Doe, John; Roe, Jane<br>\","
                + "\"vehicle_status\":{\"id\":1,\"name\":\"Available\",\"commonstatusname\":\"available\",\"availablestatus\":true},"
                + "\"group\":{\"name\":\"North\",\"description\":\"North district\"},"
                + "\"event_statuses\":[{\"event_id\":501,\"status_id\":3,\"common_status_name\":\"enroute\"}]}},"
                + "{\"vehicle\":{\"id\":13,\"name\":\"Medic 13\"}}, 7, {\"vehicle\":{\"id\":14}}]");

        LinkedList<Vehicle> vehicles = parser.parse();

        // Of the four array elements, only the first two become vehicles.
        assertEquals(2, vehicles.size());
        Vehicle medic12 = vehicles.get(0);
        assertEquals(40.71, medic12.getMapPoint().getLatitude(), 1e-9);
        assertEquals("Doe, John; Roe, Jane", medic12.getCrew());
        assertEquals("1 Main St", medic12.getGps().getGeocodeAddress());
        // The parent group is named from vehicle_status, while getVehicleGroup is named from
        // "group".
        assertEquals("Available", medic12.getParentGroup().getName());
        assertEquals("North", medic12.getVehicleGroup().getName());
        assertEquals(1, medic12.getEventStatuses().size());
        // Vehicle 13 has no status or group. It gets a parent group named "No Group" and a vehicle
        // group with an empty name.
        VehicleStatusGroup none = vehicles.get(1).getParentGroup();
        assertEquals("No Group", none.getName());
        assertEquals("", vehicles.get(1).getVehicleGroup().getName());
    }

    @Test
    public void incidentListPrefersDescriptionHashAndStopsAtUnwrappedElement() throws Exception {
        IncidentListParser parser = new IncidentListParser(new IncidentParser(new EventPermissions()));
        parser.jsonArray = new JSONArray("[{\"event\":{\"id\":501,\"caption\":\"Transfer\",\"responder\":12,\"lat\":40.71,\"lon\":-74.0,"
                + "\"event_detail\":{\"nature\":\"Transfer\",\"pickup_address\":\"1 Main St\",\"dropoff_address\":\"9 Elm St\"},"
                + "\"description_hash\":{\"nature\":\"Chest pain\",\"pickup_address\":\"\"}}},"
                + "{\"other\":{}}, {\"event\":{\"id\":502}}]");

        LinkedList<Incident> incidents = parser.parse();

        assertEquals(1, incidents.size());
        Incident incident = incidents.get(0);
        assertEquals(501, incident.getId());
        assertEquals(12, incident.getResponderId());
        // Nature comes from description_hash although event_detail holds "Transfer". The empty
        // pickup_address in description_hash leaves event_detail's "1 Main St" in place.
        assertEquals("Chest pain", incident.getNature());
        assertEquals("1 Main St", incident.getPickupAddress());

        EventPermissionsParser permissions = new EventPermissionsParser();
        // Nature is flagged "w" and pickup_address "rw". After the parser is rebuilt with these
        // permissions, the field whose flags lack "r" comes back empty.
        permissions.json = new JSONObject("{\"event\":{\"nature\":\"w\",\"pickup_address\":\"rw\"}}");
        parser.incidentParser = new IncidentParser(permissions.toPermissions());
        // The same jsonArray is parsed again; only the incidentParser field has changed.
        Incident hidden = parser.parse().get(0);
        assertEquals("", hidden.getNature());
        assertEquals("1 Main St", hidden.getPickupAddress());
    }
}
