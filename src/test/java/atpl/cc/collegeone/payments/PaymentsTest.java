/*
 * Robolectric tests of the parent payment flow against the test server. They cover the invoice
 * list and payment history, choosing invoices, listing payment methods with a stored default,
 * deleting and adding methods, paying by bank account, a rejected card, and the ATH Movil cancel
 * answer. The helpers form a chain: dashboard signs in and waits for the student and GPA, invoices
 * opens InvoicesActivity from the dashboard total, and payScreen selects invoices by their
 * displayed amount and follows to PaymentCenterActivity. methods, method and lastDigits all read
 * group 0 of the payment_list expandable adapter. Each change to the server's data is checked by
 * building a new activity with no intent.
 */
package atpl.cc.collegeone.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.college.one.cbs.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import CollegeOneSDK.Auth.CollegeOneAuth;
import atpl.cc.collegeone.ServerTest;
import atpl.cc.collegeone.activities.parentactivities.AddBankAccountActivity;
import atpl.cc.collegeone.activities.parentactivities.AddCardActivity;
import atpl.cc.collegeone.activities.parentactivities.InvoicesActivity;
import atpl.cc.collegeone.activities.parentactivities.ParentDashboardActivity;
import atpl.cc.collegeone.activities.parentactivities.ParentInvoiceDetailsAndPaymentActivity;
import atpl.cc.collegeone.activities.parentactivities.PaymentCenterActivity;
import atpl.cc.collegeone.dialogs.PaymentDialog;
import atpl.cc.collegeone.dialogs.TyCDialog;
import atpl.cc.collegeone.fragment.PaymentListFragment;
import atpl.cc.collegeone.utils.SharedPref;

public class PaymentsTest extends ServerTest {

    private static ParentDashboardActivity dashboard(String email, String password) {
        ParentDashboardActivity d = follow(signIn(email, password), ParentDashboardActivity.class);
        waitUntil(() -> d.getStudentSelected() != null && SharedPref.getgpa(d) != null);
        return d;
    }

    /**
     * Waits until the total shows a "$" amount before tapping it. It then waits for the balance
     * text, so callers start from a loaded invoices screen.
     */
    private static InvoicesActivity invoices() {
        ParentDashboardActivity d = dashboard("parent@acme.test", "parent123");
        TextView total = d.findViewById(R.id.total);
        waitUntil(() -> total.getText().toString().contains("$"));
        total.performClick();
        InvoicesActivity invoices = follow(d, InvoicesActivity.class);
        waitUntil(() -> ((TextView) invoices.findViewById(R.id.balance_value)).getText().length() > 0);
        return invoices;
    }

    /** The pay screen with the invoices of these children and amounts chosen. */
    private static PaymentCenterActivity payScreen(String... chosen) {
        InvoicesActivity invoices = invoices();
        invoices.findViewById(R.id.pay_button_now).performClick();
        ParentInvoiceDetailsAndPaymentActivity choose = follow(invoices, ParentInvoiceDetailsAndPaymentActivity.class);
        ListView list = choose.findViewById(R.id.lstInvoice);
        // Row 0 is never examined. Every later row whose amount text equals a requested amount is
        // selected, so two invoices with the same amount would both be chosen.
        for (String amount : chosen) {
            for (int i = 1; i < list.getAdapter().getCount(); i++) {
                // getView with a null convertView inflates a new row each time. The click on that
                // row still changes the adapter's selection, as choosingInvoicesToPay confirms by
                // inflating the row again.
                View row = list.getAdapter().getView(i, null, list);
                if (text(row, R.id.amount_field).equals(amount)) {
                    row.findViewById(R.id.selected_button).performClick();
                }
            }
        }
        choose.findViewById(R.id.btnSaveSend).performClick();
        return follow(choose, PaymentCenterActivity.class);
    }

    /**
     * Waits until the expandable list has an adapter, so callers can read methods as soon as the
     * screen exists.
     */
    private static ExpandableListAdapter methods(Activity center) {
        android.widget.ExpandableListView list = center.findViewById(R.id.payment_list);
        waitUntil(() -> list.getExpandableListAdapter() != null);
        return list.getExpandableListAdapter();
    }

    /**
     * Builds a new child view of group 0 for the method at position, which reflects the adapter's
     * current state.
     */
    private static View method(Activity center, int position) {
        return methods(center).getChildView(0, position, false, null, center.findViewById(R.id.payment_list));
    }

    private static List<String> lastDigits(Activity center) {
        List<String> digits = new ArrayList<>();
        for (int i = 0; i < methods(center).getChildrenCount(0); i++) {
            digits.add(text(method(center, i), R.id.lastDigits));
        }
        return digits;
    }

