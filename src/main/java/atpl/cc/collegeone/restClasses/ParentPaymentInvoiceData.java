/*
 * Models one invoice payment record read from JSON, builds two display strings from its fields,
 * and orders records by a Date that sits beside the JSON text fields. The date key arrives as
 * text, while real_date is a separate Date that callers must fill before sorting, because
 * compareTo reads only that field. Amount, payment, balance and status are Strings passed through
 * unchanged.
 */
package atpl.cc.collegeone.restClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ParentPaymentInvoiceData implements Comparable<ParentPaymentInvoiceData> {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("invoice_id")
    @Expose
    private String invoice_id;
    @SerializedName("user_full_name")
    @Expose
    private String user_full_name;
    @SerializedName("students")
    @Expose
    private String students;
    @SerializedName("ia")
    @Expose
    private String ia;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("payment")
    @Expose
    private String payment;
    @SerializedName("balance")
    @Expose
    private String balance;
    @SerializedName("transaction_id")
    @Expose
    private String transaction_id;
    @SerializedName("method_id")
    @Expose
    private String method_id;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("due_date")
    @Expose
    private String due_date;
    @SerializedName("mjs_error")
    @Expose
    private String mjs_error;

    @Expose
    private Date real_date;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getInvoice_id() {
        return invoice_id;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUser_full_name() {
        return user_full_name;
    }

    public void setUser_full_name(String user_full_name) {
        this.user_full_name = user_full_name;
    }

    public String getStudents() {
        return students;
    }

    public void setStudents(String students) {
        this.students = students;
    }

    public String getIa() {
        return ia;
    }

    public void setIa(String ia) {
        this.ia = ia;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getMethod_id() {
        return method_id;
    }

    public void setMethod_id(String method_id) {
        this.method_id = method_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMjs_error() {
        return mjs_error;
    }

    public void setMjs_error(String mjs_error) {
        this.mjs_error = mjs_error;
    }

    public Date getReal_date() {
        return real_date;
    }

    public void setReal_date(Date real_date) {
        this.real_date = real_date;
    }

    public String getDue_date() {
        return due_date;
    }

    public void setDue_date(String due_date) {
        this.due_date = due_date;
    }

    /**
     * Puts a label before the raw date text; a null date gives "Payment Date: null" through string
     * concatenation.
     */
    public String getFullDate() {
        return "Payment Date: " + getDate();
    }

    /**
     * Keeps the last six characters of invoice_id when it has at least six, and otherwise falls
     * back to id. For "INV0001234" (length 10), substring(4) gives "Invoice No. 001234"; for "A12"
     * the result is "Invoice No. " followed by id, or by "null" if id is unset too.
     */
    public String formatInvoiceNumer() {
        if (getInvoice_id() != null && getInvoice_id().length() >= 6) return "Invoice No. " + getInvoice_id().substring(getInvoice_id().length() - 6);
        return "Invoice No. " + getId();
    }

    /**
     * Orders records by real_date ascending, so a sort puts the earliest first; both records need
     * a non-null real_date, or Date.compareTo throws NullPointerException.
     */
    @Override
    public int compareTo(ParentPaymentInvoiceData o) {
        return getReal_date().compareTo(o.getReal_date());
    }
}
