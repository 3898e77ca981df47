/*
 * Bottom-anchored full-screen dialog with day, month and year wheels that takes a solar date and
 * hands a solar date to its OnDateSetListener. In lunar mode the incoming date is converted to
 * lunar for the wheels, the day wheel holds 30 rows, and OK converts the picked lunar date back to
 * solar. The constructor must set the content view before looking up the views. initWheels then
 * places each wheel and adds one scroll listener shared by all three. That listener rebuilds the
 * day range and moves each highlight whenever scrolling stops.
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
import com.zendaro.lichviet.lichvannien.lunar.LunarDate;

import java.util.Calendar;
import java.util.Locale;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class DatePickerDialog extends Dialog implements View.OnClickListener {
    WheelView dayWheel;
    WheelView monthWheel;
    WheelView yearWheel;

    TextView okButton;
    TextView cancelButton;

    /**
     * Initial date as passed to the constructor, month 1-based (1–12); it is read as a solar date
     * even when lunar is true.
     */
    int day;
    int month;
    int year;
    boolean lunar;
    OnDateSetListener listener;

    /**
     * Kept as fields so the scroll listener can move their highlighted index; dayAdapter is
     * replaced each time scrolling ends.
     */
    MonthWheelAdapter monthAdapter;
    NumericWheelAdapter yearAdapter;
    NumericWheelAdapter dayAdapter;

    public DatePickerDialog(Context context, int day, int month, int year, boolean lunar) {
        super(context);
        this.day = day;
        this.month = month;
        this.year = year;
        this.lunar = lunar;

        // Window features are requested before initWindow sets the content view, which Android
        // requires.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initWindow(context);

        // These lookups work only after initWindow has called setContentView, since the dialog has
        // no content before that.
        cancelButton = (TextView) findViewById(R.id.btnPickerCancel);
        okButton = (TextView) findViewById(R.id.btnPickerOk);
        dayWheel = (WheelView) findViewById(R.id.wheelNumber1);
        monthWheel = (WheelView) findViewById(R.id.wheelNumber2);
        yearWheel = (WheelView) findViewById(R.id.wheelNumber3);

        dayWheel.setWheelBackground(R.drawable.wheel_bg_popup);
        dayWheel.setCyclic(false);
        dayWheel.setVisibleItems(7);

        monthWheel.setWheelBackground(R.drawable.wheel_bg_popup);
        monthWheel.setCyclic(false);
        monthWheel.setVisibleItems(7);

        yearWheel.setWheelBackground(R.drawable.wheel_bg_popup);
        yearWheel.setCyclic(false);
        yearWheel.setVisibleItems(7);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        initWheels();
    }

    private void initWheels(){
        Calendar calendar = Calendar.getInstance(new Locale("vi"));
        // Calendar.MONTH is 0-based, hence month - 1; the calendar is lenient by default, so an
        // out-of-range day rolls forward, e.g. day 31 with month 4 becomes 1 May.
        calendar.set(year, month - 1, day);
        LunarDate lunarDate = null;
        // If the solar-to-lunar conversion throws, lunarDate stays null and every wheel falls back
        // to the solar values, even in lunar mode.
        try {
            lunarDate = LunarDate.solarToLunar(new LunarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        int initialMonth = calendar.get(Calendar.MONTH);
        if (lunarDate != null && lunar)
            initialMonth = lunarDate.getMonth() - 1;
        // Month labels are plain numbers, and the wheel index is month - 1, e.g. lunar month 8
        // sits at index 7.
        monthAdapter =  new MonthWheelAdapter(getContext(), new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"}, initialMonth);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(initialMonth);

        int initialYear = calendar.get(Calendar.YEAR);
        if (lunarDate != null && lunar)
            initialYear = lunarDate.getYear();

        // The year wheel spans 1900 to 2100, so its index is year - 1900, e.g. 2024 sits at index
        // 124.
        yearAdapter = new NumericWheelAdapter(getContext(), 1900, 2100, initialYear - 1900);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(initialYear - 1900);

        // Solar mode uses the real month length, e.g. 28 for February 2023; lunar mode offers 30
        // days because no lunar month length is computed here.
        int numDays = calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        if (lunar)
            numDays = 30;
        // The clamp keeps the index inside the day wheel; in lunar mode the converted lunar day
        // replaces it, e.g. lunar day 15 gives index 14.
        int initialDay = Math.min(numDays, calendar.get(Calendar.DAY_OF_MONTH)) - 1;
        if (lunarDate != null && lunar)
            initialDay = lunarDate.getDay() - 1;
        dayAdapter = new NumericWheelAdapter(getContext(), 1, numDays, initialDay);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCurrentItem(initialDay, false);

        // Listeners are added last, once every wheel already has its adapter and current item.
        setScrollListeners();
    }

    /**
     * Sizes both the inflated layout and the window to the full display size from Display.getSize,
     * so the dialog covers the screen over a transparent background; the lint suppression covers
     * that API call.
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
        View view = layoutInflater.inflate(R.layout.popup_setting_event_day, null);
        view.setMinimumWidth(w);
        view.setMinimumHeight(h);
        setContentView(view);
        getWindow().setLayout(w, h);
    }

    private void setScrollListeners() {
        OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Default-locale calendar used only to measure the month length from the current
                // year and month wheels.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, yearWheel.getCurrentItem() + 1900);
                calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());
                // First day of the month, so the date cannot roll into another month
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                int numDays = calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
                if (lunar)
                    numDays = 30;
                // Keeps the picked day when it still fits and clamps it otherwise, e.g. day 31
                // with the month wheel moved to 4 (April, 30 days) becomes 30; in lunar mode
                // nothing is clamped, since numDays stays 30.
                int initialDay = Math.min(numDays, dayWheel.getCurrentItem() + 1);
                // A new day adapter is built at every scroll end, even when the month length has
                // not changed; its constructor gets the 1-based day, which setSelectedIndex below
                // turns into the 0-based index.
                dayAdapter = new NumericWheelAdapter(getContext(), 1, numDays, initialDay);
                dayWheel.setCurrentItem(initialDay - 1, false);
                dayAdapter.setSelectedIndex(initialDay - 1);
                dayWheel.setViewAdapter(dayAdapter);

                // Each adapter is reassigned after its selectedIndex changes so the wheel redraws
                // its rows and the highlight follows the current item.
                monthAdapter.setSelectedIndex(monthWheel.getCurrentItem());
                monthWheel.setViewAdapter(monthAdapter);

                yearAdapter.setSelectedIndex(yearWheel.getCurrentItem());
                yearWheel.setViewAdapter(yearAdapter);
            }
        };

        // One listener serves all three wheels, so scrolling any one of them also refreshes the
        // other two.
        dayWheel.addScrollingListener(scrollListener);
        monthWheel.addScrollingListener(scrollListener);
        yearWheel.addScrollingListener(scrollListener);

    }

    /**
     * Must be called before the user presses OK, because onClick calls the listener without a null
     * check.
     */
    public void setListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    public interface OnDateSetListener {
        /**
         * Called with a 1-based day and month and the full year; the date is solar unless both
         * lunar conversions fail.
         */
        void onDateSet(int day, int month, int year);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPickerCancel: {
                dismiss();
                break;
            }
            case R.id.btnPickerOk: {
                if (!lunar) {
                    // Solar mode reports the wheel indices directly: index + 1 for day and month,
                    // index + 1900 for the year.
                    listener.onDateSet(dayWheel.getCurrentItem() + 1, monthWheel.getCurrentItem() + 1, yearWheel.getCurrentItem() + 1900);
                } else {
                    // The lunar picks go to lunarToSolar as they are: a solar Calendar would roll a
                    // day past the solar month's length into the next month.
                    LunarDate lunarPick = new LunarDate(yearWheel.getCurrentItem() + 1900, monthWheel.getCurrentItem() + 1, dayWheel.getCurrentItem() + 1);
                    LunarDate solarDate = null;
                    try {
                        solarDate = LunarDate.lunarToSolar(lunarPick);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Retry with the previous day if the conversion failed
                    if (solarDate == null) {
                        try {
                            // For example, a lunar day 30 that fails to convert is retried as day
                            // 29.
                            solarDate = LunarDate.lunarToSolar(new LunarDate(lunarPick.getYear(), lunarPick.getMonth(), lunarPick.getDay() - 1));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // If both attempts fail, the listener receives the lunar picks unchanged, so
                    // in that case the caller gets a lunar date.
                    if (solarDate == null) {
                        listener.onDateSet(dayWheel.getCurrentItem() + 1, monthWheel.getCurrentItem() + 1, yearWheel.getCurrentItem() + 1900);
                    } else {
                        listener.onDateSet(solarDate.getDay(), solarDate.getMonth(), solarDate.getYear());
                    }

                }
                dismiss();
                break;
            }
        }
    }

    /**
     * Numeric rows from minValue to maxValue, with the row at selectedIndex drawn on the highlight
     * background; the name hides the library class of the same name inside this dialog.
     */
    public class NumericWheelAdapter extends kankan.wheel.widget.adapters.NumericWheelAdapter {
        int selectedIndex;
        Context context;

        public NumericWheelAdapter(Context context, int minValue, int maxValue, int selectedIndex) {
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

            // Compares the row index, not the shown value: on the year wheel, index 124 is the row
            // showing 2024.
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
    /**
     * Same highlight scheme as NumericWheelAdapter, applied to the twelve month labels.
     */
    private class MonthWheelAdapter extends ArrayWheelAdapter<String> {
        int selectedIndex;
        Context context;

        public MonthWheelAdapter(Context context, String[] items, int selectedIndex) {
            super(context, items);
            this.context = context;
            this.selectedIndex = selectedIndex;
            setTextSize(24);
        }

        /**
         * Set in getItem just before the superclass builds the row, so configureTextView knows
         * which index it is styling.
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
