// Stand-in for the kankan Android-wheel library (no registry serves it): written from this app's
// calls only.
package kankan.wheel.widget.adapters;

import android.content.Context;

/** The numbers minValue..maxValue, one a row. */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {
    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // An out-of-range index still gives a number here. The library returns null for it and can
        // apply a format string.
        return Integer.toString(minValue + index);
    }
}
