/*
 * Read-only pair of a book's name and its availability status, both kept as strings.
 */
package atpl.cc.collegeone.restClasses;

public class LibBookData {
    private String bookName;
    private String availabilityStatus;

    public String getBookName() {
        return bookName;
    }

    public String getAvailabilityStatus() {
        return availabilityStatus;
    }
}
