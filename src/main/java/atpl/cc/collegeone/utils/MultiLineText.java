/*
 * Provides an edit text that keeps its multi-line input but lets the soft keyboard show an action
 * key. It does this by rewriting the editor info the keyboard receives.
 */
package atpl.cc.collegeone.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

public class MultiLineText extends AppCompatEditText {
    public MultiLineText(Context context) {
        super(context);
    }

    public MultiLineText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiLineText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection connection = super.onCreateInputConnection(editorInfo);
        // The low 8 bits hold the action value, the same mask as IME_MASK_ACTION.
        int imeActions = editorInfo.imeOptions & 255;

        // Any action sharing a bit with DONE (6) is replaced. For example, NEXT (5) gives 5 & 6 =
        // 4, so it becomes DONE, while NONE (1) is left alone.
        if ((imeActions & EditorInfo.IME_ACTION_DONE) != 0) {
            /* clear the existing action */
            editorInfo.imeOptions ^= imeActions;
            /* set the DONE action */
            editorInfo.imeOptions |= EditorInfo.IME_ACTION_DONE;
        }

        // Multi-line text fields set this flag so Enter inserts a newline. Clearing it lets the
        // keyboard show the action key instead.
        if ((editorInfo.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            editorInfo.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }

        return connection;
    }
}
