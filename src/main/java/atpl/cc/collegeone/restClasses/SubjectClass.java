/*
 * Serializable model of one subject with its marks, a cached average and display flags.
 * getPercentPromedy averages the numbers that getTagValue pulls out of each mark's markup, stores
 * the result in promedy and returns it as a percent string. getMarkPromedy maps whatever promedy
 * holds to a letter, so it reflects the last getPercentPromedy or setPromedy call. Replacing the
 * marks through setMarks clears the animated flag. Sorting and toString both go by title.
 */
package atpl.cc.collegeone.restClasses;

import android.annotation.SuppressLint;

import java.io.Serializable;
import java.util.ArrayList;

public class SubjectClass implements Serializable, Comparable<SubjectClass>{
    private String id;
    private String title;
    private Integer idNumber;
    private String subjectName;
    private ArrayList<MarkForClass> marks;
    /**
     * Starts at 0.0, so getMarkPromedy returns "F" until an average has been computed or set.
     */
    private Double promedy = 0.0;
    private ArrayList<ClassAverage> averages;
    private int[] colors;
    private boolean animated;

    public ArrayList<ClassAverage> getAverages() {
        return averages;
    }

    public void setAverages(ArrayList<ClassAverage> averages) {
        this.averages = averages;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(Integer idNumber) {
        this.idNumber = idNumber;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public ArrayList<MarkForClass> getMarks() {
        return marks;
    }

    public void setMarks(ArrayList<MarkForClass> marks) {
        this.marks = marks;
        // New marks reset the animated flag so the view can animate the fresh values again.
        this.setAnimated(false);
    }

    public Double getPromedy() {
        return promedy;
    }

    public void setPromedy(Double promedy) {
        this.promedy = promedy;
    }

    /**
     * Besides formatting, this overwrites promedy, so call it before getMarkPromedy when the marks
     * have changed.
     */
    @SuppressLint("DefaultLocale")
    public String getPercentPromedy() {
        Double promediable = 0.0;
        int counted = 0;

        if (getMarks() != null) {
            for (MarkForClass mark: getMarks()) {
                // A mark whose value is null or not numeric is skipped and left out of the
                // divisor. For example, 80, 90 and one bad mark give (80+90)/2 = 85.00.
                try {
                    // A mark value with no tag, such as plain "87.5", comes back as "0.0" and is
                    // added and counted as zero. A null value throws and is skipped by the catch.
                    String markValue = SubjectClass.getTagValue(mark.getMark_value());

                    promediable += Double.valueOf(markValue);
                    counted++;
                } catch (Exception e) {

                }
            }
        }

        // With no counted marks the sum stays 0.0, which avoids dividing by zero.
        if(counted > 0) {
            promediable = (promediable / counted);
        }

        promedy = promediable;

        // The result is formatted in the default locale, so 85.0 becomes "85.00%", or "85,00%"
        // where the comma is the decimal separator.
        return String.format("%2.2f",promediable) + "%";
    }

    // Returns the text between the first '>' and the following '<', or "0.0" if there is none
    public static String getTagValue(String str) {
        String[] result;

        // For "<b>87.5</b>" the split gives ["<b", "87.5</b"] because trailing empty strings are
        // dropped. The second split then yields "87.5". Input "<b>87.5" has no closing '<' and
        // returns "0.0".
        result = str.split(">");

        if( result == null || result.length <= 1 )
            return "0.0";

        String[] subRes = result[1].split("<");

        if (subRes != null && subRes.length > 1) {
            return subRes[0];
        }

        return "0.0";
    }

    @Override
    public String toString() {
        return this.title;
    }

    public String getMarkPromedy() {

        String response = "A";

        // The bands are F up to 59, D up to 69, C up to 79, B up to 89, and A above that. For
        // example, 59.5 gives "D" and 89.5 gives "A". Values above 100 fall through to the initial
        // "A".
        if( promedy <= 59.0 ) {
            response = "F";
        } else if ( promedy > 59.0 && promedy <= 69.0 ) {
            response = "D";
        } else if ( promedy > 69.0 && promedy <= 79.0 ) {
            response = "C";
        } else if ( promedy > 79.0 && promedy <= 89.0 ) {
            response = "B";
        } else if ( promedy > 89.0 && promedy <  100.0 ) {
            response = "A";
        } else if ( promedy == 100.0 ) {
            response = "A";
        }

        return response;
    }

    public int[] getColors() {
        return colors;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public boolean isAnimated() {
        return animated;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    @Override
    public int compareTo(SubjectClass subjectClass) {
        // The comparison is case-sensitive on title, so "algebra" sorts after "Zoology". A null
        // title on either side throws.
        return this.title.compareTo(subjectClass.title);
    }

}
