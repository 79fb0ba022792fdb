/*
 * Serializable record of one learning item: subject, semester, student group, title, start date,
 * description, URL and two lists of attached files. Only the title, description, URL and the two
 * file lists have setters; subject, semester, group and start date can only be read here. Java
 * serialization of an instance also serializes both lists, so CollegeFile and StudieMaterialFile
 * elements must be serializable for that to succeed.
 */
package atpl.cc.collegeone.restClasses;

import atpl.cc.collegeone.model.CollegeFile;
import atpl.cc.collegeone.model.StudieMaterialFile;
import java.io.Serializable;
import java.util.ArrayList;

public class LMSObject implements Serializable {
    private String subject;
    private String semester;
    private String student_group;
    private String title;
    private String start_date;
    private String description;
    private String url;
    private ArrayList<CollegeFile> files;
    private ArrayList<StudieMaterialFile> studyMaterialFiles;

    public String getSubject() {
        return subject;
    }

    public String getSemester() {
        return semester;
    }

    public String getStudent_group() {
        return student_group;
    }

    public String getTitle() {
        return title;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show in this
     * object; it is null until set.
     */
    public ArrayList<CollegeFile> getFiles() {
        return files;
    }

    /**
     * Like getFiles, this hands back the field's own list, or null if none was ever set.
     */
    public ArrayList<StudieMaterialFile> getStudyMaterialFiles() {
        return studyMaterialFiles;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFiles(ArrayList<CollegeFile> files) {
        this.files = files;
    }

    public void setStudyMaterialFiles(ArrayList<StudieMaterialFile> studyMaterialFiles) {
        this.studyMaterialFiles = studyMaterialFiles;
    }
}
