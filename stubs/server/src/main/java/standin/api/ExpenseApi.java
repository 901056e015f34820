// Part of the stand-in HR server (a replacement for the real HR server, which can't be had): expense claims and monthly expense claims.
package standin.api;

import static standin.Store.text;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import standin.HrServer;
import standin.Multipart;
import standin.Req;
import standin.Store;

/** Area "expense" (state seeded from data/expense.json): expense claims and monthly expense claims (issue 10). */
public final class ExpenseApi {
    private static final String AREA = "expense";
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /** The keys of a monthly claim row kept as the app sends them (PutMonthlyExpensesParam). */
    private static final String[] MONTHLY_KEYS = {"ForDate", "InLocation", "OutLocation", "NightStayLocation",
            "ExpensesGroupId", "ExpensesCategoryId", "Rate", "Amount", "Remarks", "IsFinal"};

    private ExpenseApi() {
    }

    public static void register(HrServer s) {
        Store st = s.store();
        s.route("POST /api/Employee/ExpensesCategory", r -> categories(st, r, r.json()));
        s.route("PUT /api/Employee/PutExpensesClaim", r -> claim(st, r.json()));
        s.route("POST /api/Employee/ExpensesGroupCategoryList", r -> groupCategories(st, r, r.json()));
        s.route("PUT /api/Employee/PutMonthlyExpensesClaim", r -> monthlyClaim(st, r.array()));
        s.route("PUT /api/Employee/MExpDocuments", r -> documents(st, r));
    }

    private static int employeeId(JsonObject p) {
        return p.has("EmployeeId") && !p.get("EmployeeId").isJsonNull() ? p.get("EmployeeId").getAsInt() : 0;
    }

    private static double number(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
    }

    /** An amount as people write it: 1500 or 12.5. */
    private static String money(double amount) {
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.valueOf(amount);
    }

    /** The day of a ForDate (milliseconds), in the zone the app wrote it in. */
    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static JsonObject unknownEmployee(Req r, int employeeId) {
        r.status = 400;
        return HrServer.common(false, "Unknown employee " + employeeId + ".");
    }

    /** [{ExpensesCategoryId, Description, Name}]: the categories of the simple expense claim. */
    static JsonElement categories(Store st, Req r, JsonObject p) {
        int employeeId = employeeId(p);
        if (st.employee(employeeId) == null) return unknownEmployee(r, employeeId);
        JsonArray out = new JsonArray();
        for (JsonElement el : st.list(AREA, "categories")) {
            JsonObject c = el.getAsJsonObject(), o = new JsonObject();
            for (String k : new String[]{"ExpensesCategoryId", "Description", "Name"}) o.add(k, c.get(k));
            out.add(o);
        }
        return out;
    }

    /**
     * Stores an expense claim (ExpenseClaimParam) of the employee, pending approval: every line needs a known
     * category, an amount above 0 and remarks.
     */
    static JsonObject claim(Store st, JsonObject p) {
        int employeeId = employeeId(p);
        if (st.employee(employeeId) == null) return HrServer.common(false, "Unknown employee " + employeeId + ".");
        JsonArray lines = p.has("ExpensesDetailsColl") && p.get("ExpensesDetailsColl").isJsonArray()
                ? p.getAsJsonArray("ExpensesDetailsColl") : new JsonArray();
        if (lines.size() == 0) return HrServer.common(false, "Add at least one expense to the claim.");
        JsonArray categories = st.list(AREA, "categories");
        JsonArray kept = new JsonArray();
        double total = 0;
        for (JsonElement el : lines) {
            JsonObject line = el.getAsJsonObject();
            int categoryId = (int) number(line, "ExpensesCategoryId");
            JsonObject category = Store.find(categories, "ExpensesCategoryId", categoryId);
            if (category == null) return HrServer.common(false, "Unknown expense category " + categoryId + ".");
            String name = text(category, "Name");
            double amount = number(line, "Amount");
            if (amount <= 0) return HrServer.common(false, "The amount of " + name + " must be more than 0.");
            if (text(line, "Remarks").isBlank()) return HrServer.common(false, "Give the remarks of " + name + ".");
            JsonObject o = new JsonObject();
            o.addProperty("ExpensesCategoryId", categoryId);
            o.addProperty("Name", name);
            o.addProperty("Amount", amount);
            o.addProperty("Remarks", text(line, "Remarks"));
            kept.add(o);
            total += amount;
        }
        JsonArray claims = st.list(AREA, "claims");
        JsonObject c = new JsonObject();
        c.addProperty("ClaimId", Store.nextId(claims, "ClaimId"));
        c.addProperty("EmployeeId", employeeId);
        c.addProperty("ClaimDate", LocalDateTime.now().format(ISO));
        c.addProperty("Lat", number(p, "Lat"));
        c.addProperty("Lan", number(p, "Lan"));
        c.add("ExpensesDetailsColl", kept);
        c.addProperty("Total", total);
        c.addProperty("Status", "Pending");
        claims.add(c);
        return HrServer.common(true, "Expense claim of " + kept.size() + " item(s), total " + money(total)
                + ", sent for approval.");
    }

