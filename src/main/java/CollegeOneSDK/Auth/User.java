/*
 * Carries the signed-in user's identity, contact fields, school ids and a nested school record,
 * each exposed through a getter and none settable from this class's own code; a field the login
 * answer lacked stays null.
 */
package CollegeOneSDK.Auth;

/**
 * The signed-in user as the backend returns it inside the login answer.
 */
public class User {
    private String id;
    private String email;
    private String mobile;
    /**
     * full_name is stored on its own; nothing here builds it from firstName and lastName.
     */
    private String full_name;
    private String firstName;
    private String lastName;
    private String school_id;
    private String school_year_id;
    /**
     * School adds one level of nesting: getSchool().getSchool() reaches the SchoolData, and either
     * step may return null.
     */
    private School school;

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getSchool_year_id() {
        return school_year_id;
    }

    public School getSchool() {
        return school;
    }

    public static class School {
        private SchoolData school;

        public SchoolData getSchool() {
            return school;
        }
    }

    public static class SchoolData {
        private String institution_type;
        private String school_dba_name;

        public String getInstitution_type() {
            return institution_type;
        }

        public String getSchool_dba_name() {
            return school_dba_name;
        }
    }
}
