// Stand-in for the Authorize.Net Accept SDK: builds an EncryptTransactionObject.
package net.authorize.acceptsdk.datamodel.transaction;

import net.authorize.acceptsdk.datamodel.merchant.ClientKeyBasedMerchantAuthentication;

public class TransactionObject {
    /**
     * The type is ignored here, while the Accept SDK keeps it on the transaction it builds.
     */
    public static Builder createTransactionObject(TransactionType type) {
        return new Builder();
    }

    public static class Builder {
        private CardData cardData;
        private ClientKeyBasedMerchantAuthentication merchantAuthentication;

        public Builder cardData(CardData cardData) {
            this.cardData = cardData;
            return this;
        }

        public Builder merchantAuthentication(ClientKeyBasedMerchantAuthentication merchantAuthentication) {
            this.merchantAuthentication = merchantAuthentication;
            return this;
        }

        public EncryptTransactionObject build() {
            return new EncryptTransactionObject(cardData, merchantAuthentication);
        }
    }
}
