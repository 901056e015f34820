// Part of the stand-in HR server (a replacement for the real HR server, which can't be had): punches, attendance log.
package standin.api;

import static standin.Store.text;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import standin.HrServer;
import standin.Multipart;
import standin.Req;
import standin.Store;

/** Area "attendance" (state seeded from data/attendance.json): punches, attendance log (issue 4). */
public final class AttendanceApi {
    private static final String AREA = "attendance";
    /** The app writes punch times as yyyy-MM-dd'T'HH:mm:ss.SSS'Z' in its own time zone (the Z is a literal). */
    private static final DateTimeFormatter PUNCH = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS]['Z']");
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);

    private AttendanceApi() {
    }

    public static void register(HrServer s) {
        Store st = s.store();
        s.route("PUT /api/Employee/Attendance", r -> punch(st, r));
        s.route("POST /api/Employee/AttendanceLog", r -> log(st, r, r.json()));
        s.route("POST /api/Employee/GetLastPunch", r -> lastPunch(st, r.json()));
    }

    private static int employeeId(JsonObject p) {
        return p.has("EmployeeId") ? p.get("EmployeeId").getAsInt() : 0;
    }

    /** The time of a stored punch, or null when it can't be read. */
    private static LocalDateTime punchTime(String value) {
        try {
            return LocalDateTime.parse(value, PUNCH);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /**
     * Stores a punch sent as the part "jsonData" (AttendanceParam) with the selfie in "file01" when sent. An entry
     * sent again (same AttendanceUuid, e.g. after remarks were added on the device) adds its new remarks, and its
     * photo if one comes, to the punch already held.
     */
    static JsonObject punch(Store st, Req r) throws Exception {
        JsonObject p = r.jsonData();
        int employeeId = employeeId(p);
        if (st.employee(employeeId) == null) return HrServer.common(false, "Unknown employee " + employeeId + ".");
        int mode = p.has("InOutMode") ? p.get("InOutMode").getAsInt() : 0;
        if (mode < 1 || mode > 3) return HrServer.common(false, "Invalid in/out mode " + mode + ".");
        LocalDateTime time = punchTime(text(p, "PunchDateTime"));
        if (time == null) return HrServer.common(false, "Invalid punch time \"" + text(p, "PunchDateTime") + "\".");

        JsonArray punches = st.list(AREA, "punches");
        String uuid = text(p, "AttendanceUuid");
        JsonObject held = uuid.isEmpty() ? null : Store.find(punches, "AttendanceUuid", uuid);
        if (held != null && held.get("EmployeeId").getAsInt() != employeeId) {
            return HrServer.common(false, "Attendance " + uuid + " belongs to another employee.");
        }
        JsonObject punch = held;
        if (punch == null) {
            punch = new JsonObject();
            punch.addProperty("PunchId", Store.nextId(punches, "PunchId"));
            punch.addProperty("EmployeeId", employeeId);
            punch.addProperty("InOutMode", mode);
            punch.addProperty("PunchDateTime", text(p, "PunchDateTime"));
            punch.addProperty("PunchSyncTime", text(p, "PunchSyncTime"));
            punch.addProperty("Lat", p.has("Lat") ? p.get("Lat").getAsDouble() : 0.0);
            punch.addProperty("Lan", p.has("Lan") ? p.get("Lan").getAsDouble() : 0.0);
            punch.addProperty("NerestLocation", text(p, "NerestLocation"));
            punch.addProperty("Remarks", text(p, "Remarks"));
            punch.addProperty("AttendanceUuid", uuid);
            punch.add("RemarksList", new JsonArray());
            punch.addProperty("Photo", "");
            punches.add(punch);
        }
        JsonArray remarks = punch.getAsJsonArray("RemarksList");
        int added = 0;
        if (p.has("RemarksList") && p.get("RemarksList").isJsonArray()) {
            for (JsonElement el : p.getAsJsonArray("RemarksList")) {
                String t = text(el.getAsJsonObject(), "remarksText").trim();
                if (t.isEmpty() || remarks.contains(new JsonPrimitive(t))) continue;
                remarks.add(t);
                added++;
            }
        }
        Multipart.Part file = r.part("file01");
        if (file != null && file.bytes().length > 0) {
            String name = file.filename() == null || file.filename().isBlank() ? uuid + ".jpg" : file.filename();
            String path = "/media/attendance/" + employeeId + "/" + name;
            st.putFile(path, file.bytes());
            punch.addProperty("Photo", path);
        }
        if (held != null) return HrServer.common(true, added + " new remark(s) saved for the attendance of "
                + time.format(CLOCK) + ".");
        String what = mode == 1 ? "Checked in" : mode == 2 ? "Checked out" : "Attendance recorded";
        return HrServer.common(true, what + " at " + time.format(CLOCK) + ".");
    }

    /** The employee's punches of one AD day, oldest first. */
    private static List<JsonObject> punchesOn(Store st, int employeeId, LocalDate day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement el : st.list(AREA, "punches")) {
            JsonObject p = el.getAsJsonObject();
            LocalDateTime t = punchTime(text(p, "PunchDateTime"));
            if (p.get("EmployeeId").getAsInt() == employeeId && t != null && t.toLocalDate().equals(day)) out.add(p);
        }
        out.sort((a, b) -> punchTime(text(a, "PunchDateTime")).compareTo(punchTime(text(b, "PunchDateTime"))));
        return out;
    }

    /**
     * One row a day from DateFrom to DateTo (yyyy-MM-dd, both included), days after today left out, computed from
     * the punches held: present (P) on a day with a punch, absent (A) without; on Saturday, the weekly holiday,
     * WP and W. In time and place are the day's first check-in, out time and place its last check-out.
     */
    static JsonElement log(Store st, Req r, JsonObject p) {
        int employeeId = employeeId(p);
        if (st.employee(employeeId) == null) {
            r.status = 400;
            return HrServer.common(false, "Unknown employee " + employeeId + ".");
        }
        LocalDate from, to;
        try {
            from = LocalDate.parse(text(p, "DateFrom"));
            to = LocalDate.parse(text(p, "DateTo"));
        } catch (DateTimeParseException e) {
            r.status = 400;
            return HrServer.common(false, "DateFrom and DateTo must be dates (yyyy-MM-dd).");
        }
        LocalDate today = LocalDate.now();
        if (to.isAfter(today)) to = today;
        List<JsonObject> rows = new ArrayList<>();
        int present = 0, absent = 0, weekend = 0;
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            List<JsonObject> punches = punchesOn(st, employeeId, day);
            boolean weekly = day.getDayOfWeek() == DayOfWeek.SATURDAY;
            String status = punches.isEmpty() ? (weekly ? "W" : "A") : (weekly ? "WP" : "P");
            if (!punches.isEmpty()) present++;
            else if (!weekly) absent++;
            if (weekly) weekend++;
            JsonObject in = null, out = null;
            List<String> remarks = new ArrayList<>();
            for (JsonObject punch : punches) {
                int mode = punch.get("InOutMode").getAsInt();
                if (mode == 1 && in == null) in = punch;
                if (mode == 2) out = punch;
                String own = text(punch, "Remarks").trim();
                if (!own.isEmpty() && !remarks.contains(own)) remarks.add(own);
                for (JsonElement t : punch.getAsJsonArray("RemarksList")) {
                    if (!remarks.contains(t.getAsString())) remarks.add(t.getAsString());
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("SNO", rows.size() + 1);
            o.addProperty("EmployeeId", employeeId);
            o.addProperty("Attendance", status);
            o.addProperty("DateAD", day + "T00:00:00");
            o.addProperty("DateBS", bsDate(st, day));
            // a missing punch is a null time and place, as the log's contract types them
            for (String key : new String[] {"InTime", "InLocation", "OutTime", "OutLocation"}) o.add(key, JsonNull.INSTANCE);
            if (in != null) {
                o.addProperty("InTime", text(in, "PunchDateTime"));
                o.addProperty("InLocation", text(in, "NerestLocation"));
            }
            if (out != null) {
                o.addProperty("OutTime", text(out, "PunchDateTime"));
                o.addProperty("OutLocation", text(out, "NerestLocation"));
            }
            o.addProperty("Remarks", String.join("; ", remarks));
            rows.add(o);
        }
        JsonArray result = new JsonArray();
        for (JsonObject o : rows) {
            o.addProperty("TotalDays", rows.size());
            o.addProperty("TotalPresent", present);
            o.addProperty("TotalAbsent", absent);
            o.addProperty("TotalWeekEnd", weekend);
            o.addProperty("TotalHoliday", 0);
            o.addProperty("TotalLeave", 0);
            result.add(o);
        }
        return result;
    }

    /** The BS date (yyyy-MM-dd) of an AD day from the seed's bsCalendar, or "" outside it. */
    static String bsDate(Store st, LocalDate day) {
        JsonObject cal = st.area(AREA).getAsJsonObject("bsCalendar");
        long days = ChronoUnit.DAYS.between(LocalDate.parse(cal.get("firstDayAd").getAsString()), day);
        if (days < 0) return "";
        int year = cal.get("firstYear").getAsInt();
        for (JsonElement row : cal.getAsJsonArray("monthDays")) {
            JsonArray months = row.getAsJsonArray();
            for (int m = 0; m < months.size(); m++) {
                int length = months.get(m).getAsInt();
                if (days < length) return String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, m + 1, days + 1);
                days -= length;
            }
            year++;
        }
        return "";
    }

    /**
     * The employee's last punch of today with today's attendance status (0 none, 1 in, 2 out). The app keeps this
     * reply as the proof that today's session was checked with the server (a PunchDateTime of another day makes it
     * ask for a new log-in), so with no punch today PunchDateTime is the time of this check. PunchDateTime is epoch
     * milliseconds.
     */
    static JsonObject lastPunch(Store st, JsonObject p) {
        int employeeId = employeeId(p);
        if (st.employee(employeeId) == null) return HrServer.common(false, "Unknown employee " + employeeId + ".");
        List<JsonObject> today = punchesOn(st, employeeId, LocalDate.now());
        JsonObject out;
        if (today.isEmpty()) {
            out = HrServer.common(true, "No punch today.");
            out.addProperty("Lat", p.has("Lat") ? p.get("Lat").getAsDouble() : 0.0);
            out.addProperty("Lan", p.has("Lan") ? p.get("Lan").getAsDouble() : 0.0);
            out.addProperty("Location", "");
            out.addProperty("Remarks", "");
            out.addProperty("PunchDateTime", System.currentTimeMillis());
        } else {
            JsonObject last = today.get(today.size() - 1);
            LocalDateTime time = punchTime(text(last, "PunchDateTime"));
            out = HrServer.common(true, "Last punch at " + time.format(CLOCK) + ".");
            out.add("Lat", last.get("Lat"));
            out.add("Lan", last.get("Lan"));
            out.addProperty("Location", text(last, "NerestLocation"));
            out.addProperty("Remarks", text(last, "Remarks"));
            out.addProperty("PunchDateTime", time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        }
        out.addProperty("AttendanceStatus", CoreApi.attendanceStatus(st, employeeId));
        return out;
    }
}
