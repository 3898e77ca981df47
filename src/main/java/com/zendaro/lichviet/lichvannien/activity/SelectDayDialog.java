package com.zendaro.lichviet.lichvannien.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zendaro.lichviet.lichvannien.MainActivity;
import com.zendaro.lichviet.lichvannien.R;
import com.zendaro.lichviet.lichvannien.lunar.LunarDate;
import com.zendaro.lichviet.lichvannien.view.TextViewWithFontPink;

import java.util.Calendar;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * Dialog that lets the user select a solar/lunar date.
 */
public class SelectDayDialog extends Dialog {

    // ── Constants ─────────────────────────────────────────────────────────────

    private static final int YEAR_BASE = 1900;

    // ── UI references ─────────────────────────────────────────────────────────

    private TextViewWithFontPink detailDayView;

    /**
     * Wheel items are indices, not values: year = YEAR_BASE + index, month index 0–11, day = index
     * + 1. For example, year index 124 means 2024. The lunar wheels use the same mapping with
     * lunar values.
     */
    private WheelView solarDayWheel, solarMonthWheel, solarYearWheel;

    private WheelView lunarDayWheel, lunarMonthWheel, lunarYearWheel;

    // ── Adapters ──────────────────────────────────────────────────────────────

    private NumericWheelAdapter solarDayAdapter, solarYearAdapter;
    private NumericWheelAdapter lunarDayAdapter, lunarYearAdapter;
    private StringWheelAdapter solarMonthAdapter, lunarMonthAdapter;

    // ── State ─────────────────────────────────────────────────────────────────

    private boolean solarTouched = false;
    /**
     * The last ACTION_DOWN sets exactly one of these flags. Only the side last pressed converts
     * its date to the other side. Both start false, so no callback during setup can trigger a
     * conversion.
     */
    private boolean lunarTouched = false;
    private Calendar calendar;

