/*
 * Outer envelope whose only field reads the object stored under the uppercase key SUCCESS. If that
 * key is absent, getResponse returns null.
 */
package atpl.cc.collegeone.restClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetInvoicesResponseWrapp {

    @SerializedName("SUCCESS")
    @Expose
    private GetInvoicesResponse response;

    public GetInvoicesResponse getResponse() {
        return response;
    }

    public void setResponse(GetInvoicesResponse response) {
        this.response = response;
    }

}
