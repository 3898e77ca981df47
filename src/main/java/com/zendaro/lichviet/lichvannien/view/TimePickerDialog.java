/*
 * Bottom-anchored full-screen dialog with an hour wheel and a minute wheel; OK passes the two
 * wheel indices as hour and minute to the OnTimeSetListener, and Cancel only closes. Both wheels
 * start at 0, so each index is its own value. The constructor sets the content view before looking
 * up the views, and initWheels places each wheel at its initial value. One scroll listener shared
 * by both wheels moves each highlight to the current row whenever scrolling stops.
 */
package com.zendaro.lichviet.lichvannien.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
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

public class TimePickerDialog extends Dialog implements View.OnClickListener {
    private WheelView hourWheel;
    private WheelView minuteWheel;

    private TextView okButton;
    private TextView cancelButton;

    /**
     * Expected in 0–23 and 0–59, since they are used directly as wheel indices.
     */
    private int initialHour;
    private int initialMinute;
    private OnTimeSetListener listener;

    private TimeNumberAdapter hourAdapter;
    private TimeNumberAdapter minuteAdapter;

    public TimePickerDialog(Context context, int initialHour, int initialMinute) {
        super(context);
        this.initialHour = initialHour;
        this.initialMinute = initialMinute;
        // Window features are requested before initWindow sets the content view, as Android
        // requires.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initWindow(context);

        // Found only after initWindow has set the content view.
        cancelButton = (TextView) findViewById(R.id.btnPickerCancel);
        okButton = (TextView) findViewById(R.id.btnPickerOk);
        hourWheel = (WheelView) findViewById(R.id.wheelNumber1);
        minuteWheel = (WheelView) findViewById(R.id.wheelNumber2);

        hourWheel.setWheelBackground(R.drawable.wheel_bg_popup);
        hourWheel.setCyclic(false);
        hourWheel.setVisibleItems(7);

        minuteWheel.setWheelBackground(R.drawable.wheel_bg_popup);
        minuteWheel.setCyclic(false);
        minuteWheel.setVisibleItems(7);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        initWheels();
    }

    private void initWheels(){
        // The range is 0 to 23, so the index equals the hour, e.g. 14 sits at index 14; the
        // highlight is set both through the constructor and through setSelectedIndex.
        hourAdapter = new TimeNumberAdapter(getContext(), 0, 23, initialHour);
        hourWheel.setViewAdapter(hourAdapter);
        hourAdapter.setSelectedIndex(initialHour);
        hourWheel.setCurrentItem(initialHour, false);

        // The minute wheel starts at 0 too, so index and minute are equal.
        minuteAdapter = new TimeNumberAdapter(getContext(), 0, 59, initialMinute);
        minuteWheel.setViewAdapter(minuteAdapter);
        minuteAdapter.setSelectedIndex(initialMinute);
        minuteWheel.setCurrentItem(initialMinute, false);

        setScrollListener();
    }

    /**
     * Fills the screen: the inflated layout's minimum size and the window layout both take the
     * display size from Display.getSize, the API the lint suppression is for.
     */
    @SuppressLint("NewApi")
	private void initWindow(Context context) {
        int w, h;
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point s = new Point();
        Display d = manager.getDefaultDisplay();
        d.getSize(s);
        w = s.x;
        h = s.y;

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.popup_setting_event, null);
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
                // Both wheels are refreshed whichever one scrolled; each adapter is reassigned
                // after setting selectedIndex so the rows redraw with the highlight on the current
                // item.
                hourAdapter.setSelectedIndex(hourWheel.getCurrentItem());
                hourWheel.setCurrentItem(hourWheel.getCurrentItem(), false);
                hourWheel.setViewAdapter(hourAdapter);

                minuteWheel.setCurrentItem(minuteWheel.getCurrentItem(), false);
                minuteAdapter.setSelectedIndex(minuteWheel.getCurrentItem());
                minuteWheel.setViewAdapter(minuteAdapter);

            }

        };

        hourWheel.addScrollingListener(scrollListener);
        minuteWheel.addScrollingListener(scrollListener);

    }

    /**
     * Must be set before OK is pressed, because onClick calls it without a null check.
     */
    public void setListener(OnTimeSetListener listener) {
        this.listener = listener;
    }

    public interface OnTimeSetListener {
        /**
         * hour is 0–23 and minute 0–59 in 24-hour form, e.g. 9 and 5 for 09:05.
         */
        void onTimeSet(int hour, int minute);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPickerCancel: {
                dismiss();
                break;
            }
            case R.id.btnPickerOk: {
                listener.onTimeSet(hourWheel.getCurrentItem(), minuteWheel.getCurrentItem());
                dismiss();
                break;
            }
        }
    }

    /**
     * Numeric wheel adapter that highlights the row at selectedIndex and gives each row it
     * configures the fixed colour and bold typeface.
     */
    public class TimeNumberAdapter extends kankan.wheel.widget.adapters.NumericWheelAdapter {
        int selectedIndex;
        Context context;

        public TimeNumberAdapter(Context context, int minValue, int maxValue, int selectedIndex) {
            super(context, minValue, maxValue);
            this.context = context;
            this.selectedIndex = selectedIndex;
            setTextSize(24);
        }

        /**
         * Holds the index of the last row requested through getItem; the highlight check in
         * configureTextView reads it.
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

            // Compares the row index, which equals the shown number because both ranges start at
            // 0.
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
