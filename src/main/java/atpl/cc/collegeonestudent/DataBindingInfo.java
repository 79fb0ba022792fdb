/*
 * Declares a public class in this package that has no declared members.
 */
package atpl.cc.collegeonestudent;

public class DataBindingInfo {
}
