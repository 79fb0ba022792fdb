/*
 * Payment-methods reply holding a list of ParentMethodPay entries and a message string. The list
 * is read from the JSON key "list" and stored in the field methods.
 */
package atpl.cc.collegeone.restClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetPaymentMethodsReponse implements Serializable {

    /**
     * The annotation, not the field name, sets the key here, so the field can be renamed without
     * changing mapping.
     */
    @SerializedName("list")
    @Expose
    private ArrayList<ParentMethodPay> methods;

    @SerializedName("message")
    @Expose
    private String message;


    public ArrayList<ParentMethodPay> getMethods() {
        return methods;
    }

    public void setMethods(ArrayList<ParentMethodPay> methods) {
        this.methods = methods;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
