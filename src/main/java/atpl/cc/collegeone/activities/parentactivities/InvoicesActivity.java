/*
 * Hosts a two-button switch between an invoice list and a payment history in one fragment
 * container, keeping the title in step with the fragment shown. The invoice fragment is added once
 * on first creation, and each switch replaces the container's content, reusing a fragment already
 * registered under its tag. As an ActionInterface it starts any Intent handed to it with an INTENT
 * action.
 */
package atpl.cc.collegeone.activities.parentactivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.college.one.cbs.R;

import atpl.cc.collegeone.activities.BaseActivity;
import atpl.cc.collegeone.fragment.InvoiceFragment;
import atpl.cc.collegeone.fragment.PaymentListFragment;
import atpl.cc.collegeone.interfaces.ActionInterface;
import atpl.cc.collegeone.restClasses.GenericalError;
import atpl.cc.collegeone.utils.Enums;

import co.ceryle.radiorealbutton.RadioRealButtonGroup;

public class InvoicesActivity extends BaseActivity implements ActionInterface {


    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoices);
        RadioRealButtonGroup group = findViewById(R.id.tipo_invoices);
        // Position 0 is selected to match the invoice fragment that setFragments shows first.
        group.setPosition(0);
        group.setOnClickedButtonListener((button, position) -> {
                    // Position 0 maps to invoices; any other position maps to payments.
                    if (position == 0) {
                        toggle(R.id.button_invoices);
                    } else {
                        toggle(R.id.button_payments);
                    }
                }
        );

        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
        title = findViewById(R.id.title_label);
        title.setText(getString(R.string.invoices));
        findViewById(R.id.icon_logo).setVisibility(View.GONE);
        // A recreated screen gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            setFragments();
        }
    }


    private void toggle(int id) {
        if (id == R.id.button_payments) {
            // Looking the fragment up by tag reuses an instance the manager still holds instead of
            // always building a new one; replace removes whatever the container held.
            PaymentListFragment fragment = (PaymentListFragment) getSupportFragmentManager().findFragmentByTag(PaymentListFragment.TAG);
            if (fragment == null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_seccion, new PaymentListFragment(), PaymentListFragment.TAG).commit();
            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_seccion, fragment, PaymentListFragment.TAG).commit();
            }
            title.setText(R.string.payments_history);
        } else if (id == R.id.button_invoices) {
            InvoiceFragment fragment = (InvoiceFragment) getSupportFragmentManager().findFragmentByTag(InvoiceFragment.TAG);
            if (fragment == null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_seccion, new InvoiceFragment(), InvoiceFragment.TAG).commit();
            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_seccion, fragment, InvoiceFragment.TAG).commit();
            }
            title.setText(R.string.invoices);
        }
    }

    private void setFragments() {
        // add rather than replace, since the container is empty on first creation; later switches
        // go through toggle.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_seccion, new InvoiceFragment(), InvoiceFragment.TAG).commit();
    }


    @Override
    public void OnActionSelected(Enums.ACCIONES action, Object... params) {
        // For INTENT, params[0] must be an Intent, which is started as a new screen; other actions
        // are ignored.
        if (action == Enums.ACCIONES.INTENT) {
            startActivity((Intent) params[0]);
        }
    }

    @Override
    public void OnErrorAction(GenericalError error) {

    }
}
