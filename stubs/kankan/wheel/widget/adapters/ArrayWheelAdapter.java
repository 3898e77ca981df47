// Stand-in for the kankan Android-wheel library (no registry serves it): written from this app's
// calls only.
package kankan.wheel.widget.adapters;

import android.content.Context;

/** The items of an array, one a row. */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // Unlike the library, this always calls toString, so spans on CharSequence items are lost,
        // and an out-of-range index throws instead of returning null.
        return items[index].toString();
    }
}
