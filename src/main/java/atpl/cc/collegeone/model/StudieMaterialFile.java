/*
 * Serializable holder for one file value, so it can travel in a Bundle or Intent.
 */
package atpl.cc.collegeone.model;

import java.io.Serializable;

public class StudieMaterialFile implements Serializable {
    private String file;

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
