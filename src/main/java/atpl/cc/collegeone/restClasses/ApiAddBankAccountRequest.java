/*
 * Request body for adding a bank account: school id, bank name, holder, account type id, routing
 * and account numbers, and p_type. It has setters only, and each string stays null until its
 * setter is called.
 */
package atpl.cc.collegeone.restClasses;

public class ApiAddBankAccountRequest {
    private String school_id;
    private String bank_name;
    private String account_holder;
    private String account_type_id;
    private String routing_number;
    /**
     * Account and routing numbers are kept as strings, so leading zeros survive.
     */
    private String account_number;
    private String p_type;

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setAccount_holder(String account_holder) {
        this.account_holder = account_holder;
    }

    public void setAccount_type_id(String account_type_id) {
        this.account_type_id = account_type_id;
    }

    public void setRouting_number(String routing_number) {
        this.routing_number = routing_number;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public void setP_type(String p_type) {
        this.p_type = p_type;
    }
}
