// Part of the stand-in HR server (a replacement for the real HR server, which can't be had): appeals, app and bio attendance logs, employees, GPS log.
package standin.api;

import static standin.Store.text;
import static standin.Store.num;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import standin.HrServer;
import standin.Store;

/** Area "supervisor" (state seeded from data/supervisor.json): appeals, app and bio attendance logs, employees, GPS log (issue 5). */
public final class SupervisorApi {
    private static final String AREA = "supervisor";
    /** Appeal status by its number: 1 pending, 2 approved, 3 cancelled, 4 rejected. */
    private static final String[] STATUS = {"", "NOT_APPROVED", "APPROVED", "CANCEL", "REJECTED"};
    private static final String[] DONE = {"", "", "approved", "cancelled", "rejected"};
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm:ss a", Locale.ENGLISH);
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm:ss");

    private SupervisorApi() {
    }

    public static void register(HrServer s) {
        Store st = s.store();
        s.route("POST /api/Employee/GetInOutModeList", r -> st.list(AREA, "inOutModes").deepCopy());
        s.route("PUT /api/Employee/PutAttendanceAppeals", r -> putAppeal(st, r.json()));
        s.route("POST /api/Employee/AttendanceAppealsList", r -> appeals(st, r.json(), false));
        s.route("POST /api/Employee/AttendanceAppealsListForApproved", r -> appeals(st, r.json(), true));
        s.route("PUT /api/Employee/PutApprovedAttendanceAppeals", r -> decide(st, r.json()));
        s.route("POST /api/Employee/AppAttendanceLog", r -> dayLog(st, r.json(), st.list("attendance", "punches"), true));
        s.route("POST /api/Employee/SyneFen", r -> dayLog(st, r.json(), seeded(st, "devicePunches", "PunchDateTime"), false));
        s.route("POST /api/Employee/EmployeeList", r -> employees(st, r.json()));
        s.route("POST /api/Employee/GPSLog", r -> gpsLog(st, r.json()));
    }

    /** Stores the appeal as pending for the employee who sent it. */
    static JsonObject putAppeal(Store st, JsonObject p) {
        int employeeId = num(p, "EmployeeId");
        if (st.employee(employeeId) == null) return HrServer.common(false, "Unknown employee.");
        int mode = num(p, "InOutModeId");
        if (Store.find(st.list(AREA, "inOutModes"), "AttendanceInOutModeId", mode) == null) {
            return HrServer.common(false, "Please select a valid mode.");
        }
        LocalDateTime punch = dateTime(text(p, "PunchDateTime"));
        if (punch == null) return HrServer.common(false, "Both date and time required.");
        String reason = text(p, "Reason").trim();
        if (reason.isEmpty()) return HrServer.common(false, "Please enter a valid reason.");
        JsonArray list = st.list(AREA, "appeals");
        JsonObject a = new JsonObject();
        a.addProperty("TranId", Store.nextId(list, "TranId"));
        a.addProperty("EmployeeId", employeeId);
        a.addProperty("InOutModeId", mode);
        a.addProperty("PunchDateTime", ISO.format(punch));
        a.addProperty("Reason", reason);
        a.addProperty("LogDateTime", ISO.format(LocalDateTime.now()));
        a.addProperty("ApprovedType", 1);
        list.add(a);
        return HrServer.common(true, "Attendance appeal sent for approval.");
    }

    /**
     * The appeals of the caller (own) or of the caller's employees (forSupervisor) whose punch falls between DateFrom
     * and DateTo and whose status is ApprovedType; the supervisor's rows carry TranId.
     */
    static JsonArray appeals(Store st, JsonObject p, boolean forSupervisor) {
        JsonArray out = new JsonArray();
        int caller = num(p, "EmployeeId");
        int status = num(p, "ApprovedType");
        LocalDate from = date(text(p, "DateFrom"));
        LocalDate to = date(text(p, "DateTo"));
        if (from == null || to == null) return out;
        for (JsonElement el : st.list(AREA, "appeals")) {
            JsonObject a = el.getAsJsonObject();
            JsonObject e = st.employee(num(a, "EmployeeId"));
            if (e == null || (forSupervisor ? num(e, "SupervisorId") : num(e, "EmployeeId")) != caller) continue;
            LocalDate day = dateTime(text(a, "PunchDateTime")).toLocalDate();
            if (num(a, "ApprovedType") != status || day.isBefore(from) || day.isAfter(to)) continue;
            JsonObject o = new JsonObject();
            JsonObject approver = st.employee(num(a, "ApprovedBy"));
            o.addProperty("ApprovedByUser", approver == null ? "" : text(approver, "Name"));
            o.addProperty("ApprovedDateTimeAD", text(a, "ApprovedDateTime"));
            o.addProperty("ApprovedDateTimeBS", bs(text(a, "ApprovedDateTime")));
            o.addProperty("ApprovedRemarks", text(a, "ApprovedRemarks"));
            o.addProperty("ApprovedType", STATUS[num(a, "ApprovedType")]);
            o.addProperty("Branch", text(e, "Branch"));
            o.addProperty("ContactNo", text(e, "PersonalContactNo"));
            o.addProperty("Department", text(e, "Department"));
            o.addProperty("Designation", text(e, "Designation"));
            o.addProperty("EmailId", text(e, "EmailId"));
            o.addProperty("EmployeeCode", text(e, "EmpCode"));
            JsonObject mode = Store.find(st.list(AREA, "inOutModes"), "AttendanceInOutModeId", num(a, "InOutModeId"));
            o.addProperty("InOutMode", mode == null ? "" : text(mode, "Name"));
            o.addProperty("IsSuccess", true);
            o.addProperty("Location", text(e, "Branch"));
            o.addProperty("LogDateTimeAD", text(a, "LogDateTime"));
            o.addProperty("LogDateTimeBS", bs(text(a, "LogDateTime")));
            o.addProperty("Name", text(e, "Name"));
            o.addProperty("PunchDateTimeAD", text(a, "PunchDateTime"));
            o.addProperty("PunchDateTimeBS", bs(text(a, "PunchDateTime")));
            o.addProperty("Reason", text(a, "Reason"));
            o.addProperty("ResponseMSG", "");
            o.addProperty("SNo", out.size() + 1);
            if (forSupervisor) o.addProperty("TranId", num(a, "TranId"));
            o.addProperty("UserId", num(e, "EmployeeId"));
            o.addProperty("UserName", text(e, "UserName"));
            out.add(o);
        }
        return out;
    }

