/*
 * Holds a file's download value and URL, both null until set. It is Serializable, so it can travel
 * as a Bundle or Intent extra.
 */
package atpl.cc.collegeone.model;

import java.io.Serializable;

public class CollegeFile implements Serializable {
    private String file_download;
    private String url;

    public CollegeFile() {
    }


    public String getFile_download() {
        return file_download;
    }

    public void setFile_download(String file_download) {
        this.file_download = file_download;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
