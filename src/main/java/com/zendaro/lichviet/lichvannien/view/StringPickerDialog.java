/*
 * Bottom-anchored full-screen dialog with one wheel over a string-array resource; OK hands the
 * picked row's 0-based index, not its text, to the OnValuePickedListener, and Cancel just closes.
 * The constructor inflates the layout and looks up the views. initWheel then loads the array,
 * selects initialIndex and adds a scroll listener that moves the highlight to wherever the wheel
 * stops.
 */
package com.zendaro.lichviet.lichvannien.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zendaro.lichviet.lichvannien.MainActivity;
import com.zendaro.lichviet.lichvannien.R;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class StringPickerDialog extends Dialog implements View.OnClickListener {
    WheelView wheel;

    TextView okButton;
    TextView cancelButton;

    /**
     * 0-based row in the string array; the constructor always overwrites the default of 1.
     */
    int initialIndex = 1;
    OnValuePickedListener listener;
    int arrayResId;
    StringArrayAdapter adapter;
    /**
     * Assigned after initWindow but before initWheel, which reads it to load the string array.
     */
    Context context;

    public StringPickerDialog(Context context, int initialIndex, int resId) {
        super(context);
        arrayResId = resId;
        this.initialIndex = initialIndex;
        // Requested before initWindow sets the content view, as Android requires for window
        // features.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initWindow(context);
        this.context = context;
        okButton = (TextView) findViewById(R.id.btnPickerOk);
        cancelButton = (TextView) findViewById(R.id.btnPickerCancel);
        wheel = (WheelView) findViewById(R.id.wheelNumber1);
        wheel.setWheelBackground(R.drawable.wheel_bg_popup);
        wheel.setCyclic(false);
        wheel.setVisibleItems(5);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        initWheel();
    }

    private void initWheel(){
        // Loads the strings for arrayResId and passes initialIndex so that row starts highlighted;
        // the wheel index equals the array index.
        adapter = new StringArrayAdapter(getContext(), context.getResources().getStringArray(arrayResId), initialIndex);
        wheel.setViewAdapter(adapter);
        adapter.setSelectedIndex(initialIndex);
        wheel.setCurrentItem(initialIndex, false);

        setScrollListener();
    }

    @SuppressLint("NewApi")
	private void initWindow(Context context) {
        int w, h;
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // From API 13 the size comes from Display.getSize; older devices use the deprecated
        // getWidth and getHeight.
        if (Build.VERSION.SDK_INT >= 13) {
            Point s = new Point();
            Display d = manager.getDefaultDisplay();
            d.getSize(s);
            w = s.x;
            h = s.y;
        } else {
            w = manager.getDefaultDisplay().getWidth();
            h = manager.getDefaultDisplay().getHeight();
        }
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.popup_setting_event_2, null);
        // Both the view and the window take the whole display size, so the dialog covers the
        // screen.
        view.setMinimumWidth(w);
        view.setMinimumHeight(h);
        setContentView(view);
        getWindow().setLayout(w, h);
    }

    private void setScrollListener() {
        OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The callback parameter shadows the wheel field, hence the qualified
                // StringPickerDialog.this.wheel; the adapter is reassigned so the rows redraw with
                // the new highlight.
                adapter.setSelectedIndex(StringPickerDialog.this.wheel.getCurrentItem());
                StringPickerDialog.this.wheel.setCurrentItem(StringPickerDialog.this.wheel.getCurrentItem(), false);
                StringPickerDialog.this.wheel.setViewAdapter(adapter);
            }

        };

        wheel.addScrollingListener(scrollListener);

    }

    /**
     * Needed before OK is pressed, since onClick calls the listener without a null check.
     */
    public void setListener(OnValuePickedListener listener) {
        this.listener = listener;
    }

    public interface OnValuePickedListener {
        /**
         * value is the 0-based position in the string array, e.g. 2 for its third entry.
         */
        void onValuePicked(int value);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPickerCancel: {
                dismiss();
                break;
            }
            case R.id.btnPickerOk: {
                listener.onValuePicked(StringPickerDialog.this.wheel.getCurrentItem());
                dismiss();
                break;
            }
        }
    }

    /**
     * Wheel adapter over the strings that puts the highlight background on the row at
     * selectedIndex and gives each row it configures the fixed colour and bold typeface.
     */
    private class StringArrayAdapter extends ArrayWheelAdapter<String> {
        int selectedIndex;
        Context context;

        public StringArrayAdapter(Context context, String[] items, int selectedIndex) {
            super(context, items);
            this.context = context;
            this.selectedIndex = selectedIndex;
            setTextSize(24);
        }

        /**
         * Set in getItem just before the superclass builds the row, so configureTextView can
         * compare it with selectedIndex.
         */
        int position;
        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            position = index;
            return super.getItem(index, cachedView, parent);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);

            if (position != selectedIndex)
                view.setBackground(context.getResources().getDrawable(R.drawable.wheel_bg_popup));
            else
                view.setBackground(context.getResources().getDrawable(R.drawable.wheel_val_popup));
            view.setTextColor(Color.rgb(169, 134, 99));
            view.setTypeface(MainActivity.getBoldTypeface());
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }
    }
}
