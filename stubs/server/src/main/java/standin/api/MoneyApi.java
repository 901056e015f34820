// Part of the stand-in HR server (a replacement for the real HR server, which can't be had): advances, loans, account statement and the wallet.
package standin.api;

import static standin.Store.copy;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import standin.HrServer;
import standin.Store;

/**
 * Area "money" (state seeded from data/money.json): advances, loans, account statement and the wallet (issue 9).
 * The EMI schedules are worked out here from each record's amount, rate, period and instalments paid.
 * The wallet is a billing stand-in: it answers unpaid, so every payment and confirmation fails with its message.
 */
public final class MoneyApi {
    /** The .NET-style date-time the app reads ("2024-01-15T00:00:00"). */
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter YEAR_MONTH = DateTimeFormatter.ofPattern("yyyy-MM");
    private static final String UNPAID = "Payment failed: the wallet service has not been paid for.";
    /** The statement keys copied from a voucher record as they are. */
    private static final String[] VOUCHER_KEYS = {"AutoVoucherNo", "VoucherNo", "VoucherName", "DateAD", "DateBS",
            "Narration", "RefNo", "ChequeNo", "ChequeRemarks", "DrAmount", "CrAmount"};
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Whether the wallet service is paid for. It is not: each start of the server sets it back to false, and
     * nothing but a test, on a server it started, sets it to true.
     */
    public static volatile boolean paid;

    private MoneyApi() {
    }

    public static void register(HrServer s) {
        Store st = s.store();
        paid = false;
        s.route("POST /api/Employee/AdvanceDetails", r -> advances(st, r.json().get("EmployeeId").getAsInt()));
        s.route("POST /api/Employee/LoanDetails", r -> loans(st, r.json().get("EmployeeId").getAsInt()));
        s.route("POST /api/Employee/AccountStatement", r -> statement(st, r.json().get("EmployeeId").getAsInt()));
        s.route("POST /api/wallet/GetPaymentGateWay", r -> st.list("money", "gateways").deepCopy());
        s.route("PUT /api/wallet/PutPayment", r -> putPayment(st, r.json()));
        s.route("PUT /api/wallet/PutPaymentConfirm", r -> confirmPayment(st, r.json()));
    }

