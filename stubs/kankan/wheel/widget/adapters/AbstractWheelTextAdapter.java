// Stand-in for the kankan Android-wheel library (no registry serves it): written from this app's
// calls only.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Rows as centred TextViews holding getItemText; subclasses restyle them in configureTextView. */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    protected final Context context;
    /**
     * Defaults to 18 here; the library's default text size is 24.
     */
    private int textSize = 18;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    protected abstract CharSequence getItemText(int index);

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(getItemText(index));
        configureTextView(view);
        return view;
    }

    protected void configureTextView(TextView view) {
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        // The library also sets a bold sans-serif typeface and a single line; here only colour,
        // centring and size are set.
        view.setTextSize(textSize);
    }
}
