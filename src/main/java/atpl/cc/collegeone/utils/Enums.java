/*
 * Holds three nested enums used as shared constants. ACCIONES values are passed to
 * ActionInterface.OnActionSelected, for example ACEPTAR when a message dialog's Ok is pressed.
 */
package atpl.cc.collegeone.utils;

public class Enums {

    public enum ResultType{
        OBJECT, LIST, ARRAY, ERROR
    }

    public enum ErrorType{
        WARNING, ERROR, FATAL
    }


    public enum ACCIONES {
        ACEPTAR, CANCELAR, DELETE, SELECTED, CREATED, CATEGORY_SELECTED, SUBCATEGORY_SELECTED,
        ADD_PRODUCT, REMOVE_PRODUCT, STUDENT_SELECTED, FILTER, RESTORE, REMOVE, GOTO,
        STUDENT_CARD_SELECTED, LMS_SELECTED, GRADEBOOK_CLASS_SELECTED, INTENT;
    }

}
