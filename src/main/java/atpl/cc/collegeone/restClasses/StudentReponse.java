/*
 * Declares an empty serializable type with no fields or methods.
 */
package atpl.cc.collegeone.restClasses;

import java.io.Serializable;

public class StudentReponse implements Serializable {
}
