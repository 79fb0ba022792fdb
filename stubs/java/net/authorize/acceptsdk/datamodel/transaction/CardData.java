// Stand-in for the Authorize.Net Accept SDK: the card to tokenise.
package net.authorize.acceptsdk.datamodel.transaction;

public class CardData {
    private final String cardNumber;
    private final String expirationMonth;
    private final String expirationYear;
    private String cvvCode;
    private String cardHolderName;

    private CardData(String cardNumber, String expirationMonth, String expirationYear) {
        this.cardNumber = cardNumber;
        this.expirationMonth = expirationMonth;
        this.expirationYear = expirationYear;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getExpirationMonth() {
        return expirationMonth;
    }

    public String getExpirationYear() {
        return expirationYear;
    }

    public String getCvvCode() {
        return cvvCode;
    }

    public static class Builder {
        private final CardData card;

        public Builder(String cardNumber, String expirationMonth, String expirationYear) {
            card = new CardData(cardNumber, expirationMonth, expirationYear);
        }

        public Builder cvvCode(String cvvCode) {
            card.cvvCode = cvvCode;
            return this;
        }

        public Builder cardHolderName(String cardHolderName) {
            card.cardHolderName = cardHolderName;
            return this;
        }

        public CardData build() {
            return card;
        }
    }
}
