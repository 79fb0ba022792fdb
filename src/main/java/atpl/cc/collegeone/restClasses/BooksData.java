/*
 * Holds a subject name and a book name, read-only.
 */
package atpl.cc.collegeone.restClasses;

public class BooksData {
    private String subjectName;
    private String bookName;

    public String getSubjectName() {
        return subjectName;
    }

    public String getBookName() {
        return bookName;
    }
}
