/*
 * Empty interface that declares no methods.
 */
package atpl.cc.collegeone.apiCall;

public interface ApiInterface {

}
