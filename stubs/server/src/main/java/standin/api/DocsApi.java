// Part of the stand-in HR server (a replacement for the real HR server, which can't be had): assets, pay slips, notices and notifications.
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import standin.HrServer;
import standin.Store;

/** Area "docs" (state seeded from data/docs.json): assets, pay slips, notices and notifications (issue 8). */
public final class DocsApi {
    private static final String AREA = "docs";
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final String[] BS_MONTHS = {"", "Baisakh", "Jestha", "Ashadh", "Shrawan", "Bhadra", "Ashwin",
            "Kartik", "Mangsir", "Poush", "Magh", "Falgun", "Chaitra"};
    /** The keys of an asset request row as Employee/AssetList sends them. */
    private static final String[] ASSET_KEYS = {"ApprovedBy", "ApprovedRemarks", "IsApproved", "Product", "Qty",
            "Remarks", "RequestDate", "SNo", "Status"};
    /** The keys of a notice as Employee/NoticeList sends them. */
    private static final String[] NOTICE_KEYS = {"ContentPath", "FileAttachmentColl", "Headline", "ImagePath", "Preamble"};
    /** The keys of a notification copied from the seed record; the employee's own keys are added from core. */
    private static final String[] NOTIFICATION_KEYS = {"AutoId", "Content", "ContentPath", "EntityName", "Heading",
            "LogDateAD", "LogDateBS", "ResponseLog", "Subject", "IsRead"};

    private DocsApi() {
    }

    public static void register(HrServer s) {
        Store st = s.store();
        s.route("POST /api/Employee/AssetCategory", r -> assetCategories(st));
        s.route("PUT /api/Employee/AssetRequest", r -> assetRequest(st, r.jsonData()));
        s.route("POST /api/Employee/AssetList", r -> assetList(st, employeeId(r.json())));
        s.route("POST /api/Employee/PaySlip", r -> paySlip(st, r.json()));
        s.route("POST /api/Employee/NoticeList", r -> notices(st));
        s.route("POST /api/Employee/GetNotification", r -> notifications(st, employeeId(r.json())));
        s.route("POST /api/Employee/GetReadNotification", r -> markRead(st, r.json()));
        s.route("POST /api/Employee/CountUnReadNotification", r -> unreadCount(st, employeeId(r.json())));
    }

    private static int employeeId(JsonObject p) {
        return p.has("EmployeeId") ? p.get("EmployeeId").getAsInt() : 0;
    }

    /** [{AssetCategoryId, Name, Description}]: the description names the items the category holds. */
    static JsonArray assetCategories(Store st) {
        JsonArray out = new JsonArray();
        for (JsonElement el : st.list(AREA, "assetCategories")) {
            JsonObject c = el.getAsJsonObject();
            StringBuilder items = new StringBuilder();
            for (JsonElement item : c.getAsJsonArray("Items")) {
                if (items.length() > 0) items.append(", ");
                items.append(item.getAsJsonObject().get("Name").getAsString());
            }
            JsonObject o = new JsonObject();
            o.add("AssetCategoryId", c.get("AssetCategoryId"));
            o.add("Name", c.get("Name"));
            o.addProperty("Description", items.toString());
            out.add(o);
        }
        return out;
    }

    /** Stores each item of the request as a pending asset request of the employee. */
    static JsonObject assetRequest(Store st, JsonObject p) {
        int employeeId = employeeId(p);
        if (st.employee(employeeId) == null) return HrServer.common(false, "Unknown employee " + employeeId + ".");
        JsonArray details = p.has("AssetDetailsColl") ? p.getAsJsonArray("AssetDetailsColl") : new JsonArray();
        if (details.size() == 0) return HrServer.common(false, "Add at least one asset to the request.");
        JsonArray categories = st.list(AREA, "assetCategories");
        for (JsonElement el : details) {
            JsonObject d = el.getAsJsonObject();
            if (d.get("Qty").getAsInt() <= 0) return HrServer.common(false, "Quantity of " + d.get("Name").getAsString() + " must be more than 0.");
            if (Store.find(categories, "AssetCategoryId", d.get("AssetCategoryId").getAsInt()) == null) {
                return HrServer.common(false, "Unknown asset category " + d.get("AssetCategoryId").getAsInt() + ".");
            }
        }
        JsonArray requests = st.list(AREA, "assetRequests");
        String now = LocalDateTime.now().format(ISO);
        for (JsonElement el : details) {
            JsonObject d = el.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("SNo", Store.nextId(requests, "SNo"));
            o.addProperty("EmployeeId", employeeId);
            o.add("AssetCategoryId", d.get("AssetCategoryId"));
            o.add("ProductId", d.get("ProductId"));
            o.add("Product", d.get("Name"));
            o.addProperty("Qty", d.get("Qty").getAsDouble());
            o.add("Remarks", d.get("Remarks"));
            o.addProperty("RequestRemarks", p.has("Remarks") ? p.get("Remarks").getAsString() : "");
            o.addProperty("RequestDate", now);
            o.addProperty("Status", "Pending");
            o.addProperty("IsApproved", false);
            o.addProperty("ApprovedBy", "");
            o.addProperty("ApprovedRemarks", "");
            requests.add(o);
        }
        return HrServer.common(true, "Asset request of " + details.size() + " item(s) sent. It is pending approval.");
    }

