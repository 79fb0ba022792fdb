/*
 * Received fields are strings with getters only; the device-side fields have setters and start at
 * null, 0.0 and false. compareTo orders by dateTime, and getFullDate and formatInvoiceNumer build
 * display labels.
 */
package atpl.cc.collegeone.restClasses;

import java.util.Date;

/**
 * One invoice as GETINVOICES returns it. dateTime, discount (what has been paid), discountedAmount
 * (what is still due) and selected are filled on the device; invoices sort by dateTime.
 */
public class InvoiceDataNewModel implements Comparable<InvoiceDataNewModel> {
    private String id;
    private String status;
    private String group;
    private String date;
    private String due_date;
    /**
     * amount is a string, so arithmetic on it, as with discount and discountedAmount, needs
     * parsing first.
     */
    private String amount;
    private String full_name;
    private String url_pdf;
    private String invoice_type;
    /**
     * transient, so Gson and Java serialization skip it; it is null until setDateTime, and such
     * invoices sort first.
     */
    private transient Date dateTime;
    private double discount;
    private double discountedAmount;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getGroup() {
        return group;
    }

    public String getDate() {
        return date;
    }

    public String getDue_date() {
        return due_date;
    }

    public String getAmount() {
        return amount;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getUrl_pdf() {
        return url_pdf;
    }

    public String getInvoice_type() {
        return invoice_type;
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getDiscountedAmount() {
        return discountedAmount;
    }

    public void setDiscountedAmount(double discountedAmount) {
        this.discountedAmount = discountedAmount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * A null date gives "Date: null", since string concatenation prints null.
     */
    public String getFullDate() {
        return "Date: " + getDate();
    }

    /**
     * Id 42 gives "Invoice No. 42".
     */
    public String formatInvoiceNumer() {
        return "Invoice No. " + getId();
    }

    @Override
    public int compareTo(InvoiceDataNewModel o) {
        // A null dateTime sorts before any set one: null against set gives -1, both null give 0;
        // otherwise Date order decides.
        if (dateTime == null || o.dateTime == null) {
            return dateTime == null ? (o.dateTime == null ? 0 : -1) : 1;
        }
        return dateTime.compareTo(o.dateTime);
    }
}
