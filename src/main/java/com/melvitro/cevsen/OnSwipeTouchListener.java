/*
 * Builds one GestureDetector lazily on the first touch and passes it every touch event. Only the
 * fling callback is overridden: it measures the gesture from down to up against HomeFragment's
 * swipe limits and calls one of the four hooks. Whatever that hook returns becomes the result of
 * onTouch.
 */
package com.melvitro.cevsen;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.melvitro.cevsen.ui.home.HomeFragment;

/**
 * Turns flings on a view into onSwipeLeft/Right/Top/Bottom, which subclasses override; each
 * returns whether it handled the swipe. Other touches go on to the view, so a ScrollView still
 * scrolls on vertical drags.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {
    /**
     * Stays null until the first touch and is then reused, so gesture state carries from the down
     * event to the up event across calls.
     */
    private GestureDetector gestureDetector;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The detector needs a context, which only the touched view gives.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(view.getContext(), new GestureListener());
        }
        return gestureDetector.onTouchEvent(event);
    }

    public boolean onSwipeLeft() {
        return false;
    }

    public boolean onSwipeRight() {
        return false;
    }

    public boolean onSwipeTop() {
        return false;
    }

    public boolean onSwipeBottom() {
        return false;
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The fling's down event can be absent, and without it no distance can be measured, so
            // the fling is left unhandled.
            if (e1 == null) {
                return false;
            }
            float dx = e2.getX() - e1.getX();
            float dy = e2.getY() - e1.getY();
            // A swipe must go far and fast enough along one axis without straying too far off it.
            if (Math.abs(dy) < HomeFragment.SWIPE_MAX_OFF_PATH && Math.abs(dx) > HomeFragment.SWIPE_MIN_DISTANCE
                    && Math.abs(velocityX) > HomeFragment.SWIPE_THRESHOLD_VELOCITY) {
                // Screen x grows rightward, so a fling from x=280 to x=60 gives dx=-220 and counts
                // as a left swipe.
                return dx < 0 ? onSwipeLeft() : onSwipeRight();
            }
            // Reached only when the horizontal test fails; y grows downward, so a negative dy is
            // an upward, top swipe.
            if (Math.abs(dx) < HomeFragment.SWIPE_MAX_OFF_PATH && Math.abs(dy) > HomeFragment.SWIPE_MIN_DISTANCE
                    && Math.abs(velocityY) > HomeFragment.SWIPE_THRESHOLD_VELOCITY) {
                return dy < 0 ? onSwipeTop() : onSwipeBottom();
            }
            return false;
        }
    }
}