    // ── Listener ──────────────────────────────────────────────────────────────

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar date);
    }

    private OnDateSelectedListener listener;

    // ── Constructor ───────────────────────────────────────────────────────────

    /**
     * @param context  activity context
     * @param date     initial date to pre-populate the dialog with
     * @param listener callback invoked when the user taps the confirm button
     */
    public SelectDayDialog(Context context, Calendar date,
            OnDateSelectedListener listener) {
        super(context);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_select_day);

        this.listener = listener;
        this.calendar = date;

        // Views must be bound before setupWheels uses them. Listeners are attached only after the
        // wheels hold their initial positions.
        bindViews();
        setupWheels(calendar);
        setupWheelListeners();
        setupConfirmButton();
    }

    // ── View binding ──────────────────────────────────────────────────────────

    private void bindViews() {
        detailDayView = findViewById(R.id.detailDay);

        solarDayWheel   = configWheel(R.id.wheelSolarDay);
        solarMonthWheel = configWheel(R.id.wheelSolarMonth);
        solarYearWheel  = configWheel(R.id.wheelSolarYear);

        lunarDayWheel   = configWheel(R.id.wheelLunarDay);
        lunarMonthWheel = configWheel(R.id.wheelLunarMonth);
        lunarYearWheel  = configWheel(R.id.wheelLunarYear);
    }

    private WheelView configWheel(int viewId) {
        WheelView wheel = findViewById(viewId);
        wheel.setWheelBackground(R.drawable.wheel_bg_convert);
        wheel.setCyclic(true);
        return wheel;
    }

    // ── Listener wiring ───────────────────────────────────────────────────────

    private void setupWheelListeners() {
        // Mark which side (solar vs lunar) the user is currently touching.
        View.OnTouchListener solarTouch = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    solarTouched = true;
                    lunarTouched = false;
                }
                // Returning false leaves the event unconsumed, so the wheel still receives it and
                // scrolls.
                return false;
            }
        };
        View.OnTouchListener lunarTouch = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    lunarTouched = true;
                    solarTouched = false;
                }
                return false;
            }
        };

        solarDayWheel.setOnTouchListener(solarTouch);
        solarMonthWheel.setOnTouchListener(solarTouch);
        solarYearWheel.setOnTouchListener(solarTouch);

        lunarDayWheel.setOnTouchListener(lunarTouch);
        lunarMonthWheel.setOnTouchListener(lunarTouch);
        lunarYearWheel.setOnTouchListener(lunarTouch);

        // Attach scrolling-end listeners.
        OnWheelScrollListener solarListener = new OnWheelScrollListener() {
            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Converts only when the solar side was the one last pressed.
                if (solarTouched && !lunarTouched) {
                    onSolarWheelChanged();
                } else {
                    solarTouched = false;
                }
            }

            @Override
            public void onScrollingStarted(WheelView wheel) {}
        };
        // One listener instance serves all three solar wheels. The wheel argument is ignored, so a
        // change on any of them re-converts the whole date.
        solarDayWheel.addScrollingListener(solarListener);
        solarMonthWheel.addScrollingListener(solarListener);
        solarYearWheel.addScrollingListener(solarListener);

        OnWheelScrollListener lunarListener = new OnWheelScrollListener() {
            @Override
            public void onScrollingFinished(WheelView wheel) {
                if (lunarTouched && !solarTouched) {
                    onLunarWheelChanged();
                } else {
                    lunarTouched = false;
                }
            }

            @Override
            public void onScrollingStarted(WheelView wheel) {}
        };
        lunarDayWheel.addScrollingListener(lunarListener);
        lunarMonthWheel.addScrollingListener(lunarListener);
        lunarYearWheel.addScrollingListener(lunarListener);
    }

    private void setupConfirmButton() {
        detailDayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar selected = Calendar.getInstance();
                // Only the solar wheels are read here. Fields not set keep the current time of day
                // from getInstance.
                selected.set(Calendar.YEAR,  YEAR_BASE + solarYearWheel.getCurrentItem());
                selected.set(Calendar.MONTH, solarMonthWheel.getCurrentItem());
                // Solar wheels use 0‑based index; Calendar.DATE is 1‑based.
                selected.set(Calendar.DATE,  solarDayWheel.getCurrentItem() + 1);
                // The listener must be non-null; the constructor does not check it.
                listener.onDateSelected(selected);
                dismiss();
            }
        });
    }

    // ── Initialisation ────────────────────────────────────────────────────────

    /**
     * Populates all six wheels with adapters and positions them at
     * {@code calendar}'s solar date and its corresponding lunar date.
     */
    private void setupWheels(Calendar calendar) {
        try {
            // The month passed in is 1-based, hence the +1 on Calendar.MONTH.
            LunarDate lunar = LunarDate.solarToLunar(
                    new LunarDate(calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH) + 1,
                            calendar.get(Calendar.DAY_OF_MONTH)));

            // ── Solar wheels ──────────────────────────────────────────────────

            int solarMonth = calendar.get(Calendar.MONTH);
            String[] solarMonthLabels = {"1", "2", "3", "4", "5", "6",
                                         "7", "8", "9", "10", "11", "12"};
            solarMonthAdapter = new StringWheelAdapter(getContext(), solarMonthLabels, solarMonth);
            solarMonthWheel.setViewAdapter(solarMonthAdapter);
            solarMonthWheel.setCurrentItem(solarMonth);

            // If the conversion returns null, the lunar wheels fall back to the solar values so
            // they still get an adapter.
            int lunarMonthIndex = (lunar != null) ? lunar.getMonth() - 1 : solarMonth;
            lunarMonthAdapter = new StringWheelAdapter(getContext(), solarMonthLabels, lunarMonthIndex);
            lunarMonthWheel.setViewAdapter(lunarMonthAdapter);
            lunarMonthWheel.setCurrentItem(lunarMonthIndex);

            int solarYearIndex = calendar.get(Calendar.YEAR) - YEAR_BASE;
            // The range 1900–2100 inclusive gives 201 items; index = year − 1900, so 2024 maps to
            // 124. Years outside this range give an index outside the adapter.
            solarYearAdapter = new NumericWheelAdapter(getContext(), YEAR_BASE, 2100, solarYearIndex);
            solarYearWheel.setViewAdapter(solarYearAdapter);
            solarYearWheel.setCurrentItem(solarYearIndex);

            int lunarYear = (lunar != null) ? lunar.getYear() : calendar.get(Calendar.YEAR);
            int lunarYearIndex = lunarYear - YEAR_BASE;
            lunarYearAdapter = new NumericWheelAdapter(getContext(), YEAR_BASE, 2100, lunarYearIndex);
            lunarYearWheel.setViewAdapter(lunarYearAdapter);
            lunarYearWheel.setCurrentItem(lunarYearIndex);

            // Clamp day to the actual number of days in this month.
            int maxDay = calendar.getActualMaximum(Calendar.DATE);
            int solarDay = Math.min(maxDay, calendar.get(Calendar.DATE)) - 1;
            // The day adapter is sized to this month, for example 30 items for April.
            // selectedIndex is 0-based here.
            solarDayAdapter = new NumericWheelAdapter(getContext(), 1, maxDay, solarDay);
            solarDayWheel.setViewAdapter(solarDayAdapter);
            solarDayWheel.setCurrentItem(solarDay, false);

            // ── Lunar wheels ──────────────────────────────────────────────────

            int lunarDay = (lunar != null) ? lunar.getDay() - 1 : solarDay;
            // Lunar months have at most 30 days, so the range is fixed at 1–30.
            lunarDayAdapter = new NumericWheelAdapter(getContext(), 1, 30, lunarDay);
            lunarDayWheel.setViewAdapter(lunarDayAdapter);
            lunarDayWheel.setCurrentItem(lunarDay, false);

        } catch (Exception e) {
            // After an exception, every wheel from the failing step onward is left without an
            // adapter.
            e.printStackTrace();
        }
    }

    // ── Wheel-change handlers ─────────────────────────────────────────────────

    /**
     * Called after the user finishes scrolling a <em>lunar</em> wheel.
     * Converts the selected lunar date to solar and updates all solar wheels.
     */
    void onLunarWheelChanged() {
        // The lunar values go to lunarToSolar as they are: a solar Calendar would turn lunar day
        // 30 of month 2 into a March date.
        LunarDate newSolar = null;
        try {
            newSolar = LunarDate.lunarToSolar(
                    new LunarDate(YEAR_BASE + lunarYearWheel.getCurrentItem(),
                            lunarMonthWheel.getCurrentItem() + 1,
                            lunarDayWheel.getCurrentItem() + 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A 30th that the lunar month lacks falls back to its 29th, as DatePickerDialog does.
        if (newSolar == null && lunarDayWheel.getCurrentItem() == 29) {
            lunarDayWheel.setCurrentItem(28, false);
            newSolar = LunarDate.lunarToSolar(new LunarDate(YEAR_BASE + lunarYearWheel.getCurrentItem(),
                    lunarMonthWheel.getCurrentItem() + 1, 29));
        }

        // Keep the lunar wheels anchored at the same index but refresh adapters.
        lunarDayWheel.setCurrentItem(lunarDayWheel.getCurrentItem(), false);
        // The adapter is set again after its selectedIndex changes, so items are rebuilt with the
        // new highlight.
        lunarDayAdapter.setSelectedIndex(lunarDayWheel.getCurrentItem());
        lunarDayWheel.setViewAdapter(lunarDayAdapter);

        lunarMonthAdapter.setSelectedIndex(lunarMonthWheel.getCurrentItem());
        lunarMonthWheel.setViewAdapter(lunarMonthAdapter);

        lunarYearAdapter.setSelectedIndex(lunarYearWheel.getCurrentItem());
        lunarYearWheel.setViewAdapter(lunarYearAdapter);

        // On null (not even the 29th converts), the solar wheels are left where they are.
        if (newSolar != null) {
            updateSolarWheels(newSolar);
        }
    }

    /**
     * Moves the lunar wheels to match {@code d} (a lunar date) and
     * refreshes their adapters.
     */
    void updateLunarWheels(LunarDate d) {
        // Indices are the 1-based value minus one and the year minus YEAR_BASE. Unlike
        // onLunarWheelChanged, the adapters are not passed to setViewAdapter again.
        lunarDayAdapter.setSelectedIndex(d.getDay() - 1);
        lunarDayWheel.setCurrentItem(d.getDay() - 1, false);

        lunarMonthWheel.setCurrentItem(d.getMonth() - 1, false);
        lunarMonthAdapter.setSelectedIndex(d.getMonth() - 1);

        lunarYearWheel.setCurrentItem(d.getYear() - YEAR_BASE);
        lunarYearAdapter.setSelectedIndex(d.getYear() - YEAR_BASE);
    }

    /**
     * Called after the user finishes scrolling a <em>solar</em> wheel.
     * Converts the selected solar date to lunar and updates all lunar wheels.
     */
    void onSolarWheelChanged() {
        // This local shadows the field; the dialog's calendar field is never updated after
        // construction.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR,  YEAR_BASE + solarYearWheel.getCurrentItem());
        calendar.set(Calendar.MONTH, solarMonthWheel.getCurrentItem());
        // Day 1 first, so the month's length is read before a day past its end rolls it over.
        calendar.set(Calendar.DATE,  1);
        int maxDay = calendar.getActualMaximum(Calendar.DATE);
        int day    = Math.min(maxDay, solarDayWheel.getCurrentItem() + 1);
        calendar.set(Calendar.DATE,  day);

        LunarDate newLunar = null;
        try {
            newLunar = LunarDate.solarToLunar(
                    new LunarDate(calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH) + 1,
                            calendar.get(Calendar.DAY_OF_MONTH)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Rebuild the day adapter because the number of days per month varies.
        solarDayAdapter = new NumericWheelAdapter(getContext(), 1, maxDay, day);
        solarDayWheel.setCurrentItem(day - 1, false);
        // Replaces the 1-based day given to the constructor with the 0-based index that the
        // adapter compares against.
        solarDayAdapter.setSelectedIndex(day - 1);
        solarDayWheel.setViewAdapter(solarDayAdapter);

        solarMonthAdapter.setSelectedIndex(solarMonthWheel.getCurrentItem());
        solarMonthWheel.setViewAdapter(solarMonthAdapter);

        solarYearAdapter.setSelectedIndex(solarYearWheel.getCurrentItem());
        solarYearWheel.setViewAdapter(solarYearAdapter);

        // On null, the lunar wheels are left where they are.
        if (newLunar != null) {
            updateLunarWheels(newLunar);
        }
    }

    /**
     * Moves the solar wheels to match {@code d} (a solar date) and
     * refreshes their adapters.
     */
    void updateSolarWheels(LunarDate d) {
        // The day adapter is rebuilt for d's month, so day 31 does not wrap on a shorter wheel.
        Calendar month = Calendar.getInstance();
        month.set(d.getYear(), d.getMonth() - 1, 1);
        solarDayAdapter = new NumericWheelAdapter(getContext(), 1, month.getActualMaximum(Calendar.DATE), d.getDay() - 1);
        solarDayWheel.setViewAdapter(solarDayAdapter);
        solarDayWheel.setCurrentItem(d.getDay() - 1, false);

        solarMonthWheel.setCurrentItem(d.getMonth() - 1, false);
        solarMonthAdapter.setSelectedIndex(d.getMonth() - 1);

        solarYearWheel.setCurrentItem(d.getYear() - YEAR_BASE);
        solarYearAdapter.setSelectedIndex(d.getYear() - YEAR_BASE);
    }

    // ── Adapters ──────────────────────────────────────────────────────────────

    /**
     * Wheel adapter that displays integers in the range [minValue, maxValue].
     * The item at {@code selectedIndex} is highlighted in a darker colour.
     */
    public class NumericWheelAdapter extends kankan.wheel.widget.adapters.NumericWheelAdapter {

        /**
         * currentIndex holds the index from the most recent getItem call. configureTextView
         * compares it with selectedIndex, so the highlight is correct only when configureTextView
         * runs within that getItem call.
         */
        int selectedIndex;
        int currentIndex;

        public NumericWheelAdapter(Context context, int minValue, int maxValue, int selectedIndex) {
            super(context, minValue, maxValue);
            this.selectedIndex = selectedIndex;
            setTextSize(24);
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            currentIndex = index;
            return super.getItem(index, convertView, parent);
        }

        @Override
        protected void configureTextView(TextView textView) {
            super.configureTextView(textView);
            boolean isSelected = (currentIndex == selectedIndex);
            textView.setTextColor(isSelected
                    ? Color.rgb(152, 115, 77)
                    : Color.rgb(169, 134, 99));
            textView.setTypeface(MainActivity.getBoldTypeface());
        }

        public void setSelectedIndex(int index) {
            selectedIndex = index;
        }
    }

    /**
     * Wheel adapter that displays strings from a fixed array.
     * The item at {@code selectedIndex} is highlighted in a darker colour.
     */
    private class StringWheelAdapter extends ArrayWheelAdapter<String> {

        /**
         * selectedIndex is a 0-based position in items; for example, month index 0 shows "1".
         */
        int selectedIndex;
        int currentIndex;

        public StringWheelAdapter(Context context, String[] items, int selectedIndex) {
            super(context, items);
            this.selectedIndex = selectedIndex;
            setTextSize(24);
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            currentIndex = index;
            return super.getItem(index, convertView, parent);
        }

        @Override
        protected void configureTextView(TextView textView) {
            super.configureTextView(textView);
            boolean isSelected = (currentIndex == selectedIndex);
            textView.setTextColor(isSelected
                    ? Color.rgb(152, 115, 77)
                    : Color.rgb(169, 134, 99));
            textView.setTypeface(MainActivity.getBoldTypeface());
        }

        public void setSelectedIndex(int index) {
            selectedIndex = index;
        }
    }
}
