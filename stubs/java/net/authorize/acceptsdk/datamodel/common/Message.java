// Stand-in for the Authorize.Net Accept SDK: a message text.
package net.authorize.acceptsdk.datamodel.common;

public class Message {
    private final String messageText;

    public Message(String messageText) {
        this.messageText = messageText;
    }

    public String getMessageText() {
        return messageText;
    }
}
