// Replacement for the company's dispatch web service, for runs and tests (not the real service):
// its in-memory state, seeded from seed.json beside this file, and what a dispatcher does on the
// service's own screens (assign and end calls, change statuses, message and move vehicles).
package dispatchserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DispatchState {

    /** Server to app times: UTC, as TimestampFormatting.fromUtc reads them. */
    static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);
    /** App to server times: device local time with its offset, e.g. 2024-05-01T14:03:00-0500. */
    static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");

    /** A signed-in user: what a token stands for. */
    static class Session {
        final String token;
        final JsonObject user;
        int vehicleId;

        Session(String token, JsonObject user, int vehicleId) {
            this.token = token;
            this.user = user;
            this.vehicleId = vehicleId;
        }

        int companyId() {
            return user.get("company").getAsInt();
        }
    }

    final Map<Integer, JsonObject> companies, users, statuses, vehicles, incidents;
    final List<JsonObject> facilities, landmarks, posts, reasons, eventTypes, alerts, stations;
    final Map<String, Session> sessions = new HashMap<>();
    final Map<Integer, List<JsonObject>> notes = new HashMap<>(), positions = new HashMap<>(), fromVehicle = new HashMap<>(),
            toVehicle = new HashMap<>(), mileages = new HashMap<>();
    /** Per vehicle: calls taken from it (ended or reassigned) that it has not acked yet, so its next poll drops them. */
    final Map<Integer, Set<Integer>> farewells = new HashMap<>();
    final Map<Integer, Set<Integer>> ackedStops = new HashMap<>();
    final Map<Integer, JsonObject> destinations = new HashMap<>(), stops = new HashMap<>();
    final Map<Integer, Long> heartbeats = new HashMap<>();
    final List<JsonObject> actionLogs = new ArrayList<>();
    final List<JsonElement> crashReports = new ArrayList<>();
    int nextId = 10000;

    public DispatchState() {
        this(loadSeed());
    }

    public DispatchState(JsonObject seed) {
        String now = now();
        companies = byId(seed, "companies");
        users = byId(seed, "users");
        statuses = byId(seed, "vehicle_statuses");
        vehicles = byId(seed, "vehicles");
        incidents = byId(seed, "incidents");
        facilities = list(seed, "facilities");
        landmarks = list(seed, "landmarks");
        posts = list(seed, "posts");
        reasons = list(seed, "cancellation_reasons");
        eventTypes = list(seed, "event_types");
        alerts = list(seed, "weather_alerts");
        stations = list(seed, "weather_stations");
        for (JsonObject v : vehicles.values()) {
            fill(v, "statuschangetime", now);
            fill(v, "latestpositiontime", now);
            for (JsonElement s : v.getAsJsonArray("event_statuses")) fill(s.getAsJsonObject(), "status_change_time_utc", now);
        }
        for (JsonObject e : incidents.values()) {
            fill(e, "createdtime", now);
            e.addProperty("garmin_stop_id", nextId++);
        }
        for (JsonObject a : alerts) {
            for (String k : new String[] {"effective", "updated", "published"}) fill(a, k, now);
            fill(a, "expires", UTC.format(Instant.now().plusSeconds(3 * 3600)));
        }
        for (JsonObject n : list(seed, "notes")) addNote(n.get("event_id").getAsInt(), n, now);
    }

    /** The seed from the classpath (/dispatchserver/seed.json), else from the source folder. */
    public static JsonObject loadSeed() {
        try (InputStream in = DispatchState.class.getResourceAsStream("/dispatchserver/seed.json")) {
            String text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : Files.readString(Paths.get("stubs/dispatchserver/seed.json"));
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("dispatch server seed not found", e);
        }
    }

    // ---------------------------------------------------------------------------------------
    // What a dispatcher does on the service's own screens
    // ---------------------------------------------------------------------------------------

    /** Creates a new call at the given pickup point and assigns it to the vehicle; returns the call's id. */
    public synchronized int assignCall(int vehicleId, String caption, double lat, double lon) {
        JsonObject v = vehicle(vehicleId);
        int company = v.get("userid").getAsInt();
        JsonObject type = eventTypes.stream().filter(t -> t.get("userid").getAsInt() == company).findFirst().orElse(new JsonObject());
        int id = nextId++;
        String now = now();
        JsonObject e = new JsonObject();
        e.addProperty("id", id);
        e.addProperty("caption", caption);
        e.addProperty("mdt_comments", "");
        e.addProperty("responder", 0);
        e.addProperty("active", true);
        e.addProperty("status", v.get("statusid").getAsInt());
        e.addProperty("reservation_number", "R-" + id);
        e.addProperty("userid", company);
        e.addProperty("deactivatedtime", "");
        e.addProperty("pickuplandmark", 0);
        e.addProperty("dropofflandmark", 0);
        e.addProperty("get_mapicon", str(type, "mapicon", "/images/genericeventicon.png"));
        e.addProperty("lat", lat);
        e.addProperty("lon", lon);
        e.addProperty("eventtypeid", num(type, "id", 0));
        e.addProperty("createdtime", now);
        JsonObject detail = new JsonObject();
        detail.addProperty("nature", caption);
        detail.addProperty("pickup_time", now);
        detail.addProperty("priority", "2");
        detail.addProperty("run_number", String.valueOf(id));
        e.add("event_detail", detail);
        incidents.put(id, e);
        assignCall(id, vehicleId);
        return id;
    }

    /**
     * Assigns an existing call to a vehicle (taking it from its former responder). A free vehicle is
     * set dispatched; one working another call keeps its status and gets the call after its current one.
     */
    public synchronized void assignCall(int incidentId, int vehicleId) {
        JsonObject e = incident(incidentId);
        JsonObject v = vehicle(vehicleId);
        JsonArray es = v.getAsJsonArray("event_statuses");
        boolean busy = es.size() > 0 && num(es.get(0).getAsJsonObject(), "event_id", 0) != incidentId;
        JsonElement status = v.get("statusid"), time = v.get("statuschangetime");
        int old = num(e, "responder", 0);
        if (old != 0 && old != vehicleId) leave(old, incidentId);
        e.addProperty("responder", vehicleId);
        e.addProperty("active", true);
        e.addProperty("deactivatedtime", "");
        e.addProperty("garmin_stop_id", nextId++);
        farewells.getOrDefault(vehicleId, new LinkedHashSet<>()).remove(incidentId);
        JsonObject dispatched = statusNamed(v.get("userid").getAsInt(), "dispatched");
        applyStatus(v, dispatched != null ? dispatched.get("id").getAsInt() : v.get("statusid").getAsInt(), incidentId, now());
        if (!busy) return;
        es = v.getAsJsonArray("event_statuses");
        es.add(es.remove(0));
        v.add("statusid", status);
        v.add("statuschangetime", time);
    }

    /** Ends a call: it is deactivated, and its vehicle drops it and goes back to its available status. */
    public synchronized void endCall(int incidentId) {
        endCall(incidentId, true);
    }

    /** Sets a vehicle's status, for the call it is working on (if any). */
    public synchronized void setVehicleStatus(int vehicleId, int statusId) {
        JsonObject v = vehicle(vehicleId);
        JsonArray es = v.getAsJsonArray("event_statuses");
        int eventId = es.size() > 0 ? num(es.get(0).getAsJsonObject(), "event_id", 0) : 0;
        applyStatus(v, statusId, eventId, now());
    }

    /** Sends a text message to a vehicle; its next messages poll gets it once. */
    public synchronized void sendMessage(int vehicleId, String sender, String text) {
        vehicle(vehicleId);
        JsonObject m = new JsonObject();
        m.addProperty("sender", sender);
        m.addProperty("message", text);
        m.addProperty("time", now());
        m.addProperty("delivered", false);
        toVehicle.computeIfAbsent(vehicleId, k -> new ArrayList<>()).add(m);
    }

    /** Moves a vehicle, as its GPS feed would. */
    public synchronized void moveVehicle(int vehicleId, double lat, double lon) {
        JsonObject p = new JsonObject();
        p.addProperty("vehicle_id", vehicleId);
        p.addProperty("lat", lat);
        p.addProperty("lon", lon);
        storePosition(vehicle(vehicleId), p, false);
    }

    /** Sends a stop (a destination without a call, e.g. a post) to a vehicle; shown until the crew acks it. Returns its stop id. */
    public synchronized int sendStop(int vehicleId, String description, double lat, double lon) {
        vehicle(vehicleId);
        JsonObject s = new JsonObject();
        s.addProperty("description", description);
        s.addProperty("lat", lat);
        s.addProperty("lon", lon);
        s.addProperty("garmin_stop_id", nextId++);
        stops.put(vehicleId, s);
        return s.get("garmin_stop_id").getAsInt();
    }

    // ---------------------------------------------------------------------------------------
    // Reading back what the app sent (copies)
    // ---------------------------------------------------------------------------------------

    /** The vehicle as the supervisor poll shows it (status, position, crew, event_statuses). */
    public synchronized JsonObject getVehicle(int vehicleId) {
        return renderVehicle(vehicle(vehicleId));
    }

    public synchronized JsonObject getIncident(int incidentId) {
        return renderIncident(incident(incidentId));
    }

    /** The positions received, oldest first, each the app's body plus the UTC "time_utc". */
    public synchronized List<JsonObject> getPositions(int vehicleId) {
        return new ArrayList<>(positions.getOrDefault(vehicleId, List.of()));
    }

    /** A call's notes (seeded and posted), oldest first. */
    public synchronized List<JsonObject> getNotes(int incidentId) {
        return new ArrayList<>(notes.getOrDefault(incidentId, List.of()));
    }

    /** Messages the vehicle sent (sendmessage and emergency bodies; emergencies carry "emergency": true). */
    public synchronized List<JsonObject> getMessagesFromVehicle(int vehicleId) {
        return new ArrayList<>(fromVehicle.getOrDefault(vehicleId, List.of()));
    }

    /** Messages sent to the vehicle, each with "delivered" telling whether its poll got it. */
    public synchronized List<JsonObject> getMessagesToVehicle(int vehicleId) {
        return new ArrayList<>(toVehicle.getOrDefault(vehicleId, List.of()));
    }

    /** Mileage entries received for a call (set_event_status_mileage). */
    public synchronized List<JsonObject> getMileages(int incidentId) {
        return new ArrayList<>(mileages.getOrDefault(incidentId, List.of()));
    }

    /** The last set_destination body of the vehicle, or null. */
    public synchronized JsonObject getDestination(int vehicleId) {
        return destinations.get(vehicleId);
    }

    public synchronized Set<Integer> getAckedStops(int vehicleId) {
        return new LinkedHashSet<>(ackedStops.getOrDefault(vehicleId, Set.of()));
    }

    public synchronized List<JsonObject> getActionLogs() {
        return new ArrayList<>(actionLogs);
    }

    public synchronized List<JsonElement> getCrashReports() {
        return new ArrayList<>(crashReports);
    }

    /** Time (epoch ms) of the vehicle's last heartbeat, 0 if none. */
    public synchronized long getLastHeartbeat(int vehicleId) {
        return heartbeats.getOrDefault(vehicleId, 0L);
    }

    // ---------------------------------------------------------------------------------------
    // The work behind the endpoints
    // ---------------------------------------------------------------------------------------

    JsonObject vehicle(int id) {
        JsonObject v = vehicles.get(id);
        if (v == null) throw new IllegalArgumentException("no vehicle " + id);
        return v;
    }

    JsonObject incident(int id) {
        JsonObject e = incidents.get(id);
        if (e == null) throw new IllegalArgumentException("no incident " + id);
        return e;
    }

    JsonObject statusNamed(int company, String commonName) {
        for (JsonObject s : statuses.values())
            if (s.get("userid").getAsInt() == company && commonName.equals(str(s, "commonstatusname", ""))) return s;
        return null;
    }

    void endCall(int incidentId, boolean freeVehicle) {
        JsonObject e = incident(incidentId);
        e.addProperty("active", false);
        e.addProperty("deactivatedtime", now());
        e.addProperty("garmin_stop_id", nextId++);
        int responder = num(e, "responder", 0);
        JsonObject v = vehicles.get(responder);
        if (v == null) return;
        leave(responder, incidentId);
        JsonObject status = statuses.get(v.get("statusid").getAsInt());
        boolean onCall = status != null && num(status, "position", 0) != 1 && !str(status, "commonstatusname", "").contains("post")
                && !"deactivated".equals(str(status, "commonstatusname", ""));
        JsonObject available = statusNamed(v.get("userid").getAsInt(), "available");
        if (freeVehicle && onCall && available != null && v.getAsJsonArray("event_statuses").size() == 0)
            applyStatus(v, available.get("id").getAsInt(), 0, now());
    }

    /** The call leaves the vehicle: off its event_statuses, and sent once more so its MDT drops it. */
    void leave(int vehicleId, int incidentId) {
        JsonObject v = vehicles.get(vehicleId);
        if (v == null) return;
        JsonArray es = v.getAsJsonArray("event_statuses");
        for (int i = es.size() - 1; i >= 0; i--)
            if (num(es.get(i).getAsJsonObject(), "event_id", 0) == incidentId) es.remove(i);
        farewells.computeIfAbsent(vehicleId, k -> new LinkedHashSet<>()).add(incidentId);
    }

    /** Sets the vehicle's status; with a call, that call's status and the vehicle's event_statuses too. Returns false for an unknown status. */
    boolean applyStatus(JsonObject v, int statusId, int eventId, String timeUtc) {
        JsonObject status = statuses.get(statusId);
        if (status == null || status.get("userid").getAsInt() != v.get("userid").getAsInt()) return false;
        v.addProperty("statusid", statusId);
        v.addProperty("statuschangetime", timeUtc);
        JsonObject e = incidents.get(eventId);
        if (e == null) return true;
        e.addProperty("status", statusId);
        JsonArray es = v.getAsJsonArray("event_statuses");
        for (int i = es.size() - 1; i >= 0; i--)
            if (num(es.get(i).getAsJsonObject(), "event_id", 0) == eventId) es.remove(i);
        if (num(status, "position", 0) == 1 || !e.get("active").getAsBoolean()) return true;
        String common = str(status, "commonstatusname", "");
        boolean toDropoff = common.equals("transporting");
        JsonObject s = new JsonObject();
        s.addProperty("event_id", eventId);
        s.addProperty("status_id", statusId);
        s.addProperty("common_status_name", common);
        s.add("heading_to_lat", e.get(toDropoff && e.has("dlat") ? "dlat" : "lat"));
        s.add("heading_to_lon", e.get(toDropoff && e.has("dlon") ? "dlon" : "lon"));
        s.addProperty("status_change_time_utc", timeUtc);
        JsonArray sorted = new JsonArray();
        sorted.add(s);
        sorted.addAll(es);
        v.add("event_statuses", sorted);
        return true;
    }

    /** Moves the vehicle to the position; the app's positions (record) are kept for reading back. */
    void storePosition(JsonObject v, JsonObject body, boolean record) {
        String time = utc(str(body, "time", ""));
        JsonObject p = body.deepCopy();
        p.remove("authtoken");
        p.addProperty("time_utc", time);
        if (record) positions.computeIfAbsent(v.get("id").getAsInt(), k -> new ArrayList<>()).add(p);
        v.addProperty("lat", dbl(body, "lat", v.get("lat").getAsDouble()));
        v.addProperty("lon", dbl(body, "lon", v.get("lon").getAsDouble()));
        if (body.has("speed")) v.addProperty("speed", (int) Math.round(dbl(body, "speed", 0)));
        if (body.has("altitude")) v.addProperty("altitude", (int) Math.round(dbl(body, "altitude", 0)));
        if (body.has("accuracy")) v.addProperty("accuracy", dbl(body, "accuracy", 0));
        if (body.has("heading")) v.addProperty("heading", String.valueOf((int) Math.round(dbl(body, "heading", 0))));
        v.addProperty("latestpositiontime", time);
        v.add("previouspositionid", v.get("latestpositionid"));
        v.addProperty("latestpositionid", nextId++);
    }

    void addNote(int incidentId, JsonObject body, String timeUtc) {
        JsonObject n = new JsonObject();
        n.addProperty("id", nextId++);
        n.addProperty("event_id", incidentId);
        n.addProperty("text", str(body, "text", ""));
        n.addProperty("type_name", str(body, "type_name", "Note"));
        n.addProperty("cad_id", "");
        JsonObject e = incidents.get(incidentId);
        n.addProperty("reservation_number", e != null ? str(e, "reservation_number", "") : "");
        n.addProperty("timestamp", timeUtc);
        n.addProperty("created_at", timeUtc);
        n.addProperty("updated_at", timeUtc);
        n.addProperty("deleted_at", "");
        n.addProperty("user_id", num(body, "user_id", num(body, "sub_user_id", 0)));
        n.addProperty("vehicle_id", num(body, "vehicle_id", 0));
        notes.computeIfAbsent(incidentId, k -> new ArrayList<>()).add(n);
    }

    JsonObject renderVehicle(JsonObject v) {
        JsonObject r = v.deepCopy();
        for (String k : new String[] {"crew", "gps_settings", "address"}) r.remove(k);
        r.addProperty("user_id", v.get("userid").getAsInt());
        JsonObject status = statuses.get(v.get("statusid").getAsInt());
        if (status != null) r.add("vehicle_status", status.deepCopy());
        StringBuilder crew = new StringBuilder();
        for (JsonElement c : v.getAsJsonArray("crew")) crew.append(crew.length() > 0 ? "; " : "").append(c.getAsString());
        r.addProperty("notes", crew.length() > 0 ? "<b><u>Crew:</u></b>&nbsp;" + crew + "<br>" : "");
        JsonObject address = new JsonObject();
        address.addProperty("FULL_ADDRESS", str(v, "address", ""));
        r.addProperty("REVERSE_GEOCODE_ADDRESS", address.toString());
        return r;
    }

    JsonObject renderIncident(JsonObject e) {
        JsonObject r = e.deepCopy();
        List<JsonObject> n = notes.getOrDefault(e.get("id").getAsInt(), List.of());
        JsonObject summary = new JsonObject();
        summary.addProperty("notes_count", n.size());
        summary.addProperty("last_updated_at", n.isEmpty() ? "" : str(n.get(n.size() - 1), "updated_at", ""));
        r.add("notes_summary", summary);
        return r;
    }

    // ---------------------------------------------------------------------------------------
    // Helpers
    // ---------------------------------------------------------------------------------------

    static String now() {
        return UTC.format(Instant.now());
    }

    /** An app time (local with offset) as UTC; now when absent or unreadable. */
    static String utc(String local) {
        try {
            return UTC.format(OffsetDateTime.parse(local, LOCAL).toInstant());
        } catch (RuntimeException e) {
            return now();
        }
    }

    static int num(JsonObject o, String key, int def) {
        try {
            return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : def;
        } catch (RuntimeException e) {
            return def;
        }
    }

    static double dbl(JsonObject o, String key, double def) {
        try {
            return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : def;
        } catch (RuntimeException e) {
            return def;
        }
    }

    static String str(JsonObject o, String key, String def) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : def;
    }

    static void fill(JsonObject o, String key, String value) {
        if (!o.has(key)) o.addProperty(key, value);
    }

    static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (seed.has(key)) for (JsonElement e : seed.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    static Map<Integer, JsonObject> byId(JsonObject seed, String key) {
        Map<Integer, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject o : list(seed, key)) out.put(o.get("id").getAsInt(), o);
        return out;
    }
}
