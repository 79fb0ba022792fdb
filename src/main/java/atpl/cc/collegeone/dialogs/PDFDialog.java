package atpl.cc.collegeone.dialogs;

import androidx.fragment.app.DialogFragment;

/**
 * Placeholder for an invoice PDF viewer; invoices open their PDF through NetHelper.openWebPage.
 */
public class PDFDialog extends DialogFragment {
}
