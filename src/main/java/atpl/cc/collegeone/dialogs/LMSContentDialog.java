package atpl.cc.collegeone.dialogs;

import androidx.fragment.app.DialogFragment;

/**
 * Argument keys for an LMS item viewer: the LMSObject and whether its file is to be downloaded.
 */
public class LMSContentDialog extends DialogFragment {
    public static String KEY_OBJECT = "object";
    public static String KEY_DOWNLOAD = "download";
}