    /** {ExpensesGroupColl, ExpensesCategoryColl}: the monthly expense groups and their categories with CanEdit and Rate. */
    static JsonElement groupCategories(Store st, Req r, JsonObject p) {
        int employeeId = employeeId(p);
        if (st.employee(employeeId) == null) return unknownEmployee(r, employeeId);
        JsonObject o = new JsonObject();
        o.add("ExpensesGroupColl", st.list(AREA, "groups").deepCopy());
        o.add("ExpensesCategoryColl", st.list(AREA, "groupCategories").deepCopy());
        return o;
    }

    private static JsonObject monthlyReply(boolean ok, int employeeId, String msg, String values) {
        JsonObject o = HrServer.common(ok, msg);
        o.addProperty("UserId", employeeId);
        o.addProperty("ResponeValues", values);
        o.addProperty("AppVersion", "");
        o.addProperty("Message", msg);
        return o;
    }

    /**
     * Stores the monthly expense rows (a JSON array of PutMonthlyExpensesParam, one a category a day) of one
     * employee: the rows of a day (UUId) replace the ones held for it, unless that day was sent as final. Rows
     * without a day are left out. A fixed rate (CanEdit false) can't be changed, and a day may claim at most
     * NoOfCategory categories of a group. ResponeValues is the total of the rows stored.
     */
    static JsonObject monthlyClaim(Store st, JsonArray rows) {
        if (rows.size() == 0) return monthlyReply(false, 0, "No expenses to submit.", "");
        int employeeId = employeeId(rows.get(0).getAsJsonObject());
        if (st.employee(employeeId) == null) return monthlyReply(false, employeeId, "Unknown employee " + employeeId + ".", "");
        JsonArray groups = st.list(AREA, "groups"), categories = st.list(AREA, "groupCategories");
        JsonArray held = st.list(AREA, "monthlyClaims");
        Map<String, List<JsonObject>> days = new LinkedHashMap<>();
        int leftOut = 0;
        boolean isFinal = false;
        for (JsonElement el : rows) {
            JsonObject row = el.getAsJsonObject();
            if (employeeId(row) != employeeId) return monthlyReply(false, employeeId, "All rows must be of one employee.", "");
            String uuid = text(row, "UUId");
            if (uuid.isEmpty() || number(row, "ForDate") <= 0) {
                leftOut++;
                continue;
            }
            int categoryId = (int) number(row, "ExpensesCategoryId");
            JsonObject category = Store.find(categories, "ExpensesCategoryId", categoryId);
            if (category == null || category.get("ExpensesGroupId").getAsInt() != (int) number(row, "ExpensesGroupId")) {
                return monthlyReply(false, employeeId, "Unknown expense category " + categoryId + ".", "");
            }
            double amount = number(row, "Amount"), rate = category.get("Rate").getAsDouble();
            if (amount < 0) return monthlyReply(false, employeeId, "The amount of " + text(category, "Name") + " can't be below 0.", "");
            if (!category.get("CanEdit").getAsBoolean() && amount != 0 && amount != rate) {
                return monthlyReply(false, employeeId, "The rate of " + text(category, "Name") + " is fixed at " + money(rate) + ".", "");
            }
            isFinal |= row.has("IsFinal") && row.get("IsFinal").getAsBoolean();
            days.computeIfAbsent(uuid, k -> new ArrayList<>()).add(row);
        }
        if (days.isEmpty()) return monthlyReply(false, employeeId, "None of the rows names a day.", "");
        for (Map.Entry<String, List<JsonObject>> d : days.entrySet()) {
            LocalDate date = day((long) number(d.getValue().get(0), "ForDate"));
            for (JsonElement g : groups) {
                JsonObject group = g.getAsJsonObject();
                int claimed = 0;
                for (JsonObject row : d.getValue()) {
                    if ((int) number(row, "ExpensesGroupId") == group.get("ExpensesGroupId").getAsInt() && number(row, "Amount") > 0) claimed++;
                }
                if (claimed > group.get("NoOfCategory").getAsInt()) {
                    return monthlyReply(false, employeeId, date + ": at most " + group.get("NoOfCategory").getAsInt() + " of "
                            + text(group, "Name") + " may be claimed a day.", "");
                }
            }
            for (JsonElement h : held) {
                JsonObject o = h.getAsJsonObject();
                if (o.get("EmployeeId").getAsInt() == employeeId && text(o, "UUId").equals(d.getKey()) && o.get("IsFinal").getAsBoolean()) {
                    return monthlyReply(false, employeeId, date + " was already submitted as final.", "");
                }
            }
        }
        String now = LocalDateTime.now().format(ISO);
        double total = 0;
        for (Map.Entry<String, List<JsonObject>> d : days.entrySet()) {
            for (int i = held.size() - 1; i >= 0; i--) {
                JsonObject o = held.get(i).getAsJsonObject();
                if (o.get("EmployeeId").getAsInt() == employeeId && text(o, "UUId").equals(d.getKey())) held.remove(i);
            }
            for (JsonObject row : d.getValue()) {
                JsonObject o = new JsonObject();
                o.addProperty("EmployeeId", employeeId);
                o.addProperty("UUId", d.getKey());
                for (String k : MONTHLY_KEYS) if (row.has(k)) o.add(k, row.get(k));
                o.addProperty("SubmittedOn", now);
                held.add(o);
                total += number(row, "Amount");
            }
        }
        String msg = "Monthly expenses of " + days.size() + " day(s) saved" + (isFinal ? " as final" : "")
                + ", total " + money(total) + "." + (leftOut > 0 ? " " + leftOut + " row(s) without a day were left out." : "");
        return monthlyReply(true, employeeId, msg, money(total));
    }

