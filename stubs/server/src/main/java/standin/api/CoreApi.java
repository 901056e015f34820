// Part of the stand-in HR server (a replacement for the real HR server, which can't be had): log-in and the employee record.
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import standin.HrServer;
import standin.Req;
import standin.Store;

/** Core area: log-in, the feature list and the password. */
public final class CoreApi {
    /** The LoginResponse keys copied from the employee record as they are. */
    private static final String[] LOGIN_KEYS = {"Address", "Branch", "Department", "HOD", "Designation", "EmailId",
            "EmpCode", "EmployeeId", "EnrollNumber", "Grade", "Name", "OfficeContactNo", "PersonalContactNo", "PhotoPath",
            "ActiveSelfi", "NeedRemarks", "AllowAttendance", "UUID", "HeadQuarter", "SuperVisor1", "SuperVisor2",
            "SuperVisor3", "CompanyName"};

    private CoreApi() {
    }

    public static void register(HrServer s) {
        Store st = s.store();
        s.route("POST /api/Employee/IsValidUser", r -> login(st, r.json()));
        s.route("POST /api/Employee/FeaturesList", r -> features(st, r.json().get("EmployeeId").getAsInt()));
        s.route("POST /api/Employee/ChangePwd", r -> changePassword(st, r.json()));
    }

    /** Every feature, active unless the employee's record lists it in InactiveFeatures. */
    static JsonArray features(Store st, int employeeId) {
        JsonObject e = st.employee(employeeId);
        JsonArray inactive = e != null && e.has("InactiveFeatures") ? e.getAsJsonArray("InactiveFeatures") : new JsonArray();
        JsonArray out = new JsonArray();
        for (JsonElement el : st.list("core", "features")) {
            JsonObject f = el.getAsJsonObject().deepCopy();
            f.addProperty("IsActive", e != null && !inactive.contains(f.get("SNO")));
            out.add(f);
        }
        return out;
    }

    /** The new password replaces the old one when the old one is right. */
    static JsonObject changePassword(Store st, JsonObject p) {
        JsonObject e = st.employee(p.get("EmployeeId").getAsInt());
        if (e == null || !e.get("Password").getAsString().equals(p.get("OldPwd").getAsString())) {
            return HrServer.common(false, "The current password is not correct.");
        }
        e.addProperty("Password", p.get("NewPwd").getAsString());
        return HrServer.common(true, "Password changed successfully.");
    }

    static JsonObject login(Store st, JsonObject p) {
        JsonObject e = Store.find(st.employees(), "UserName", p.get("UserName").getAsString());
        if (e == null || !e.get("Password").getAsString().equals(p.get("Pwd").getAsString())) {
            return HrServer.common(false, "Invalid user name or password");
        }
        JsonObject out = HrServer.common(true, "Login successful");
        for (String k : LOGIN_KEYS) {
            if (e.has(k)) out.add(k, e.get(k));
        }
        int id = e.get("EmployeeId").getAsInt();
        out.addProperty("IsSuperVisor", Store.find(st.employees(), "SupervisorId", id) != null);
        out.addProperty("AttendanceStatus", attendanceStatus(st, id));
        return out;
    }

    /** Today's attendance from the punches held (area "attendance", list "punches"): 0 none, 1 in, 2 in and out. */
    public static int attendanceStatus(Store st, int employeeId) {
        String today = LocalDate.now().toString();
        int status = 0;
        for (JsonElement el : st.list("attendance", "punches")) {
            JsonObject p = el.getAsJsonObject();
            if (p.get("EmployeeId").getAsInt() != employeeId || !p.get("PunchDateTime").getAsString().startsWith(today)) {
                continue;
            }
            status = Math.max(status, p.get("InOutMode").getAsInt() == 2 ? 2 : 1);
        }
        return status;
    }
}
