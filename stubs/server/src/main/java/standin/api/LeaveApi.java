// Part of the stand-in HR server (a replacement for the real HR server, which can't be had): leave types, requests, approval and balance.
package standin.api;

import static standin.Store.copy;
import static standin.Store.text;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import standin.HrServer;
import standin.Multipart;
import standin.Req;
import standin.Store;

/** Area "leave" (state seeded from data/leave.json): leave types, requests, approval and balance (issue 6). */
public final class LeaveApi {
    private static final String AREA = "leave";
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final int PENDING = 1;
    private static final int APPROVED = 2;
    /** Hours in a working day: an hourly leave counts as that share of a day. */
    private static final double WORKING_HOURS = 8.0;
    private static final String[] DURATIONS = {"", "FULL_DAY", "HALF_DAY", "HOURLY"};
    private static final String[] PERIODS = {"", "FIRST_HALF", "SECOND_HALF", "OTHER"};
    private static final String[] ACTIONS = {"", "set pending", "approved", "cancelled", "rejected"};

    private LeaveApi() {
    }

    public static void register(HrServer s) {
        Store st = s.store();
        s.route("POST /api/Employee/LeaveTypes", r -> leaveTypes(st));
        s.route("POST /api/Employee/DocumentTypes", r -> documentTypes(st));
        s.route("POST /api/Employee/GetLeaveBalance", r -> balance(st, employeeId(r.json())));
        s.route("PUT /api/Employee/LeaveRequest", r -> request(st, r));
        s.route("POST /api/Employee/LeaveList", r -> leaveList(st, employeeId(r.json())));
        s.route("POST /api/Employee/CountPendingLeaveRequest", r -> pendingCount(st, employeeId(r.json())));
        s.route("POST /api/Employee/LeaveApprovedTypes", r -> st.list(AREA, "approvalTypes").deepCopy());
        s.route("POST /api/Employee/LeaveRequestListForApprove", r -> forApproval(st, r.json()));
        s.route("PUT /api/Employee/PutApprovedLeave", r -> approve(st, r.json()));
    }

    private static int employeeId(JsonObject p) {
        return p.has("EmployeeId") ? p.get("EmployeeId").getAsInt() : 0;
    }

