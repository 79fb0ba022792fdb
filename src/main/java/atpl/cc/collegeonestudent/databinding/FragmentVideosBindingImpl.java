/*
 * Binding for the videos fragment layout; every step, including tagging the root view, happens in
 * LayoutBinding.
 */
package atpl.cc.collegeonestudent.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FragmentVideosBindingImpl extends LayoutBinding {

    public FragmentVideosBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
