/*
 * Holds one explore page entry: id, title, content, a remote icon and a file path, plus an int
 * localIcon and a display position, each set and read by plain accessors. Being Serializable lets
 * a whole entry pass through Java serialization, as every field is a String or an int.
 */
package atpl.cc.collegeone.restClasses;

import java.io.Serializable;

public class PageExplore implements Serializable {

    private int id;
    private String title;
    private String content_page;
    private String icon;
    private String path_file;
    /**
     * Primitive ints default to 0 until set, so an unset localIcon or position cannot be told
     * apart from a real 0.
     */
    private int localIcon;
    private int position;

    public String getPath_file() {
        return path_file;
    }

    public void setPath_file(String path_file) {
        this.path_file = path_file;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent_page() {
        return content_page;
    }

    public void setContent_page(String content_page) {
        this.content_page = content_page;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getLocalIcon() {
        return localIcon;
    }

    public void setLocalIcon(int localIcon) {
        this.localIcon = localIcon;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
