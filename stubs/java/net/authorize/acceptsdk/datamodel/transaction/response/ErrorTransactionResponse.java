// Stand-in for the Authorize.Net Accept SDK: why a card was refused.
package net.authorize.acceptsdk.datamodel.transaction.response;

import net.authorize.acceptsdk.datamodel.common.Message;

public class ErrorTransactionResponse {
    private final Message message;

    public ErrorTransactionResponse(String text) {
        this.message = new Message(text);
    }

    public Message getFirstErrorMessage() {
        return message;
    }
}
