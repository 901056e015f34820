// Part of the stand-in HR server (a replacement for the real HR server, which can't be had): employee travel and grievances.
package standin.api;

import static standin.Store.text;
import static standin.Store.num;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import standin.HrServer;
import standin.Store;

/** Area "travel" (state seeded from data/travel.json): employee travel and grievances (issue 11). */
public final class TravelApi {
    private static final String AREA = "travel";
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /** The grievance priorities the app offers: 1 Low .. 5 Immediate. */
    private static final String[] PRIORITY = {"", "Low", "Normal", "High", "Urgent", "Immediate"};

    private TravelApi() {
    }

    public static void register(HrServer s) {
        Store st = s.store();
        s.route("POST /api/Employee/TravelTypes", r -> st.list(AREA, "travelTypes").deepCopy());
        s.route("POST /api/Employee/TravelFunding", r -> st.list(AREA, "fundingTypes").deepCopy());
        s.route("PUT /api/Employee/PutTravels", r -> putTravel(st, r.json()));
        s.route("POST /api/Employee/GrievanceTypes", r -> st.list(AREA, "grievanceTypes").deepCopy());
        s.route("POST /api/Employee/GetUserList", r -> users(st, num(r.json(), "EmployeeId")));
        s.route("PUT /api/Employee/PutGrievance", r -> putGrievance(st, r.json()));
    }

    /** Stores the travel request with its itinerary and detail lines for the employee who sent it. */
    static JsonObject putTravel(Store st, JsonObject p) {
        int employeeId = num(p, "EmployeeId");
        if (st.employee(employeeId) == null) return HrServer.common(false, "Unknown employee.");
        if (Store.find(st.list(AREA, "travelTypes"), "TravelTypeId", num(p, "TravelTypeId")) == null) {
            return HrServer.common(false, "Please select a valid travel type.");
        }
        if (Store.find(st.list(AREA, "fundingTypes"), "TravelFundingId", num(p, "TravelFundingId")) == null) {
            return HrServer.common(false, "Please select a valid travel funding.");
        }
        for (String k : new String[] {"Project", "PurposeOfTrip", "Details"}) {
            if (text(p, k).isBlank()) return HrServer.common(false, k + " is required.");
        }
        JsonArray itinerary = lines(p, "ItineraryColl", "Activity");
        JsonArray details = lines(p, "DetailsColl", "Details");
        if (itinerary == null) return HrServer.common(false, "Every itinerary line needs an activity.");
        if (details == null) return HrServer.common(false, "Every detail line needs its details.");
        JsonArray list = st.list(AREA, "travels");
        JsonObject t = new JsonObject();
        t.addProperty("TravelId", Store.nextId(list, "TravelId"));
        t.addProperty("EmployeeId", employeeId);
        t.addProperty("EntryDate", text(p, "EntryDate"));
        t.addProperty("TravelTypeId", num(p, "TravelTypeId"));
        t.addProperty("TravelFundingId", num(p, "TravelFundingId"));
        t.addProperty("Project", text(p, "Project").trim());
        t.addProperty("PurposeOfTrip", text(p, "PurposeOfTrip").trim());
        t.addProperty("Details", text(p, "Details").trim());
        t.add("ItineraryColl", itinerary);
        t.add("DetailsColl", details);
        t.addProperty("TotalCost", cost(itinerary) + cost(details));
        t.addProperty("LogDateTime", ISO.format(LocalDateTime.now()));
        list.add(t);
        return HrServer.common(true, "Travel request saved with " + itinerary.size() + " itinerary line(s) and "
                + details.size() + " detail line(s).");
    }

    /** The lines of the list under key (absent = none), each with Date, Cost and its text under textKey; null if a text is blank. */
    private static JsonArray lines(JsonObject p, String key, String textKey) {
        JsonArray out = new JsonArray();
        if (!p.has(key) || p.get(key).isJsonNull()) return out;
        for (JsonElement e : p.getAsJsonArray(key)) {
            JsonObject in = e.getAsJsonObject();
            if (text(in, textKey).isBlank()) return null;
            JsonObject line = new JsonObject();
            line.addProperty("Date", text(in, "Date"));
            line.addProperty(textKey, text(in, textKey).trim());
            line.addProperty("Cost", num(in, "Cost"));
            out.add(line);
        }
        return out;
    }

    private static int cost(JsonArray lines) {
        int sum = 0;
        for (JsonElement e : lines) sum += e.getAsJsonObject().get("Cost").getAsInt();
        return sum;
    }

    /** The users a grievance can be forwarded to: every employee but the sender, as {UserId, Name, Address, ContactNo}. */
    static JsonArray users(Store st, int employeeId) {
        JsonArray out = new JsonArray();
        if (st.employee(employeeId) == null) return out;
        for (JsonElement e : st.employees()) {
            JsonObject emp = e.getAsJsonObject();
            int id = num(emp, "EmployeeId");
            if (id == employeeId) continue;
            JsonObject u = new JsonObject();
            u.addProperty("UserId", id);
            u.addProperty("Name", text(emp, "Name"));
            u.addProperty("Address", text(emp, "Address"));
            u.addProperty("ContactNo", text(emp, "OfficeContactNo"));
            out.add(u);
        }
        return out;
    }

    /** Stores the grievance and answers with the user it was forwarded to. */
    static JsonObject putGrievance(Store st, JsonObject p) {
        int employeeId = num(p, "EmployeeId");
        if (st.employee(employeeId) == null) return grievanceReply(false, "Unknown employee.", 0, 0);
        int typeId = num(p, "GrievanceTypeId");
        if (Store.find(st.list(AREA, "grievanceTypes"), "GrievanceTypeId", typeId) == null) {
            return grievanceReply(false, "Please select a valid grievance type.", 0, 0);
        }
        int forwardTo = num(p, "ForwardTo");
        JsonObject to = Store.find(users(st, employeeId), "UserId", forwardTo);
        if (to == null) return grievanceReply(false, "Please select a user to forward the grievance to.", 0, 0);
        int priority = num(p, "Priority");
        if (priority < 1 || priority >= PRIORITY.length) return grievanceReply(false, "Please select a valid priority.", 0, 0);
        for (String k : new String[] {"Subject", "Details", "InitialSolution"}) {
            if (text(p, k).isBlank()) return grievanceReply(false, k + " is required.", 0, 0);
        }
        JsonArray list = st.list(AREA, "grievances");
        JsonObject g = new JsonObject();
        int id = Store.nextId(list, "GrievanceId");
        g.addProperty("GrievanceId", id);
        g.addProperty("EmployeeId", employeeId);
        g.addProperty("GrievanceTypeId", typeId);
        g.addProperty("ForwardTo", forwardTo);
        g.addProperty("Priority", priority);
        g.addProperty("Subject", text(p, "Subject").trim());
        g.addProperty("Details", text(p, "Details").trim());
        g.addProperty("InitialSolution", text(p, "InitialSolution").trim());
        g.addProperty("LogDateTime", ISO.format(LocalDateTime.now()));
        list.add(g);
        return grievanceReply(true, "Grievance no. " + id + " (" + PRIORITY[priority] + " priority) forwarded to "
                + text(to, "Name") + ".", forwardTo, id);
    }

    /** The reply {IsSuccess, ResponseMSG, UserId, ResponeValues} (the app's key is spelt "ResponeValues"). */
    private static JsonObject grievanceReply(boolean ok, String msg, int userId, int grievanceId) {
        JsonObject o = HrServer.common(ok, msg);
        o.addProperty("UserId", userId);
        o.addProperty("ResponeValues", grievanceId);
        return o;
    }

}
