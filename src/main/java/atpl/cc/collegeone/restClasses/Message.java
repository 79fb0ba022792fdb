/*
 * Read-only pair of a sender id and the message text, both kept as strings.
 */
package atpl.cc.collegeone.restClasses;

public class Message {
    private String senderId;
    private String message;

    public String getSenderId() {
        return senderId;
    }

    public String getMessage() {
        return message;
    }
}
