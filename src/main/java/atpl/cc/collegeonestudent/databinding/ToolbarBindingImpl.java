/*
 * Binding for the toolbar layout that adds nothing to LayoutBinding, which clears and re-sets the
 * root's tag.
 */
package atpl.cc.collegeonestudent.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ToolbarBindingImpl extends LayoutBinding {

    public ToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
