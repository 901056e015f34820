// Part of the stand-in HR server (a replacement for the real HR server, which can't be had): GPS points and the GPS interval.
package standin.api;

import com.google.gson.JsonObject;
import standin.HrServer;
import standin.Store;

/** Area "location" (state seeded from data/location.json): GPS points and the GPS interval (issue 7). */
public final class LocationApi {
    private LocationApi() {
    }

    public static void register(HrServer s) {
        Store st = s.store();
        s.route("POST /api/Employee/PostGPS", r -> postGps(st, r.json()));
        s.route("POST /api/Employee/GetGPSInterval", r -> gpsInterval(st));
    }

    /** Stores the point for the employee in list "points" (EmployeeId, GPSDateTime, Lat, Lan, Location). */
    static JsonObject postGps(Store st, JsonObject p) {
        JsonObject reply;
        if (!p.has("EmployeeId") || st.employee(p.get("EmployeeId").getAsInt()) == null) {
            reply = HrServer.common(false, "Unknown employee");
        } else if (!p.has("GPSDateTime") || !p.has("Lat") || !p.has("Lan")) {
            reply = HrServer.common(false, "GPSDateTime, Lat and Lan are required");
        } else {
            JsonObject point = new JsonObject();
            point.addProperty("EmployeeId", p.get("EmployeeId").getAsInt());
            point.addProperty("GPSDateTime", p.get("GPSDateTime").getAsString());
            point.addProperty("Lat", p.get("Lat").getAsDouble());
            point.addProperty("Lan", p.get("Lan").getAsDouble());
            point.addProperty("Location", p.has("Location") && !p.get("Location").isJsonNull()
                    ? p.get("Location").getAsString() : "");
            st.list("location", "points").add(point);
            reply = HrServer.common(true, "Location saved");
        }
        reply.addProperty("AppVersion", p.has("AppVersion") ? p.get("AppVersion").getAsString() : "");
        return reply;
    }

    /** The interval the app asks for location updates at: whole minutes, as text, from the seed. */
    static JsonObject gpsInterval(Store st) {
        JsonObject area = st.area("location");
        if (!area.has("GPSIntervalMinutes")) return HrServer.common(false, "No GPS interval set");
        JsonObject reply = HrServer.common(true, "GPS interval");
        reply.addProperty("ResponeValues", area.get("GPSIntervalMinutes").getAsString());
        return reply;
    }
}
