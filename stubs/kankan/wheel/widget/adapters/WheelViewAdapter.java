// Stand-in for the kankan Android-wheel library (no registry serves it): written from this app's
// calls only.
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

/** The rows of a WheelView. */
public interface WheelViewAdapter {
    /**
     * The library's interface also declares getEmptyItem and the data-set observer methods.
     */
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);
}
