package np.net.dynamic.hrm;

/**
 * Data-binding property ids, in the form the data-binding compiler generates (it does not run in this build):
 * _all is 0, then the bindable properties and layout variables in name order. The hand-written bindings and
 * LocationWrapper pass their own literal ids.
 */
public class BR {
    public static final int _all = 0;

    public static final int attendanceDate = 1;
    public static final int attendanceId = 2;
    public static final int attendanceImage = 3;
    public static final int attendanceLatitude = 4;
    public static final int attendanceLocationAddress = 5;
    public static final int attendanceLongitude = 6;
    public static final int attendanceType = 7;
    public static final int attendanceUuid = 8;
    public static final int checkedIn = 9;
    public static final int checkedOut = 10;
    public static final int employeeId = 11;
    public static final int loading = 12;
    public static final int location = 13;
    public static final int remarks = 14;
    public static final int syncTimestamp = 15;
    public static final int syncedWithServer = 16;
    public static final int timestamp = 17;
    public static final int title = 18;
    public static final int user = 19;
    public static final int visible = 20;

    private static final String[] NAMES = {"_all", "attendanceDate", "attendanceId", "attendanceImage", "attendanceLatitude", "attendanceLocationAddress", "attendanceLongitude", "attendanceType", "attendanceUuid", "checkedIn", "checkedOut", "employeeId", "loading", "location", "remarks", "syncTimestamp", "syncedWithServer", "timestamp", "title", "user", "visible"};

    /** The name of a property id, or null for an unknown id. */
    public static String name(int id) {
        return id >= 0 && id < NAMES.length ? NAMES[id] : null;
    }
}
