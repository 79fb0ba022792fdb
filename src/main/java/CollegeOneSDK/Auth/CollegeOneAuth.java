package CollegeOneSDK.Auth;

/**
 * Addresses of the school's backend. The server address comes from the system property
 * "collegeone.server" and defaults to this machine.
 */
public class CollegeOneAuth {
    /**
     * The value must end in a slash, since urlApi appends "api/" straight after it.
     */
    public static final String BASE_URL = System.getProperty("collegeone.server", "http://127.0.0.1:8089/");
    public static final String urlApi = BASE_URL + "api/";
    public static final String FIREBASE_PATH = "collegeone";

    /**
     * Paths carry no leading slash, so joining keeps a single separator: urlApi plus "code/send"
     * gives ".../api/code/send".
     */
    public static final String LOGIN = "login";
    public static final String REFRESH_TOKEN = "refresh-token";
    public static final String GETSETTINGS = "settings";
    public static final String RECOVERPPASSWORD = "password/recover";
    public static final String GETCODE = "code/send";
    public static final String VALIDATECODE = "code/validate";
    public static final String SENDTOKENTOSERVER = "device-token";
    public static final String GETSTUDENTS = "students";
    public static final String GETYEARS = "years";
    public static final String GETGPA = "gpa";
    public static final String GETEXPLOREDATA = "explore";
    public static final String GETCLASSESFORSTUDENT_V2 = "v2/classes";
    public static final String GETCLASSESFORSTUDENT = "classes";
    public static final String GETMARKSFORCLASS = "marks";
    public static final String GETAVERAGEFORCLASS = "average";
    public static final String GETATTENDACEFORCLASS = "attendance";
    public static final String GETLMS = "lms";
    public static final String GETSCHOOLNOTIFICATIONS = "notifications/school";
    public static final String GETTEACHERNOTIFICATIONS = "notifications/teacher";
    public static final String GETINVOICES = "invoices";
    public static final String GETPAYMENTS = "payments";
    public static final String GETPAYMENTMETHODS = "payment-methods";
    /**
     * These two strings equal GETPAYMENTMETHODS, so the path alone does not tell listing, adding
     * and deleting apart.
     */
    public static final String ADDPAYMENTMETHOD = "payment-methods";
    public static final String DELETEPATMENTMETHOD = "payment-methods";
    public static final String PAYINVOICES = "invoices/pay";
    public static final String GETVIRTUALCLASSES = "virtual-classes";
    public static final String GETVIRTUALROOMURL = "virtual-classes/room";
}
