/*
 * Classifies one touch gesture as a swipe. The caller forwards MotionEvents: the down event stores
 * the start point, and the up event fires one of four no-op callbacks that subclasses override.
 * Other actions are ignored.
 */
package com.zendaro.lichviet.lichvannien.view;

import android.view.MotionEvent;

public class SwipeGestureDetector {

    float startX;
    float startY;
    int minDistance = 50;

    public void onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startX = event.getX();
                startY = event.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                try {
                    float dY = event.getY() - startY;
                    float dX = event.getX() - startX;
                    // The larger displacement picks the axis, and ties go vertical; it must then
                    // exceed 50 pixels, e.g. dX = -80, dY = 30 calls onSwipeLeft. Positive dY
                    // means downward, because screen y grows down.
                    if ((Math.abs(dX) > Math.abs(dY))) {
                        if (Math.abs(dX) <= minDistance)
                            return;

                        if (dX > 0)
                            onSwipeRight();
                        else
                            onSwipeLeft();
                    }
                    else {
                        if (Math.abs(dY) <= minDistance)
                            return;

                        if (dY > 0)
                            onSwipeDown();
                        else
                            onSwipeUp();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    // Subclasses override the horizontal swipe callbacks.
    public void onSwipeLeft() {
    }

    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }

    public void onSwipeRight() {
    }
}
