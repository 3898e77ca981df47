// Stand-in for the kankan Android-wheel library (no registry serves it): written from this app's
// calls only.
package kankan.wheel.widget;

/** Told when a drag starts moving a wheel and when it has set the new current item. */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