    private static int intOf(JsonObject o, String key, int otherwise) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : otherwise;
    }

    /** The day a date text names: its first ten characters, yyyy-MM-dd; null when there is none. */
    private static LocalDate day(String text) {
        if (text == null || text.length() < 10) return null;
        try {
            return LocalDate.parse(text.substring(0, 10));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** [{Code, LeaveId, Name}] */
    static JsonArray leaveTypes(Store st) {
        JsonArray out = new JsonArray();
        for (JsonElement el : st.list(AREA, "leaveTypes")) out.add(copy(el.getAsJsonObject(), "Code", "LeaveId", "Name"));
        return out;
    }

    /** [{Code, DocumentTypeId, Name}] */
    static JsonArray documentTypes(Store st) {
        JsonArray out = new JsonArray();
        for (JsonElement el : st.list(AREA, "documentTypes")) out.add(copy(el.getAsJsonObject(), "Code", "DocumentTypeId", "Name"));
        return out;
    }

    /** Days from the first to the last day of the request, both counted. */
    private static long days(JsonObject req) {
        return ChronoUnit.DAYS.between(LocalDate.parse(text(req, "DateFrom")), LocalDate.parse(text(req, "DateTo"))) + 1;
    }

    /** The leave a request takes: whole days, half a day per day, or its hours as a share of a working day. */
    private static double taken(JsonObject req) {
        long days = days(req);
        switch (intOf(req, "LeaveDuration", 1)) {
            case 2:
                return days * 0.5;
            case 3:
                return days * intOf(req, "LeaveHours", 1) / WORKING_HOURS;
            default:
                return days;
        }
    }

    /**
     * [{SNo, LeaveName, LeaveCode, OpeningQty, QuotaQty, LeaveQty, Balance}] for each leave type: the employee's opening
     * and quota, the leave of their approved requests, and what is left.
     */
    static JsonArray balance(Store st, int employeeId) {
        JsonArray out = new JsonArray();
        if (st.employee(employeeId) == null) return out;
        for (JsonElement el : st.list(AREA, "leaveTypes")) {
            JsonObject t = el.getAsJsonObject();
            int leaveId = t.get("LeaveId").getAsInt();
            double opening = 0, quota = 0, leave = 0;
            for (JsonElement q : st.list(AREA, "quotas")) {
                JsonObject o = q.getAsJsonObject();
                if (o.get("EmployeeId").getAsInt() == employeeId && o.get("LeaveId").getAsInt() == leaveId) {
                    opening = o.get("OpeningQty").getAsDouble();
                    quota = o.get("QuotaQty").getAsDouble();
                }
            }
            for (JsonElement r : st.list(AREA, "requests")) {
                JsonObject req = r.getAsJsonObject();
                if (req.get("EmployeeId").getAsInt() == employeeId && req.get("LeaveTypeId").getAsInt() == leaveId
                        && req.get("ApprovedType").getAsInt() == APPROVED) {
                    leave += taken(req);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("SNo", out.size() + 1);
            o.add("LeaveName", t.get("Name"));
            o.add("LeaveCode", t.get("Code"));
            o.addProperty("OpeningQty", opening);
            o.addProperty("QuotaQty", quota);
            o.addProperty("LeaveQty", leave);
            o.addProperty("Balance", opening + quota - leave);
            out.add(o);
        }
        return out;
    }

    /**
     * Stores the request sent as jsonData (and the document sent as file01) as pending for the employee's supervisor.
     * The document is kept under Uploads/Leave/ID/ and listed in the request's DocumentColl.
     */
    static JsonObject request(Store st, Req r) throws Exception {
        JsonObject p = r.jsonData();
        int employeeId = employeeId(p);
        JsonObject employee = st.employee(employeeId);
        if (employee == null) return HrServer.common(false, "Unknown employee " + employeeId + ".");
        JsonObject supervisor = st.employee(intOf(employee, "SupervisorId", 0));
        if (supervisor == null) {
            return HrServer.common(false, "There is no supervisor to approve the leave of " + text(employee, "Name") + ".");
        }
        int leaveTypeId = intOf(p, "LeaveTypeId", 0);
        if (Store.find(st.list(AREA, "leaveTypes"), "LeaveId", leaveTypeId) == null) {
            return HrServer.common(false, "Select a valid leave type.");
        }
        int documentTypeId = intOf(p, "DocumentTypeId", 0);
        if (documentTypeId != 0 && Store.find(st.list(AREA, "documentTypes"), "DocumentTypeId", documentTypeId) == null) {
            return HrServer.common(false, "Unknown document type " + documentTypeId + ".");
        }
        LocalDate from = day(text(p, "DateFrom")), to = day(text(p, "DateTo"));
        if (from == null || to == null) return HrServer.common(false, "Both the first and the last day of the leave are needed.");
        if (to.isBefore(from)) return HrServer.common(false, "The leave must end on or after its first day.");
        int duration = intOf(p, "LeaveDuration", 1), period = intOf(p, "LeavePeriod", 3);
        if (duration < 1 || duration > 3 || period < 1 || period > 3) return HrServer.common(false, "Unknown leave duration.");

        JsonArray requests = st.list(AREA, "requests");
        int id = Store.nextId(requests, "LeaveRequestId");
        JsonArray documents = new JsonArray();
        Multipart.Part file = r.part("file01");
        if (file != null && file.filename() != null && !file.filename().isBlank()) {
            String name = file.filename().replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
            String path = "Uploads/Leave/" + id + "/" + name;
            st.putFile("/" + path, file.bytes());
            documents.add(path);
        }
        JsonObject o = new JsonObject();
        o.addProperty("LeaveRequestId", id);
        o.addProperty("EmployeeId", employeeId);
        o.addProperty("SupervisorId", supervisor.get("EmployeeId").getAsInt());
        o.addProperty("LeaveTypeId", leaveTypeId);
        o.addProperty("DocumentTypeId", documentTypeId);
        o.addProperty("DateFrom", from.toString());
        o.addProperty("DateTo", to.toString());
        o.addProperty("LeaveDuration", duration);
        o.addProperty("LeavePeriod", period);
        o.addProperty("LeaveHours", intOf(p, "LeaveHours", 1));
        o.addProperty("MessageToEmployee", text(p, "MessageToEmployee"));
        o.addProperty("Remarks", text(p, "Remarks"));
        o.addProperty("RequestLocation", text(p, "Location"));
        o.addProperty("RequestDateTime", LocalDateTime.now().format(ISO));
        o.addProperty("ApprovedType", PENDING);
        o.addProperty("ApprovedByUser", "");
        o.addProperty("ApprovedRemarks", "");
        o.add("ApprovedDateTime", JsonNull.INSTANCE);
        o.add("DocumentColl", documents);
        requests.add(o);
        return HrServer.common(true, "Leave request sent to " + text(supervisor, "Name") + " for approval.");
    }

    private static String leaveTypeName(Store st, JsonObject req) {
        JsonObject t = Store.find(st.list(AREA, "leaveTypes"), "LeaveId", req.get("LeaveTypeId").getAsInt());
        return t == null ? "" : t.get("Name").getAsString();
    }

    /** The employee's requests, newest first, with their approval state and remarks. */
    static JsonArray leaveList(Store st, int employeeId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement el : st.list(AREA, "requests")) {
            JsonObject req = el.getAsJsonObject();
            if (req.get("EmployeeId").getAsInt() == employeeId) mine.add(0, req);
        }
        JsonArray out = new JsonArray();
        for (JsonObject req : mine) {
            JsonObject o = new JsonObject();
            o.add("ApprovedByUser", req.get("ApprovedByUser"));
            o.add("ApprovedRemarks", req.get("ApprovedRemarks"));
            o.add("ApprovedType", req.get("ApprovedType"));
            o.addProperty("DateFrom", req.get("DateFrom").getAsString() + "T00:00:00");
            o.addProperty("DateTo", req.get("DateTo").getAsString() + "T00:00:00");
            o.addProperty("LeaveType", leaveTypeName(st, req));
            o.add("Remarks", req.get("Remarks"));
            o.add("RequestDateTime", req.get("RequestDateTime"));
            o.addProperty("SNo", out.size() + 1);
            o.addProperty("TotalDays", days(req));
            out.add(o);
        }
        return out;
    }

    /** {IsSuccess, ResponeValues, ResponseMSG}: the number of pending requests waiting for this supervisor. */
    static JsonObject pendingCount(Store st, int supervisorId) {
        if (st.employee(supervisorId) == null) return HrServer.common(false, "Unknown employee " + supervisorId + ".");
        int count = 0;
        for (JsonElement el : st.list(AREA, "requests")) {
            JsonObject req = el.getAsJsonObject();
            if (req.get("SupervisorId").getAsInt() == supervisorId && req.get("ApprovedType").getAsInt() == PENDING) count++;
        }
        JsonObject o = HrServer.common(true, count + " pending leave request(s).");
        o.addProperty("ResponeValues", String.valueOf(count));
        return o;
    }

    /**
     * The requests of the supervisor's employees in the state ApprovedType whose leave or request day falls between
     * DateFrom and DateTo (either end may be left blank).
     */
    static JsonArray forApproval(Store st, JsonObject p) {
        int supervisorId = employeeId(p);
        int state = intOf(p, "ApprovedType", PENDING);
        LocalDate from = day(text(p, "DateFrom")), to = day(text(p, "DateTo"));
        JsonArray out = new JsonArray();
        for (JsonElement el : st.list(AREA, "requests")) {
            JsonObject req = el.getAsJsonObject();
            if (req.get("SupervisorId").getAsInt() != supervisorId || req.get("ApprovedType").getAsInt() != state) continue;
            LocalDate first = LocalDate.parse(text(req, "DateFrom")), last = LocalDate.parse(text(req, "DateTo"));
            LocalDate asked = day(text(req, "RequestDateTime"));
            boolean leaveInRange = (from == null || !last.isBefore(from)) && (to == null || !first.isAfter(to));
            boolean askedInRange = (from == null || !asked.isBefore(from)) && (to == null || !asked.isAfter(to));
            if (!leaveInRange && !askedInRange) continue;
            JsonObject e = st.employee(req.get("EmployeeId").getAsInt());
            JsonObject o = new JsonObject();
            o.add("ApprovedByUser", req.get("ApprovedByUser"));
            o.add("ApprovedDateTime", req.get("ApprovedDateTime"));
            o.add("ApprovedRemarks", req.get("ApprovedRemarks"));
            o.add("ApprovedType", req.get("ApprovedType"));
            o.addProperty("LeaveDuration", DURATIONS[intOf(req, "LeaveDuration", 1)]);
            o.addProperty("LeavePeriod", PERIODS[intOf(req, "LeavePeriod", 3)]);
            o.addProperty("LeaveHours", intOf(req, "LeaveHours", 1));
            o.addProperty("Branch", text(e, "Branch"));
            o.addProperty("DateFrom", first + "T00:00:00");
            o.addProperty("DateFromBS", "");
            o.addProperty("DateTo", last + "T00:00:00");
            o.addProperty("DateToBS", "");
            o.addProperty("Department", text(e, "Department"));
            o.addProperty("Designation", text(e, "Designation"));
            o.addProperty("EmpCode", text(e, "EmpCode"));
            o.add("LeaveRequestId", req.get("LeaveRequestId"));
            o.addProperty("LeaveType", leaveTypeName(st, req));
            o.addProperty("Name", text(e, "Name"));
            o.add("Remarks", req.get("Remarks"));
            o.add("RequestDateTime", req.get("RequestDateTime"));
            o.add("RequestLocation", req.get("RequestLocation"));
            o.addProperty("SNo", out.size() + 1);
            o.addProperty("TotalDays", days(req));
            o.add("DocumentColl", req.get("DocumentColl").deepCopy());
            out.add(o);
        }
        return out;
    }

    /** Sets the request's state (2 approved, 3 cancelled, 4 rejected) with the supervisor's remarks; the balance follows. */
    static JsonObject approve(Store st, JsonObject p) {
        int approverId = employeeId(p);
        int id = intOf(p, "LeaveRequestId", 0);
        JsonObject req = Store.find(st.list(AREA, "requests"), "LeaveRequestId", id);
        if (req == null) return HrServer.common(false, "Unknown leave request " + id + ".");
        JsonObject approver = st.employee(approverId);
        if (approver == null || req.get("SupervisorId").getAsInt() != approverId) {
            return HrServer.common(false, "Only the employee's supervisor can decide on this leave request.");
        }
        int state = intOf(p, "ApprovedType", 0);
        if (state <= PENDING || state >= ACTIONS.length) return HrServer.common(false, "Select a valid approval type.");
        String remarks = text(p, "Remarks");
        if (remarks.isBlank()) return HrServer.common(false, "Please fill the remarks field.");
        req.addProperty("ApprovedType", state);
        req.addProperty("ApprovedByUser", text(approver, "Name"));
        req.addProperty("ApprovedRemarks", remarks);
        req.addProperty("ApprovedDateTime", LocalDateTime.now().format(ISO));
        return HrServer.common(true, "Leave request " + ACTIONS[state] + ".");
    }
}