    /** The employee's asset requests, oldest first. */
    static JsonArray assetList(Store st, int employeeId) {
        JsonArray out = new JsonArray();
        for (JsonElement el : st.list(AREA, "assetRequests")) {
            JsonObject a = el.getAsJsonObject();
            if (a.get("EmployeeId").getAsInt() != employeeId) continue;
            JsonObject o = new JsonObject();
            for (String k : ASSET_KEYS) o.add(k, a.get(k));
            out.add(o);
        }
        return out;
    }

    /** The address of the employee's slip for that BS year and month, relative to the server, or IsSuccess false. */
    static JsonObject paySlip(Store st, JsonObject p) {
        int employeeId = employeeId(p), year = p.get("YearId").getAsInt(), month = p.get("MonthId").getAsInt();
        for (JsonElement el : st.list(AREA, "paySlips")) {
            JsonObject s = el.getAsJsonObject();
            if (s.get("EmployeeId").getAsInt() == employeeId && s.get("YearId").getAsInt() == year
                    && s.get("MonthId").getAsInt() == month) {
                return slipReply(true, s.get("Path").getAsString());
            }
        }
        String name = month >= 1 && month <= 12 ? BS_MONTHS[month] : "month " + month;
        return slipReply(false, "Pay slip for " + name + " " + year + " is not available.");
    }

    private static JsonObject slipReply(boolean ok, String msg) {
        JsonObject o = HrServer.common(ok, msg);
        o.addProperty("Lat", 0.0);
        o.addProperty("Lan", 0.0);
        return o;
    }

    /** Every notice held, newest first; paths are relative to the server. */
    static JsonArray notices(Store st) {
        JsonArray all = st.list(AREA, "notices"), out = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject n = all.get(i).getAsJsonObject(), o = new JsonObject();
            for (String k : NOTICE_KEYS) o.add(k, n.get(k));
            out.add(o);
        }
        return out;
    }

    /** The employee's notifications with their read state, each with the employee's own details. */
    static JsonArray notifications(Store st, int employeeId) {
        JsonArray out = new JsonArray();
        JsonObject e = st.employee(employeeId);
        if (e == null) return out;
        int sNo = 0;
        for (JsonElement el : st.list(AREA, "notifications")) {
            JsonObject n = el.getAsJsonObject();
            if (n.get("EmployeeId").getAsInt() != employeeId) continue;
            JsonObject o = new JsonObject();
            o.addProperty("SNo", ++sNo);
            for (String k : NOTIFICATION_KEYS) o.add(k, n.get(k));
            for (String k : new String[]{"Branch", "Department", "Designation", "EmpCode", "Name"}) o.add(k, e.get(k));
            out.add(o);
        }
        return out;
    }

    /** Marks the employee's notification AutoId read. */
    static JsonObject markRead(Store st, JsonObject p) {
        int employeeId = employeeId(p);
        String autoId = p.has("AutoId") ? p.get("AutoId").getAsString() : "";
        JsonObject found = null;
        for (JsonElement el : st.list(AREA, "notifications")) {
            JsonObject n = el.getAsJsonObject();
            if (n.get("EmployeeId").getAsInt() == employeeId && n.get("AutoId").getAsString().equals(autoId)) found = n;
        }
        if (found == null) return HrServer.common(false, "No notification " + autoId + " for employee " + employeeId + ".");
        found.addProperty("IsRead", true);
        JsonObject o = HrServer.common(true, "Notification marked as read.");
        o.addProperty("ResponeValues", String.valueOf(unread(st, employeeId)));
        o.addProperty("UserId", employeeId);
        return o;
    }

    static JsonObject unreadCount(Store st, int employeeId) {
        int count = unread(st, employeeId);
        JsonObject o = HrServer.common(true, count + " unread notification(s).");
        o.addProperty("ResponeValues", String.valueOf(count));
        return o;
    }

    private static int unread(Store st, int employeeId) {
        int count = 0;
        for (JsonElement el : st.list(AREA, "notifications")) {
            JsonObject n = el.getAsJsonObject();
            if (n.get("EmployeeId").getAsInt() == employeeId && !n.get("IsRead").getAsBoolean()) count++;
        }
        return count;
    }
}
