package atpl.cc.collegeone.activities.parentactivities.recicler;

/**
 * A payment method row: its type ("bank account" or a card), the card brand, and the second line
 * (the account type for a bank, the expiry date for a card).
 */
public class PaymentMethodModel {
    private final String name;
    private final String type;
    private final String brand;
    private final String expireDate;
    private final String account_type;

    public PaymentMethodModel(String name, String type, String brand, String expireDate, String account_type) {
        this.name = name;
        this.type = type;
        this.brand = brand;
        this.expireDate = expireDate;
        this.account_type = account_type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getBrand() {
        return brand;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getAccount_type() {
        return account_type;
    }
}
