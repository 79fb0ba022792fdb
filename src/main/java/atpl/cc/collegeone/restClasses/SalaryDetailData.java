/*
 * Maps one employee's salary detail read by Gson: identity and image, hours, leave charges,
 * earnings, deductions, hourly pay, period, pay date, net pay and bank account details. Every
 * value is a String exactly as received, so figures such as hours or total_net_pay must be parsed
 * by callers. Nothing here checks that net pay agrees with earnings, deductions or leave charges.
 * Getters and setters only read and write fields.
 */
package atpl.cc.collegeone.restClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SalaryDetailData {

    @SerializedName("employee_id")
    @Expose
    private String employeeId;
    @SerializedName("teacher_id")
    @Expose
    private String teacherId;
    /**
     * Unlike the fields around it, this one keeps the snake_case key as its Java name, so its
     * accessors are getEmployee_name and setEmployee_name.
     */
    @SerializedName("employee_name")
    @Expose
    private String employee_name;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Text as sent, for example "40" or "37.5"; no unit or numeric check is applied here.
     */
    @SerializedName("hours")
    @Expose
    private String hours;
    @SerializedName("leave_charges")
    @Expose
    private String leaveCharges;
    @SerializedName("total_net_pay")
    @Expose
    private String totalNetPay;
    /**
     * Account and routing numbers are Strings, which keeps leading zeros that an int or long would
     * drop, for example "001234".
     */
    @SerializedName("account_no")
    @Expose
    private String accountNo;
    @SerializedName("routing_no")
    @Expose
    private String routingNo;
    @SerializedName("bank_name")
    @Expose
    private String bankName;
    @SerializedName("created")
    @Expose
    private String created;
    /**
     * Earnings and deductions are each a single String, not a list or a number, and no total is
     * worked out from them here.
     */
    @SerializedName("earnings")
    @Expose
    private String earnings;
    @SerializedName("deductions")
    @Expose
    private String deductions;
    @SerializedName("pay_per_hour")
    @Expose
    private String payPerHour;
    /**
     * Period and pay date stay raw text; this class does no date parsing or ordering.
     */
    @SerializedName("period")
    @Expose
    private String period;
    @SerializedName("pay_date")
    @Expose
    private String payDate;

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getDeductions() {
        return deductions;
    }

    public void setDeductions(String deductions) {
        this.deductions = deductions;
    }

    public String getEarnings() {
        return earnings;
    }

    public void setEarnings(String earnings) {
        this.earnings = earnings;
    }

    public String getPayPerHour() {
        return payPerHour;
    }

    public void setPayPerHour(String payPerHour) {
        this.payPerHour = payPerHour;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getLeaveCharges() {
        return leaveCharges;
    }

    public void setLeaveCharges(String leaveCharges) {
        this.leaveCharges = leaveCharges;
    }

    public String getTotalNetPay() {
        return totalNetPay;
    }

    public void setTotalNetPay(String totalNetPay) {
        this.totalNetPay = totalNetPay;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getRoutingNo() {
        return routingNo;
    }

    public void setRoutingNo(String routingNo) {
        this.routingNo = routingNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public void setEmployee_name(String employee_name) {
        this.employee_name = employee_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
