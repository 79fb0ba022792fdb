/*
 * Serializable class that declares no fields or methods.
 */
package atpl.cc.collegeone.restClasses;

import java.io.Serializable;

public class Upm implements Serializable {
}
