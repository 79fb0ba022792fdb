/*
 * Request that carries a user id, an address_ip string and a send_to channel code.
 */
package atpl.cc.collegeone.restClasses;

import java.io.Serializable;

public class ApiRequestCode implements Serializable {

    /**
     * Values for send_to: EMAIL is 1 and SMS is 2.
     */
    public final static Integer EMAIL = 1;
    public final static Integer SMS = 2;

    /**
     * A boxed Integer, so it is null unless set. Nothing rejects values other than EMAIL or SMS.
     */
    private Integer send_to;


    private String user_id;

    private String address_ip;

    public Integer getSend_to() {
        return send_to;
    }

    public void setSend_to(Integer send_to) {
        this.send_to = send_to;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAddress_ip() {
        return address_ip;
    }

    public void setAddress_ip(String address_ip) {
        this.address_ip = address_ip;
    }
}
