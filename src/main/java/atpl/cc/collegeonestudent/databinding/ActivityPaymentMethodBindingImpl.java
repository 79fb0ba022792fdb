/*
 * A bare LayoutBinding subclass whose constructor hands the component and root view to the parent.
 */
package atpl.cc.collegeonestudent.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityPaymentMethodBindingImpl extends LayoutBinding {

    public ActivityPaymentMethodBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