    /** Approves, cancels or rejects (ApprovedType 2, 3, 4) the pending appeal LeaveRequestId of one of the caller's employees. */
    static JsonObject decide(Store st, JsonObject p) {
        int caller = num(p, "EmployeeId");
        int type = num(p, "ApprovedType");
        String remarks = text(p, "Remarks").trim();
        JsonObject a = Store.find(st.list(AREA, "appeals"), "TranId", num(p, "LeaveRequestId"));
        if (a == null) return HrServer.common(false, "No such attendance appeal.");
        JsonObject e = st.employee(num(a, "EmployeeId"));
        if (e == null || num(e, "SupervisorId") != caller) {
            return HrServer.common(false, "This appeal is not from one of your employees.");
        }
        if (num(a, "ApprovedType") != 1) return HrServer.common(false, "This attendance appeal is no longer pending.");
        if (type < 2 || type > 4) return HrServer.common(false, "Select a valid approval type.");
        if (remarks.isEmpty()) return HrServer.common(false, "Please enter remarks.");
        a.addProperty("ApprovedType", type);
        a.addProperty("ApprovedRemarks", remarks);
        a.addProperty("ApprovedBy", caller);
        a.addProperty("ApprovedDateTime", ISO.format(LocalDateTime.now()));
        return HrServer.common(true, "Attendance appeal " + DONE[type] + ".");
    }

