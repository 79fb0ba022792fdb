/*
 * Empty class with no fields or methods declared.
 */
package atpl.cc.collegeone.restClasses;

public class ParentInvoicesData {
}