    private static JsonObject documentsReply(boolean ok, String msg) {
        JsonObject o = HrServer.common(ok, msg);
        o.addProperty("AppVersion", "");
        o.addProperty("Lat", 0.0);
        o.addProperty("Lan", 0.0);
        o.addProperty("Location", "");
        return o;
    }

    /**
     * The documents of one claimed day: the part "jsonData" (PutMExpDocumentsParam {EmployeeId, UUID}) and one
     * part a file. They replace the day's documents held (none sent: the day has none); each file is then served
     * at /files/expense/EMPLOYEE/UUID/NAME.
     */
    static JsonObject documents(Store st, Req r) throws Exception {
        JsonObject p = r.jsonData();
        int employeeId = employeeId(p);
        if (st.employee(employeeId) == null) return documentsReply(false, "Unknown employee " + employeeId + ".");
        String uuid = text(p, "UUID");
        JsonObject claimed = null;
        for (JsonElement el : st.list(AREA, "monthlyClaims")) {
            JsonObject o = el.getAsJsonObject();
            if (o.get("EmployeeId").getAsInt() == employeeId && text(o, "UUId").equals(uuid)) claimed = o;
        }
        if (claimed == null) return documentsReply(false, "No monthly expense claim for day " + uuid + ".");
        JsonArray files = new JsonArray();
        for (Multipart.Part part : r.parts()) {
            if (part.filename() == null || part.name().equals("jsonData")) continue;
            String path = "/files/expense/" + employeeId + "/" + uuid + "/" + part.filename();
            st.putFile(path, part.bytes());
            files.add(path);
        }
        JsonArray documents = st.list(AREA, "monthlyDocuments");
        for (int i = documents.size() - 1; i >= 0; i--) {
            JsonObject o = documents.get(i).getAsJsonObject();
            if (o.get("EmployeeId").getAsInt() == employeeId && text(o, "UUID").equals(uuid)) documents.remove(i);
        }
        JsonObject d = new JsonObject();
        d.addProperty("EmployeeId", employeeId);
        d.addProperty("UUID", uuid);
        d.add("ForDate", claimed.get("ForDate"));
        d.add("Files", files);
        documents.add(d);
        return documentsReply(true, "Expenses of " + day(claimed.get("ForDate").getAsLong()) + " submitted with "
                + files.size() + " document(s).");
    }
}
