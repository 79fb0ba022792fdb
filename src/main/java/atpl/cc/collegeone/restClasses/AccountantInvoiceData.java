/*
 * Gson maps one accountant payment record onto this class. Each SerializedName gives the JSON key,
 * and Expose includes the field when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation. Every value, ids and amounts included, is kept as a
 * String, and any key missing from the JSON leaves its field null. The getters and setters do no
 * checking or conversion.
 */
package atpl.cc.collegeone.restClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountantInvoiceData {

    @SerializedName("student_name")
    @Expose
    private String studentName;

    /**
     * The accessors are named getSFullname and setSFullname. Gson fills the field directly by
     * reflection, so accessor names play no part in mapping.
     */
    @SerializedName("s_fullname")
    @Expose
    private String sFullname;

    @SerializedName("student_photo")
    @Expose
    private String studentPhoto;

    @SerializedName("payment_id")
    @Expose
    private String paymentId;

    @SerializedName("accountant_id")
    @Expose
    private String accountantId;

    @SerializedName("student_id")
    @Expose
    private String studentId;

    @SerializedName("class_id")
    @Expose
    private String classId;

    /**
     * The annotation string must match the server's key exactly. Changing it, not the Java name,
     * is what breaks mapping for this fee.
     */
    @SerializedName("student_actitvity_fee")
    @Expose
    private String studentActitvityFee;

    @SerializedName("health_center_fee")
    @Expose
    private String healthCenterFee;

    /**
     * Fees are strings such as "1200.00". To total them a caller must parse each one, and
     * Double.parseDouble throws on null or on non-numeric text.
     */
    @SerializedName("tuition_fee")
    @Expose
    private String tuitionFee;

    @SerializedName("others")
    @Expose
    private String others;

    /**
     * The card fields hold whatever the JSON carried and stay null for records sent without them.
     */
    @SerializedName("name_on_card")
    @Expose
    private String nameOnCard;

    @SerializedName("card_number")
    @Expose
    private String cardNumber;

    @SerializedName("expiry_date")
    @Expose
    private String expiryDate;

    @SerializedName("cvv")
    @Expose
    private String cvv;

    @SerializedName("cheque_number")
    @Expose
    private String chequeNumber;

    /**
     * Also a String. Comparing "100" with "100.00" as text reports them unequal, so compare after
     * parsing.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    /**
     * Declared after some accessors. Field order has no effect on Gson mapping.
     */
    @SerializedName("cheque_image")
    @Expose
    private String chequeImage;

    /**
     * Kept as the raw text from the JSON; no date parsing happens here.
     */
    @SerializedName("created")
    @Expose
    private String created;

    /**
     * Here the Java name and the key are the same; the accessors are getInvoice_id and
     * setInvoice_id.
     */
    @SerializedName("invoice_id")
    @Expose
    private String invoice_id;

    public String getAccountantId() {
        return accountantId;
    }

    public void setAccountantId(String accountantId) {
        this.accountantId = accountantId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getStudentActitvityFee() {
        return studentActitvityFee;
    }

    public void setStudentActitvityFee(String studentActitvityFee) {
        this.studentActitvityFee = studentActitvityFee;
    }

    public String getHealthCenterFee() {
        return healthCenterFee;
    }

    public void setHealthCenterFee(String healthCenterFee) {
        this.healthCenterFee = healthCenterFee;
    }

    public String getTuitionFee() {
        return tuitionFee;
    }

    public void setTuitionFee(String tuitionFee) {
        this.tuitionFee = tuitionFee;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String getChequeNumber() {
        return chequeNumber;
    }

    public void setChequeNumber(String chequeNumber) {
        this.chequeNumber = chequeNumber;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getChequeImage() {
        return chequeImage;
    }

    public void setChequeImage(String chequeImage) {
        this.chequeImage = chequeImage;
    }

    public String getSFullname() {
        return sFullname;
    }

    public void setSFullname(String sFullname) {
        this.sFullname = sFullname;
    }

    public String getStudentPhoto() {
        return studentPhoto;
    }

    public void setStudentPhoto(String studentPhoto) {
        this.studentPhoto = studentPhoto;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getInvoice_id() {
        return invoice_id;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