    /** The employee's records in the list, in the list's order. */
    private static List<JsonObject> of(Store st, String list, int employeeId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("money", list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("EmployeeId").getAsInt() == employeeId) out.add(o);
        }
        return out;
    }

    static JsonArray advances(Store st, int employeeId) {
        JsonArray out = new JsonArray();
        for (JsonObject a : of(st, "advances", employeeId)) {
            double amount = a.get("Amount").getAsDouble();
            int count = a.get("InstallmentNo").getAsInt();
            int paidCount = a.get("PaidInstallments").getAsInt();
            LocalDateTime start = LocalDateTime.parse(a.get("EffectiveDate").getAsString(), DATE_TIME);
            double emi = round(amount / count);
            JsonArray details = new JsonArray();
            for (int i = 1; i <= count; i++) {
                JsonObject d = new JsonObject();
                d.addProperty("SNo", i);
                d.addProperty("YearMonth", start.plusMonths(i - 1).format(YEAR_MONTH));
                // the last instalment takes what is left, so the instalments add up to the amount
                d.addProperty("EMIAmount", i < count ? emi : round(amount - emi * (count - 1)));
                d.addProperty("IsPending", i > paidCount);
                details.add(d);
            }
            JsonObject o = copy(a, "Id", "AdvanceType", "Amount", "Date", "EffectiveDate", "InstallmentNo", "Remarks");
            o.addProperty("EMIAmount", emi);
            o.add("EMIDetails", details);
            out.add(o);
        }
        return out;
    }

    static JsonArray loans(Store st, int employeeId) {
        JsonArray out = new JsonArray();
        for (JsonObject l : of(st, "loans", employeeId)) {
            double principal = l.get("Principal").getAsDouble();
            double rate = l.get("InterestRate").getAsDouble();
            int months = l.get("LoanPeriod").getAsInt();
            int paidCount = l.get("PaidInstallments").getAsInt();
            LocalDateTime start = LocalDateTime.parse(l.get("EffectiveDate").getAsString(), DATE_TIME);
            double emi = emi(principal, rate, months);
            double r = rate / 1200;
            double balance = principal;
            JsonArray details = new JsonArray();
            for (int i = 1; i <= months; i++) {
                double interest = round(balance * r);
                // the last instalment pays off what is left of the balance
                double repaid = i < months ? round(emi - interest) : balance;
                balance = round(balance - repaid);
                JsonObject d = new JsonObject();
                d.addProperty("SNo", i);
                d.addProperty("ScheduleDate", start.plusMonths(i - 1).format(DATE_TIME));
                d.addProperty("Principal", repaid);
                d.addProperty("Interest", interest);
                d.addProperty("EMIAmount", round(repaid + interest));
                d.addProperty("Balance", balance);
                d.addProperty("IsPending", i > paidCount);
                details.add(d);
            }
            JsonObject o = copy(l, "Id", "Date", "EffectiveDate", "InterestRate", "LoanPeriod", "Principal", "Remarks");
            o.addProperty("EMIAmount", emi);
            o.add("EMIDetails", details);
            out.add(o);
        }
        return out;
    }

    /** The monthly instalment of a reducing-balance loan: P·r·(1+r)^n / ((1+r)^n − 1), r the monthly rate. */
    static double emi(double principal, double annualRatePercent, int months) {
        double r = annualRatePercent / 1200;
        if (r == 0) return round(principal / months);
        double f = Math.pow(1 + r, months);
        return round(principal * r * f / (f - 1));
    }

    static JsonArray statement(Store st, int employeeId) {
        List<JsonObject> vouchers = of(st, "vouchers", employeeId);
        vouchers.sort(Comparator.comparing((JsonObject v) -> v.get("DateAD").getAsString())
                .thenComparingInt(v -> v.get("AutoVoucherNo").getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonObject v : vouchers) out.add(copy(v, VOUCHER_KEYS));
        return out;
    }

    /** PUT wallet/PutPayment: the attempt is kept; unpaid, it fails. Paid, it waits for its OTP under a new public key. */
    static JsonObject putPayment(Store st, JsonObject p) {
        JsonArray payments = st.list("money", "payments");
        JsonObject pay = new JsonObject();
        pay.addProperty("PaymentId", Store.nextId(payments, "PaymentId"));
        for (String k : new String[] {"EmployeeId", "PaymentGateWay", "MobileNo", "Amount", "PinNo", "DeviceId"}) {
            if (p.has(k)) pay.add(k, p.get(k));
        }
        payments.add(pay);
        JsonObject gateway = Store.find(st.list("money", "gateways"), "TranId", p.get("PaymentGateWay").getAsInt());
        String failure = !paid ? UNPAID
                : gateway == null ? "Payment failed: no such payment gateway."
                : p.get("Amount").getAsInt() <= 0 ? "Payment failed: the amount must be more than zero."
                : null;
        JsonObject out = HrServer.common(failure == null, failure);
        if (failure != null) {
            pay.addProperty("Status", "Failed");
            out.addProperty("ResponeValues", "");
            return out;
        }
        String publicKey = UUID.randomUUID().toString();
        pay.addProperty("Status", "AwaitingOtp");
        pay.addProperty("PublicKey", publicKey);
        pay.addProperty("OTP", 100000 + RANDOM.nextInt(900000));
        out.addProperty("ResponseMSG", "An OTP has been sent to " + p.get("MobileNo").getAsString() + ".");
        out.addProperty("ResponeValues", publicKey);
        return out;
    }

    /** PUT wallet/PutPaymentConfirm: unpaid, it fails; paid, the payment must wait for this employee and its OTP and PIN must match. */
    static JsonObject confirmPayment(Store st, JsonObject p) {
        JsonObject pay = Store.find(st.list("money", "payments"), "PublicKey", p.get("PublicKey").getAsString());
        String failure = !paid ? UNPAID
                : pay == null || !pay.get("Status").getAsString().equals("AwaitingOtp")
                        || pay.get("EmployeeId").getAsInt() != p.get("EmployeeId").getAsInt() ? "Payment failed: no payment waits for this key."
                : pay.get("OTP").getAsInt() != p.get("OTP").getAsInt() || pay.get("PinNo").getAsInt() != p.get("PinNo").getAsInt()
                        ? "Payment failed: wrong OTP or PIN."
                : null;
        JsonObject out = HrServer.common(failure == null, failure);
        if (failure != null) {
            out.addProperty("ResponseValues", "");
            return out;
        }
        pay.addProperty("Status", "Paid");
        out.addProperty("ResponseMSG", "Payment of Rs. " + pay.get("Amount").getAsInt() + " made.");
        out.addProperty("ResponseValues", "TXN-" + pay.get("PaymentId").getAsInt());
        return out;
    }

    /** A new object with these keys of the record (those it has). */
    private static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
