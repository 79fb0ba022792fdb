/*
 * Serializable wrapper around a list of PageExplore pages. The list stays null until it is set or
 * deserialized, and the getter returns that same list, not a copy.
 */
package atpl.cc.collegeone.restClasses;

import java.io.Serializable;
import java.util.ArrayList;

public class ApiExploreResponse implements Serializable {

    ArrayList<PageExplore> pages;

    public ArrayList<PageExplore> getPages() {
        return pages;
    }

    public void setPages(ArrayList<PageExplore> pages) {
        this.pages = pages;
    }
}
