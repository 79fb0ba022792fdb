/*
 * Gson-mapped dormitory record with an id, total and free counts, and a created value, all kept as
 * Strings and null when their key is absent.
 */
package atpl.cc.collegeone.restClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DormintoryData {

    @SerializedName("dormitory_id")
    @Expose
    private String dormitoryId;
    /**
     * The counts arrive as text. With "40" total and "12" free, the occupied count is 40 − 12 = 28
     * once both are parsed, and Integer.parseInt throws on null or non-digit text.
     */
    @SerializedName("total_dormitory")
    @Expose
    private String totalDormitory;
    @SerializedName("free_dormitory")
    @Expose
    private String freeDormitory;
    @SerializedName("created")
    @Expose
    private String created;

    public String getDormitoryId() {
        return dormitoryId;
    }

    public void setDormitoryId(String dormitoryId) {
        this.dormitoryId = dormitoryId;
    }

    public String getTotalDormitory() {
        return totalDormitory;
    }

    public void setTotalDormitory(String totalDormitory) {
        this.totalDormitory = totalDormitory;
    }

    public String getFreeDormitory() {
        return freeDormitory;
    }

    public void setFreeDormitory(String freeDormitory) {
        this.freeDormitory = freeDormitory;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

}
