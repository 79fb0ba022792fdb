// Stand-in for the RadioRealButton library (not served by any registry): a row of buttons of which one is selected.
package co.ceryle.radiorealbutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class RadioRealButtonGroup extends LinearLayout {
    private OnClickedButtonListener listener;
    private int position = -1;

    public interface OnClickedButtonListener {
        void onClickedButton(RadioRealButton button, int position);
    }

    public RadioRealButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(v -> {
                setPosition(index);
                if (listener != null) {
                    listener.onClickedButton((RadioRealButton) v, index);
                }
            });
        }
        setPosition(position < 0 ? 0 : position);
    }

    public void setOnClickedButtonListener(OnClickedButtonListener listener) {
        this.listener = listener;
    }

    public int getPosition() {
        return position;
    }

    /** Selects the button at this position without telling the listener. */
    public void setPosition(int position) {
        this.position = position;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == position);
            // The selection colours are fixed in this stub, whereas the library takes them from
            // the group's XML attributes.
            child.setBackgroundColor(i == position ? 0xFF1F3A93 : 0xFFE0E0E0);
            ((RadioRealButton) child).setTextColor(i == position ? Color.WHITE : Color.BLACK);
        }
    }
}