    /**
     * Waits for the dialog fragment with this tag and returns it. The activity has to be a
     * FragmentActivity, or the cast throws.
     */
    private static DialogFragment shownDialog(Activity activity, String tag) {
        waitUntil(() -> ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void invoicesShowOpenOnesWithTheirBalanceAndPdf() {
        InvoicesActivity invoices = invoices();
        // $1,650.00 is the open balance, the same as the $1,750.00 total minus the $100.00 paid on
        // the choosing screen.
        assertEquals("$1,650.00", text(invoices.getWindow().getDecorView(), R.id.balance_value));
        List<View> regular = rows(invoices.findViewById(R.id.list_invoices));
        assertEquals(2, regular.size());
        assertEquals("Invoice No. 101001", text(regular.get(0), R.id.tvInvoiceNumber));
        assertEquals("Pending", text(regular.get(0), R.id.tvStatusInvoice));
        assertEquals("$1,200.00", text(regular.get(0), R.id.tvFeeAmount));
        assertEquals("Ana Rivera", text(regular.get(0), R.id.tvChildren));
        assertEquals("Date: 2026-11-01", text(regular.get(0), R.id.tvDueDate));
        assertEquals("Past Due", text(regular.get(1), R.id.tvStatusInvoice));
        List<View> recurring = rows(invoices.findViewById(R.id.list_invoices_recurring));
        assertEquals(1, recurring.size());
        // The recurring invoice keeps its PDF button invisible, not gone, so the row keeps its
        // layout.
        assertEquals(View.INVISIBLE, recurring.get(0).findViewById(R.id.pdf).getVisibility());

        regular.get(0).findViewById(R.id.pdf).performClick();
        Intent pdf = shadowOf(invoices).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals(CollegeOneAuth.BASE_URL + "files/invoice.pdf", pdf.getDataString());

        // The payments tab puts PaymentListFragment into fragment_seccion, changes the title and
        // lists three past payments.
        invoices.findViewById(R.id.button_payments).performClick();
        waitUntil(() -> invoices.getSupportFragmentManager().findFragmentById(R.id.fragment_seccion) instanceof PaymentListFragment);
        assertEquals(invoices.getString(R.string.payments_history), text(invoices.getWindow().getDecorView(), R.id.title_label));
        RecyclerView history = invoices.findViewById(R.id.list_invoices);
        waitUntil(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 3);
        List<View> payments = rows(history);
        assertEquals("Invoice No. 101002", text(payments.get(0), R.id.tvInvoiceNumber));
        assertEquals("Invoice No. 101006", text(payments.get(2), R.id.tvInvoiceNumber));

        invoices.findViewById(R.id.button_invoices).performClick();
        waitUntil(() -> !(invoices.getSupportFragmentManager().findFragmentById(R.id.fragment_seccion) instanceof PaymentListFragment));
        assertEquals(invoices.getString(R.string.invoices), text(invoices.getWindow().getDecorView(), R.id.title_label));
        // After the activity is recreated there is exactly one fragment in fragment_seccion, so
        // recreating does not add a second one.
        lastController.recreate();
        assertEquals(1, ((InvoicesActivity) lastController.get()).getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.fragment_seccion).count());
    }

    @Test
    public void choosingInvoicesToPay() {
        InvoicesActivity invoices = invoices();
        invoices.findViewById(R.id.pay_button_now).performClick();
        ParentInvoiceDetailsAndPaymentActivity choose = follow(invoices, ParentInvoiceDetailsAndPaymentActivity.class);
        View screen = choose.getWindow().getDecorView();
        assertEquals("$1,750.00", text(screen, R.id.tvTotalAmount));
        assertEquals("$100.00", text(screen, R.id.tvTotalPaidAmount));
        assertEquals("$1,650.00", text(screen, R.id.tvTotalBalanceAmount));
        ListAdapter rows = ((ListView) choose.findViewById(R.id.lstInvoice)).getAdapter();
        assertEquals(4, rows.getCount());

        // Nothing is selected yet, so the screen shows the select_invoices message and starts
        // nothing.
        choose.findViewById(R.id.btnSaveSend).performClick();
        assertEquals(choose.getString(R.string.select_invoices), infoMessage());

        View row = rows.getView(2, null, null);
        assertEquals("$300.00", text(row, R.id.amount_field));
        assertEquals("101006", text(row, R.id.id_field));
        row.findViewById(R.id.selected_button).performClick();
        // The row is inflated again and shows check_round, so the selected state lives in the
        // adapter and not in the row view that was clicked.
        assertEquals(R.drawable.check_round, shadowOf(((ImageView) rows.getView(2, null, null).findViewById(R.id.selected_button)).getDrawable()).getCreatedFromResId());
        choose.findViewById(R.id.btnSaveSend).performClick();
        Intent pay = shadowOf(choose).getNextStartedActivity();
        // The payment center is started with type 1 and the chosen invoices as a JSON string that
        // includes their ids.
        assertEquals(1, pay.getIntExtra(PaymentCenterActivity.CENTER_TYPE_KEY, 0));
        assertTrue(pay.getStringExtra(PaymentCenterActivity.SELECTED_INVOICES_KEY).contains("\"id\":\"101006\""));

        choose.findViewById(R.id.back_button).performClick();
        assertTrue(choose.isFinishing());

        // A choosing screen built with no intent, and so with nothing selected, also refuses with
        // select_invoices.
        ParentInvoiceDetailsAndPaymentActivity none = Robolectric.buildActivity(ParentInvoiceDetailsAndPaymentActivity.class).setup().get();
        none.findViewById(R.id.btnSaveSend).performClick();
        assertEquals(none.getString(R.string.select_invoices), infoMessage());
    }

    @Test
    public void paymentMethodsListChooseDefaultAndDelete() {
        ParentDashboardActivity d = dashboard("parent@acme.test", "parent123");
        // The third dashboard tile opens the payment center with no invoices to pay. In that mode
        // the pay button is gone and the three stored methods are listed in order.
        tapTile(d.findViewById(R.id.list_actions), 2);
        PaymentCenterActivity center = follow(d, PaymentCenterActivity.class);
        assertEquals(List.of("x4242", "x6789", "x0002"), lastDigits(center));
        assertEquals(View.GONE, center.findViewById(R.id.btnSaveSend).getVisibility());
        assertEquals(R.drawable.card_visa, shadowOf(((ImageView) method(center, 0).findViewById(R.id.type)).getDrawable()).getCreatedFromResId());

        // Choosing the second method stores "2" as the default in SharedPref. A new instance shows
        // that row checked and the first row unchecked.
        method(center, 1).findViewById(R.id.selected_button).performClick();
        assertEquals("2", SharedPref.getDefaultPaymentMethod(center));
        PaymentCenterActivity again = Robolectric.buildActivity(PaymentCenterActivity.class).setup().get();
        waitUntil(() -> methods(again).getChildrenCount(0) == 3);
        assertEquals(R.drawable.check_round, shadowOf(((ImageView) method(again, 1).findViewById(R.id.selected_button)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.uncheck_round, shadowOf(((ImageView) method(again, 0).findViewById(R.id.selected_button)).getDrawable()).getCreatedFromResId());

        // performLongClick returning true shows the long click was handled. It asks for
        // confirmation, and once confirmed the third method is deleted on the server.
        assertTrue(method(again, 2).findViewById(R.id.selected_button).performLongClick());
        assertEquals("This will erase this payment method, are you sure to proceed?", dialogMessage());
        confirmDialog();
        waitUntil(() -> methods(again).getChildrenCount(0) == 2);
        assertEquals(List.of("x4242", "x6789"), lastDigits(again));

        // Both add buttons must have been laid out with a height before their clicks are tested.
        // Each one starts its own add screen.
        assertTrue(again.findViewById(R.id.card_credict_card).getHeight() > 0 && again.findViewById(R.id.card_bank_card).getHeight() > 0);
        again.findViewById(R.id.card_credict_card).performClick();
        assertEquals(AddCardActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        again.findViewById(R.id.card_bank_card).performClick();
        assertEquals(AddBankAccountActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addingMethodsNeedsThemEnabled() {
        // The student login has payments disabled, so tapping add card only shows
        // payment_not_enabled.
        dashboard("ana@acme.test", "ana123").finish();
        PaymentCenterActivity center = Robolectric.buildActivity(PaymentCenterActivity.class).setup().get();
        methods(center);
        center.findViewById(R.id.card_credict_card).performClick();
        assertEquals(center.getString(R.string.payment_not_enabled), infoMessage());
    }

    @Test
    public void payingWithABankAccountPaysTheInvoice() {
        // Pays the $300.00 invoice. The card in row 0 adds 3%, which is 300 × 0.03 = $9.00. The
        // bank account in row 1 adds a flat $1.50.
        PaymentCenterActivity center = payScreen("$300.00");
        TextView fee = center.findViewById(R.id.added_tax);
        method(center, 0).findViewById(R.id.selected_button).performClick();
        assertEquals("3% will be added for this payment method:$9.00", fee.getText().toString());
        method(center, 1).findViewById(R.id.selected_button).performClick();
        assertEquals("$1.50 will be added for this payment method:$1.50", fee.getText().toString());

        center.findViewById(R.id.btnSaveSend).performClick();
        DialogFragment terms = shownDialog(center, TyCDialog.TAG);
        // The terms dialog quotes the bank account and the total with its fee: 300.00 + 1.50 =
        // $301.50.
        assertTrue(text(terms.getDialog().findViewById(R.id.detail_label), R.id.detail_label).contains("Bank Account ending in x6789 the amount of $301.50"));
        terms.getDialog().findViewById(R.id.done_button).performClick();
        // Pressing done while the terms box is unchecked only shows a message. Checking it and
        // pressing done submits the payment.
        assertEquals("You must accept Termns and Conditions", infoMessage());
        ((CheckBox) terms.getDialog().findViewById(R.id.accept_check)).setChecked(true);
        terms.getDialog().findViewById(R.id.done_button).performClick();

        DialogFragment result = shownDialog(center, PaymentDialog.TAG);
        assertEquals("Payment processed", text(result.getDialog().findViewById(R.id.text_status), R.id.text_status));
        assertEquals(R.drawable.check_round, shadowOf(((ImageView) result.getDialog().findViewById(R.id.status_icon)).getDrawable()).getCreatedFromResId());
        result.getDialog().findViewById(R.id.done_button).performClick();
        // Closing the result dialog starts the dashboard.
        assertEquals(ParentDashboardActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());

        // A new invoices screen now lists one open invoice instead of two, so the paid one is
        // gone.
        InvoicesActivity after = Robolectric.buildActivity(InvoicesActivity.class).setup().get();
        RecyclerView regular = after.findViewById(R.id.list_invoices);
        waitUntil(() -> regular.getAdapter() != null && regular.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aRejectedCardShowsTheRejectionAndPayingWorksAgain() {
        PaymentCenterActivity center = payScreen("$1,200.00");
        // The third method, card x0002, is refused for this $1,200.00 payment. The result dialog
        // shows the error icon and the rejection text.
        method(center, 2).findViewById(R.id.selected_button).performClick();
        center.findViewById(R.id.btnSaveSend).performClick();
        DialogFragment terms = shownDialog(center, TyCDialog.TAG);
        ((CheckBox) terms.getDialog().findViewById(R.id.accept_check)).setChecked(true);
        terms.getDialog().findViewById(R.id.done_button).performClick();
        DialogFragment result = shownDialog(center, PaymentDialog.TAG);
        assertEquals("Payment rejected", text(result.getDialog().findViewById(R.id.text_status), R.id.text_status));
        assertEquals(R.drawable.error, shadowOf(((ImageView) result.getDialog().findViewById(R.id.status_icon)).getDrawable()).getCreatedFromResId());
        assertTrue(text(result.getDialog().findViewById(R.id.detail_label), R.id.detail_label).startsWith("Your payment of $1,200.00 has been rejected"));
        result.dismiss();
        // Once the result dialog is dismissed the terms dialog is gone as well, so paying can
        // start again.
        waitUntil(() -> center.getSupportFragmentManager().findFragmentByTag(TyCDialog.TAG) == null);

        center.findViewById(R.id.btnSaveSend).performClick();
        // Cancelling the terms dialog removes it, and the next tap on the pay button opens it
        // again.
        shownDialog(center, TyCDialog.TAG).getDialog().cancel();
        waitUntil(() -> center.getSupportFragmentManager().findFragmentByTag(TyCDialog.TAG) == null);
        center.findViewById(R.id.btnSaveSend).performClick();
        String shown = text(shownDialog(center, TyCDialog.TAG).getDialog().findViewById(R.id.detail_label), R.id.detail_label);
        // After the activity is recreated, the restored terms dialog shows the same text.
        lastController.recreate();
        assertEquals(shown, text(shownDialog((PaymentCenterActivity) lastController.get(), TyCDialog.TAG).getDialog().findViewById(R.id.detail_label), R.id.detail_label));
    }

    @Test
    public void athMovilAnswersThatThePaymentWasCancelled() {
        PaymentCenterActivity center = payScreen("$1,200.00");
        ActivityController<? extends Activity> controller = lastController;
        // The ATH button starts PaymentCenterActivity itself. Delivering that intent back with
        // newIntent makes the screen show the cancelled message.
        center.findViewById(R.id.pay_ath).performClick();
        Intent answer = shadowOf(center).getNextStartedActivity();
        assertEquals(PaymentCenterActivity.class.getName(), answer.getComponent().getClassName());
        controller.newIntent(answer);
        assertEquals("The ATH Movil payment was cancelled", dialogMessage());

        // An invoice whose amount is an empty string. The test has no assertion, so it passes as
        // long as tapping the ATH button does not throw.
        Intent blank = new Intent(center, PaymentCenterActivity.class).putExtra(PaymentCenterActivity.CENTER_TYPE_KEY, 1)
                .putExtra(PaymentCenterActivity.SELECTED_INVOICES_KEY, "[{\"id\":\"101001\",\"amount\":\"\"}]");
        Robolectric.buildActivity(PaymentCenterActivity.class, blank).setup().get().findViewById(R.id.pay_ath).performClick();
    }

    @Test
    public void addingACardChecksItAndListsIt() {
        ParentDashboardActivity d = dashboard("parent@acme.test", "parent123");
        d.finish();
        AddCardActivity add = Robolectric.buildActivity(AddCardActivity.class).setup().get();
        EditText number = add.findViewById(R.id.card_number);
        EditText expiry = add.findViewById(R.id.card_expiration);
        EditText cvv = add.findViewById(R.id.card_cvc);
        ((EditText) add.findViewById(R.id.card_name)).setText("Pat Rivera");
        // The first digits alone switch the card image to the Visa icon.
        number.setText("4111");
        assertEquals(R.drawable.visa, shadowOf(((ImageView) add.findViewById(R.id.image_card)).getDrawable()).getCreatedFromResId());
        expiry.setText("12/30");
        cvv.setText("123");
        // Each field check sets an error on its own field: a short number, month 13, and then a
        // two-digit CVV.
        add.findViewById(R.id.save_card).performClick();
        assertEquals(add.getString(R.string.invalid_card_number), number.getError().toString());
        number.setText("4111111111111111");
        expiry.setText("13/30");
        add.findViewById(R.id.save_card).performClick();
        assertEquals(add.getString(R.string.invalid_month), expiry.getError().toString());
        expiry.setText("12/30");
        cvv.setText("12");
        add.findViewById(R.id.save_card).performClick();
        assertEquals(add.getString(R.string.invalid_cvv), cvv.getError().toString());

        // A full-length number that passes the field checks is still refused. The refusal arrives
        // later as a toast, which waitUntil waits for.
        number.setText("4111111111111112");
        cvv.setText("123");
        add.findViewById(R.id.save_card).performClick();
        waitUntil(() -> "Invalid card number".equals(ShadowToast.getTextOfLatestToast()));

        // An expiry of "12/3" counts as an empty field.
        expiry.setText("12/3");
        add.findViewById(R.id.save_card).performClick();
        assertEquals("Empty fields", ShadowToast.getTextOfLatestToast());
        expiry.setText("12/30");
        number.setText("4111111111111111");
        add.findViewById(R.id.save_card).performClick();
        // With valid data the card is saved and the add screen finishes itself.
        waitUntil(add::isFinishing);

        PaymentCenterActivity center = Robolectric.buildActivity(PaymentCenterActivity.class).setup().get();
        // A new payment center lists four methods, and the new card appears by its last four
        // digits.
        waitUntil(() -> methods(center).getChildrenCount(0) == 4);
        assertTrue(lastDigits(center).contains("x1111"));
    }

    @Test
    public void addingABankAccountListsIt() {
        dashboard("parent@acme.test", "parent123").finish();
        AddBankAccountActivity add = Robolectric.buildActivity(AddBankAccountActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.bank_name)).setText("Second Bank");
        ((EditText) add.findViewById(R.id.account_holder)).setText("Pat Rivera");
        ((EditText) add.findViewById(R.id.routing_number)).setText("011000015");
        ((EditText) add.findViewById(R.id.account_number)).setText("9876543210");
        // Saving before an account type is chosen shows "Fill all data first". Choosing index 1
        // sets the spinner to "Savings", and saving then finishes the screen.
        add.findViewById(R.id.btnSaveSend).performClick();
        assertEquals("Fill all data first", infoMessage());
        add.findViewById(R.id.sp_account_type).performClick();
        pickFromDialog(1);
        assertEquals("Savings", text(add.getWindow().getDecorView(), R.id.sp_account_type));
        add.findViewById(R.id.btnSaveSend).performClick();
        waitUntil(add::isFinishing);

        PaymentCenterActivity center = Robolectric.buildActivity(PaymentCenterActivity.class).setup().get();
        // The new account appears as a fourth method, shown by the last four digits of the account
        // number.
        waitUntil(() -> methods(center).getChildrenCount(0) == 4);
        assertTrue(lastDigits(center).contains("x3210"));
    }
}
