// Stand-in for the zerobranch SwipeLayout library (not served by any registry). Its first child is the item
// behind the row (at the end side), its last child the row that is dragged left to show it.
package com.zerobranch.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The row jumps fully open or shut only when the finger lifts, unlike the library's SwipeLayout,
 * whose row follows the finger while it drags.
 */
public class SwipeLayout extends FrameLayout {
    public static final int LEFT = 1;
    private SwipeActionsListener listener;
    private boolean open;
    private float downX;

    public interface SwipeActionsListener {
        void onOpen(int direction, boolean isContinuous);

        void onClose();
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ((LayoutParams) getChildAt(0).getLayoutParams()).gravity = Gravity.END | Gravity.CENTER_VERTICAL;
    }

    public void setOnActionsListener(SwipeActionsListener listener) {
        this.listener = listener;
    }

    private View dragged() {
        return getChildAt(getChildCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > 16;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (dx < 0 && !open) {
                open = true;
                dragged().setTranslationX(-getChildAt(0).getWidth());
                if (listener != null) {
                    listener.onOpen(LEFT, false);
                }
            } else if (dx > 0) {
                close(true);
            }
        }
        return true;
    }

    /**
     * The animated flag is ignored here and the row always snaps back at once, while the library
     * animates the close when the flag is true.
     */
    public void close(boolean animated) {
        if (open) {
            open = false;
            dragged().setTranslationX(0);
            if (listener != null) {
                listener.onClose();
            }
        }
    }
}
