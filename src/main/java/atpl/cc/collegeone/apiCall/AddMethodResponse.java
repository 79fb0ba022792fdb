/*
 * Empty class with no fields or methods.
 */
package atpl.cc.collegeone.apiCall;

public class AddMethodResponse  {
}