    /**
     * One row per employee of the caller with punches on forDate: the day's in punches (InOutMode 1) as InTime1..5 and
     * out punches (2) as OutTime1..5, in time order, with their locations and remarks.
     */
    static JsonArray dayLog(Store st, JsonObject p, JsonArray punches, boolean withHeadQuarter) {
        JsonArray out = new JsonArray();
        int caller = num(p, "EmployeeId");
        LocalDate day = date(text(p, "forDate"));
        if (day == null) return out;
        for (JsonElement el : st.employees()) {
            JsonObject e = el.getAsJsonObject();
            if (num(e, "SupervisorId") != caller) continue;
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement pe : punches) {
                JsonObject punch = pe.getAsJsonObject();
                LocalDateTime at = dateTime(text(punch, "PunchDateTime"));
                if (num(punch, "EmployeeId") == num(e, "EmployeeId") && at != null && at.toLocalDate().equals(day)) {
                    mine.add(punch);
                }
            }
            if (mine.isEmpty()) continue;
            mine.sort(Comparator.comparing(punch -> dateTime(text(punch, "PunchDateTime"))));
            JsonObject row = employeeRow(e);
            row.addProperty("SNo", out.size() + 1);
            if (withHeadQuarter) row.addProperty("HQ", text(e, "HeadQuarter"));
            int in = 0;
            int gone = 0;
            for (JsonObject punch : mine) {
                int mode = num(punch, "InOutMode");
                String side;
                int n;
                if (mode == 1 && in < 5) {
                    side = "In";
                    n = ++in;
                } else if (mode == 2 && gone < 5) {
                    side = "Out";
                    n = ++gone;
                } else {
                    continue;
                }
                row.addProperty(side + "Time" + n, TIME.format(dateTime(text(punch, "PunchDateTime"))));
                row.addProperty(side + "TimeLocation" + n, text(punch, "NerestLocation"));
                row.addProperty(side + "Remarks" + n, text(punch, "Remarks"));
            }
            out.add(row);
        }
        return out;
    }

    /** The caller's employees. */
    static JsonArray employees(Store st, JsonObject p) {
        JsonArray out = new JsonArray();
        for (JsonElement el : st.employees()) {
            JsonObject e = el.getAsJsonObject();
            if (num(e, "SupervisorId") != num(p, "EmployeeId")) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[] {"Department", "EmailId", "EmpCode", "EmployeeId", "EnrollNumber", "Name",
                    "OfficeContactNo", "PersonalContactNo"}) {
                o.add(k, e.get(k));
            }
            out.add(o);
        }
        return out;
    }

    /** The GPS points of EmployeeId from DateFrom to DateTo, oldest first: those PostGPS stored and the seeded ones. */
    static JsonArray gpsLog(Store st, JsonObject p) {
        JsonArray out = new JsonArray();
        LocalDate from = date(text(p, "DateFrom"));
        LocalDate to = date(text(p, "DateTo"));
        if (from == null || to == null) return out;
        List<JsonObject> points = new ArrayList<>();
        for (JsonArray list : List.of(st.list("location", "points"), seeded(st, "gpsPoints", "GPSDateTime"))) {
            for (JsonElement el : list) {
                JsonObject point = el.getAsJsonObject();
                LocalDateTime at = dateTime(text(point, "GPSDateTime"));
                if (num(point, "EmployeeId") != num(p, "EmployeeId") || at == null) continue;
                if (!at.toLocalDate().isBefore(from) && !at.toLocalDate().isAfter(to)) points.add(point);
            }
        }
        points.sort(Comparator.comparing(point -> dateTime(text(point, "GPSDateTime"))));
        for (JsonObject point : points) {
            JsonObject o = new JsonObject();
            o.addProperty("SNo", out.size() + 1);
            o.addProperty("GPSDateTime", ISO.format(dateTime(text(point, "GPSDateTime"))));
            o.addProperty("Location", text(point, "Location"));
            out.add(o);
        }
        return out;
    }

    /** The seeded list of this area, its records' Day (days back) and Time first turned into a date-time under key. */
    static JsonArray seeded(Store st, String name, String key) {
        JsonArray list = st.list(AREA, name);
        for (JsonElement el : list) {
            JsonObject o = el.getAsJsonObject();
            if (!o.has(key) && o.has("Day")) {
                LocalDate day = LocalDate.now().minusDays(num(o, "Day"));
                o.addProperty(key, day + "T" + text(o, "Time"));
            }
        }
        return list;
    }

    private static JsonObject employeeRow(JsonObject e) {
        JsonObject row = new JsonObject();
        for (String k : new String[] {"Branch", "Department", "Designation", "EmailId", "EmpCode", "EmployeeId",
                "EnrollNumber", "Name", "UserName"}) {
            row.add(k, e.get(k));
        }
        row.addProperty("OfficeContact", text(e, "OfficeContactNo"));
        row.addProperty("PersonalContact", text(e, "PersonalContactNo"));
        row.addProperty("UserId", num(e, "EmployeeId"));
        row.addProperty("IsSuccess", true);
        row.addProperty("ResponseMSG", "");
        return row;
    }

    /** A local date-time from ISO text (extra fraction or zone after the seconds is ignored), or null. */
    static LocalDateTime dateTime(String s) {
        try {
            return LocalDateTime.parse(s.length() > 19 ? s.substring(0, 19) : s);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static LocalDate date(String s) {
        try {
            return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    // Bikram Sambat: days of each month of BS 2075 to 2090; BS 2075-01-01 is AD 2018-04-14.
    private static final LocalDate BS_START = LocalDate.of(2018, 4, 14);
    private static final int BS_FIRST_YEAR = 2075;
    private static final int[][] BS_MONTHS = {
        {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 30},
        {31, 32, 31, 32, 31, 30, 30, 30, 29, 30, 29, 31}, {31, 31, 31, 32, 31, 31, 30, 29, 30, 29, 30, 30},
        {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 30},
        {31, 32, 31, 32, 31, 30, 30, 30, 29, 30, 29, 31}, {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30},
        {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, {31, 31, 32, 31, 31, 30, 30, 30, 29, 30, 30, 30},
        {31, 32, 31, 32, 30, 31, 30, 30, 29, 30, 30, 30}, {30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 30, 30},
        {31, 31, 32, 31, 31, 31, 30, 30, 29, 30, 30, 30}, {30, 31, 32, 32, 30, 31, 30, 30, 29, 30, 30, 30},
        {30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 30, 30}, {30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 30, 30}};

    /** The BS form "dd/MM/yyyy HH:mm:ss" of an ISO date-time, as the app reads the *BS keys; "" for none or out of the table. */
    static String bs(String iso) {
        LocalDateTime at = dateTime(iso);
        if (at == null) return "";
        long days = ChronoUnit.DAYS.between(BS_START, at.toLocalDate());
        for (int y = 0; days >= 0 && y < BS_MONTHS.length; y++) {
            for (int m = 0; m < 12; m++) {
                if (days < BS_MONTHS[y][m]) {
                    return String.format(Locale.ENGLISH, "%02d/%02d/%04d %s", days + 1, m + 1, BS_FIRST_YEAR + y, CLOCK.format(at));
                }
                days -= BS_MONTHS[y][m];
            }
        }
        return "";
    }
}
