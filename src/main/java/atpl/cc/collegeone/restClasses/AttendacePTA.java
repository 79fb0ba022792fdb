package atpl.cc.collegeone.restClasses;

import java.io.Serializable;

/**
 * Stores three attendance counts as ints but returns each one as a String.
 */
public class AttendacePTA implements Serializable {

    private int present;
    private int tardy;
    private int absent;

    /**
     * Builds the text by concatenation, so 5 becomes "5". An unset count gives "0", never null.
     */
    public String getPresent() {
        return present+"";
    }

    public void setPresent(int present) {
        this.present = present;
    }

    public String getTardy() {
        return tardy+"";
    }

    public void setTardy(int tardy) {
        this.tardy = tardy;
    }

    public String getAbsent() {
        return absent+"";
    }

    public void setAbsent(int absent) {
        this.absent = absent;
    }

}
