/*
 * Adds nothing to LayoutBinding; its constructor just passes the binding component and root view
 * up.
 */
package atpl.cc.collegeonestudent.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityTaddMarksBindingImpl extends LayoutBinding {

    public ActivityTaddMarksBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
