/*
 * Declares no members of its own; the constructor forwards the binding component and root view to
 * LayoutBinding.
 */
package atpl.cc.collegeonestudent.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityTattendanceSheetBindingImpl extends LayoutBinding {

    public ActivityTattendanceSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
