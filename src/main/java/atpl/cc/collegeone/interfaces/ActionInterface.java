/*
 * Listener contract: it receives either a chosen action with variable arguments or an error
 * object.
 */
package atpl.cc.collegeone.interfaces;

import atpl.cc.collegeone.restClasses.GenericalError;
import atpl.cc.collegeone.utils.Enums;

public interface ActionInterface {
    void OnActionSelected(Enums.ACCIONES action, Object... params);
    void OnErrorAction(GenericalError error);
}
