// Stand-in for the kankan Android-wheel library (no registry serves it): written from this app's
// calls only. It shows the rows around the current item; a vertical drag moves the current item
// by whole rows and tells the scrolling listeners; setting the item in code tells nobody.
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * The library's WheelView extends View and draws its items itself. Here the rows are child views
 * of a vertical LinearLayout, rebuilt by showRows.
 */
public class WheelView extends LinearLayout {
    /**
     * Every row is a fixed 40 dp high. The library takes the item height from the laid-out items.
     */
    private static final int ROW_HEIGHT_DP = 40;

    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private WheelViewAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean cyclic;
    private float dragStartY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        showRows();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * The animated flag is ignored here. In the library, true scrolls the wheel to the item with
     * an animation.
     */
    public void setCurrentItem(int index, boolean animated) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            currentItem = index;
            return;
        }
        int count = adapter.getItemsCount();
        // A non-cyclic index out of range is clamped to the first or last item here. The library
        // ignores such an index and keeps the current item.
        currentItem = cyclic ? Math.floorMod(index, count) : Math.max(0, Math.min(count - 1, index));
        showRows();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        showRows();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        showRows();
    }

    public void setWheelBackground(int resource) {
        setBackgroundResource(resource);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragStartY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float rowHeight = ROW_HEIGHT_DP * getResources().getDisplayMetrics().density;
                int rows = Math.round((dragStartY - event.getY()) / rowHeight);
                if (rows != 0) {
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                    setCurrentItem(currentItem + rows);
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void showRows() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemsCount();
        float density = getResources().getDisplayMetrics().density;
        for (int offset = -(visibleItems / 2); offset <= visibleItems / 2; offset++) {
            int index = currentItem + offset;
            if (cyclic && count > 0) {
                index = Math.floorMod(index, count);
            }
            View row = index >= 0 && index < count ? adapter.getItem(index, null, this) : new View(getContext());
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (ROW_HEIGHT_DP * density)));
        }
    }
}
