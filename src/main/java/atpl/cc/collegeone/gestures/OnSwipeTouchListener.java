/*
 * Turns raw touches on a view into four swipe callbacks. onTouch passes every event to a
 * GestureDetector, whose inner listener sorts a fling by direction and calls one of the empty
 * hooks. A subclass overrides only the hooks it needs.
 */
package atpl.cc.collegeone.gestures;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {
    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context ctx){
        gestureDetector = new GestureDetector(ctx, new GestureListener());
    }

    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Distance is in pixels and velocity in pixels per second. Both limits must be passed for
         * a fling to count, so a slow 150 px drag fires nothing.
         */
        private static final int SWIPE_THRESHOLD = 100;
        private static final  int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true marks the down event as handled, so the view keeps sending the move
            // and up events that onFling needs.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            boolean result = false;
            try{
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // The axis with more travel wins. A fling of 150 px right and 40 px down is
                // treated only as horizontal and is never checked as vertical.
                if (Math.abs(diffX) > Math.abs(diffY)){
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD){
                        if(diffX > 0)
                            onSwipeRight();
                        else
                            onSwipeLeft();
                        result = true;
                    }
                }else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD){
                    if(diffY > 0)
                        onSwipeBottom();
                    else
                        onSwipeTop();
                    result = true;
                }
            }catch (Exception exception){
                exception.printStackTrace();
            }
            // True only when a swipe callback ran; otherwise onTouch reports the event as
            // unhandled.
            return result;
        }


    }

}
