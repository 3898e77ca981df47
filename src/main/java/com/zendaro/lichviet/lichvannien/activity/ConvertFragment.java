/*
 * Converts a date between the solar and lunar calendars using two groups of three scroll wheels
 * (day, month, year). When the user finishes scrolling one group, the other group is refilled.
 * onCreateView binds the views, fills all six wheels with today through resetWheelsToToday, then
 * attaches the listeners. The listeners' handlers update the adapters that method creates. Touch
 * listeners record which group the user last pressed. The scroll listeners then run
 * onSolarWheelChanged or onLunarWheelChanged only for that group; these convert through LunarDate
 * and write the result with updateLunarWheels or updateSolarWheels. Every wheel index is the shown
 * value minus an offset: 1900 for years, 1 for months and days.
 */
package com.zendaro.lichviet.lichvannien.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zendaro.lichviet.lichvannien.MainActivity;
import com.zendaro.lichviet.lichvannien.R;
import com.zendaro.lichviet.lichvannien.lunar.LunarDate;
import com.zendaro.lichviet.lichvannien.view.TextViewWithFontBold;
import com.zendaro.lichviet.lichvannien.view.TextViewWithFontPink;

import java.util.Calendar;
import java.util.Locale;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class ConvertFragment extends Fragment {
	private WheelView solarDayWheel, solarMonthWheel, solarYearWheel;
	private WheelView lunarYearWheel, lunarMonthWheel, lunarDayWheel;
	private ImageView todayButton;
	private TextViewWithFontPink detailDayView;
	/**
	 * Adapters keep a selected index so the chosen row is coloured differently. The solar day
	 * adapter is replaced whenever the month length changes; the others are created in
	 * resetWheelsToToday and afterwards only get a new selected index.
	 */
	private SelectableNumericAdapter solarDayAdapter;
	private TextWheelAdapter solarMonthAdapter;
	private SelectableNumericAdapter solarYearAdapter;
	private SelectableNumericAdapter lunarDayAdapter;
	private TextWheelAdapter lunarMonthAdapter;
	private SelectableNumericAdapter lunarYearAdapter;

	// Which wheel group (solar or lunar) the user last started touching
	private boolean solarTouched;
	/**
	 * Both flags start false, so a scroll end before any touch converts nothing: each scroll
	 * listener's else branch only clears its own flag.
	 */
	private boolean lunarTouched = false;

	/**
	 * String wheel adapter with size-24 bold text that draws the row at selectedIndex in a darker
	 * colour than the rest (every RGB channel is lower). It is used for the two month wheels,
	 * whose labels are 1 to 12.
	 */
	private class TextWheelAdapter extends ArrayWheelAdapter<String> {
		int selectedIndex, itemIndex;

		public TextWheelAdapter(Context context, String[] values, int selectedIndex) {
			super(context, values);
			this.selectedIndex = selectedIndex;
			setTextSize(24);
		}
		
		@Override
		public View getItem(int index, View convertView, ViewGroup parent) {
			// configureTextView is given only the TextView, so the index it compares with
			// selectedIndex has to come from this field, recorded before delegating.
			this.itemIndex = index;
			return super.getItem(index, convertView, parent);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			if (itemIndex == selectedIndex) {
				view.setTextColor(Color.rgb(152, 115, 77));
			} else {
				view.setTextColor(Color.rgb(169, 134, 99));
			}	
			view.setTypeface(MainActivity.getBoldTypeface());
		}

		/**
		 * Only changes the stored index. The change-handling methods follow it with
		 * setViewAdapter, so the wheel rebuilds its rows with the new highlight.
		 */
		public void setSelectedIndex(int selectedIndex) {
			this.selectedIndex = selectedIndex;
		}
		
	}

	/**
	 * Numeric counterpart of TextWheelAdapter with the same selection colouring, showing minValue
	 * to maxValue. Index 0 is minValue, so the year adapters (1900 to 2100) map index i to year
	 * 1900 + i, and the day adapters map i to day i + 1.
	 */
	public class SelectableNumericAdapter extends NumericWheelAdapter {
		int selectedIndex, itemIndex;
		public SelectableNumericAdapter(Context context, int minValue, int maxValue, int selectedIndex) {
			super(context, minValue, maxValue);
			this.selectedIndex = selectedIndex;
        	setTextSize(24);
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
        	this.itemIndex = index;
        	return super.getItem(index, convertView, parent);
        }

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			if (itemIndex == selectedIndex) {
				view.setTextColor(Color.rgb(152, 115, 77));
			} else {
				view.setTextColor(Color.rgb(169, 134, 99));
			}	
			view.setTypeface(MainActivity.getBoldTypeface());
		}

		public void setSelectedIndex(int selectedIndex) {
			this.selectedIndex = selectedIndex;
		}
    }

	/**
	 * A touch-down on any wheel of a group claims that group and releases the other; returning
	 * false leaves the touch for the wheel itself to scroll. A scroll end converts only when its
	 * own group holds the claim. A scroll end on the group the user did not press converts nothing
	 * and just clears that group's flag.
	 */
	private void setEventListenerWheels() {
		OnTouchListener solarTouchListener = new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if(arg1.getAction()==MotionEvent.ACTION_DOWN){
					solarTouched = true;
					lunarTouched = false;
				}
				return false;
			}
		};

		OnTouchListener lunarTouchListener = new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if(arg1.getAction()==MotionEvent.ACTION_DOWN){
					lunarTouched = true;
					solarTouched = false;
				}
				return false;
			}
		};

		solarMonthWheel.setOnTouchListener(solarTouchListener);
		solarDayWheel.setOnTouchListener(solarTouchListener);
		solarYearWheel.setOnTouchListener(solarTouchListener);
		lunarYearWheel.setOnTouchListener(lunarTouchListener);
		lunarDayWheel.setOnTouchListener(lunarTouchListener);
		lunarMonthWheel.setOnTouchListener(lunarTouchListener);

		OnWheelScrollListener solarScrollingListener = new OnWheelScrollListener() {
			@Override
			public void onScrollingFinished(WheelView wheel) {
				if (solarTouched && !lunarTouched) {
					onSolarWheelChanged();
				} else {
					solarTouched = false;
				}
			}

			@Override
			public void onScrollingStarted(WheelView wheel) {
			}
		};
		solarMonthWheel.addScrollingListener(solarScrollingListener);
		solarDayWheel.addScrollingListener(solarScrollingListener);
		solarYearWheel.addScrollingListener(solarScrollingListener);

		OnWheelScrollListener lunarScrollingListener = new OnWheelScrollListener() {
			@Override
			public void onScrollingFinished(WheelView wheel) {
				if (!solarTouched && lunarTouched) {
					onLunarWheelChanged();
				} else {
					lunarTouched = false;
				}
			}

			@Override
			public void onScrollingStarted(WheelView wheel) {
			}
		};
		lunarYearWheel.addScrollingListener(lunarScrollingListener);
		lunarDayWheel.addScrollingListener(lunarScrollingListener);
		lunarMonthWheel.addScrollingListener(lunarScrollingListener);
	}
	
	private void setEventListenerButton() {
        todayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetWheelsToToday();
            }
        });
        detailDayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets the solar date rebuilt from the wheel indexes: year index
                // + 1900, month and day index + 1.
                Intent intent = new Intent(getContext(), DayDetailActivity.class);
                intent.putExtra(DayDetailActivity.EXTRA_YEAR, solarYearWheel.getCurrentItem() + 1900);
                intent.putExtra(DayDetailActivity.EXTRA_MONTH, solarMonthWheel.getCurrentItem() + 1);
                intent.putExtra(DayDetailActivity.EXTRA_DAY, solarDayWheel.getCurrentItem() + 1);
                startActivity(intent);
            }
        });
    }

	void onLunarWheelChanged() {
		LunarDate lunarDate;

		lunarDayWheel.setCurrentItem(lunarDayWheel.getCurrentItem(), false);
		// Each lunar adapter is given its wheel's index and set back on the wheel, so the
		// highlight moves to the row now chosen.
		lunarDayAdapter.setSelectedIndex(lunarDayWheel.getCurrentItem());
		lunarDayWheel.setViewAdapter(lunarDayAdapter);
		lunarMonthAdapter.setSelectedIndex(lunarMonthWheel.getCurrentItem());
		lunarMonthWheel.setViewAdapter(lunarMonthAdapter);
		lunarYearAdapter.setSelectedIndex(lunarYearWheel.getCurrentItem());
		lunarYearWheel.setViewAdapter(lunarYearAdapter);
		// A failed conversion is only logged, and the solar wheels keep their values unless the
		// 29th below converts.
		try {
			// Read straight from the wheels: a solar Calendar would roll a lunar 30/2 into March.
			lunarDate = LunarDate.lunarToSolar(new LunarDate(
					lunarYearWheel.getCurrentItem() + 1900, lunarMonthWheel.getCurrentItem() + 1,
					lunarDayWheel.getCurrentItem() + 1));
		} catch (Exception e) {
			e.printStackTrace();
			lunarDate = null;
		}
		// A 30th that the lunar month lacks falls back to its 29th, as DatePickerDialog does.
		if (lunarDate == null && lunarDayWheel.getCurrentItem() == 29) {
			// The lunar day adapter runs 1 to 30, so index 29 shows day 30 and index 28 shows day
			// 29.
			lunarDayWheel.setCurrentItem(28, false);
			lunarDayAdapter.setSelectedIndex(28);
			lunarDayWheel.setViewAdapter(lunarDayAdapter);
			lunarDate = LunarDate.lunarToSolar(new LunarDate(lunarYearWheel.getCurrentItem() + 1900,
					lunarMonthWheel.getCurrentItem() + 1, 29));
		}
		if (lunarDate != null) {
			updateSolarWheels(lunarDate);
		}
	}

	/**
	 * Writes a converted lunar date into the lunar wheels by subtracting the same offsets; for
	 * example, year 2024, month 3, day 15 goes to indexes 124, 2, 14. The lunar day wheel always
	 * has 30 rows, so unlike the solar one it is not rebuilt here.
	 */
	void updateLunarWheels(LunarDate lunarDate) {
		lunarDayAdapter.setSelectedIndex(lunarDate.getDay() - 1);
		lunarDayWheel.setCurrentItem(lunarDate.getDay() - 1, false);
		lunarMonthWheel.setCurrentItem(lunarDate.getMonth() - 1, false);
		lunarMonthAdapter.setSelectedIndex(lunarDate.getMonth() - 1);
		lunarYearWheel.setCurrentItem(lunarDate.getYear() - 1900);
		lunarYearAdapter.setSelectedIndex(lunarDate.getYear() - 1900);
	}

	void onSolarWheelChanged() {
		LunarDate lunarDate;
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, solarYearWheel.getCurrentItem() + 1900);
		cal.set(Calendar.MONTH, solarMonthWheel.getCurrentItem());
		cal.set(Calendar.DATE, 1);
		// The day wheel is rebuilt to the month length read back from cal, and the selected day is
		// capped at that length (day 1 first, so that a 31st does not roll cal into the next month).
		final int dayCount = cal.getActualMaximum(Calendar.DATE);
		// Example: the day wheel shows 31 and the month wheel moves to February 2023. cal is 1 Feb
		// 2023 and dayCount is 28, so currentItem = min(28, 31) = 28. The day wheel is rebuilt
		// with 28 rows at index 27, and 28 Feb 2023 is converted.
		int currentItem = Math.min(dayCount,
				solarDayWheel.getCurrentItem() + 1);
		cal.set(Calendar.DATE, currentItem);
		// The constructor is given the day number; setSelectedIndex below sets the matching index,
		// currentItem - 1, before the adapter is shown.
		solarDayAdapter = new SelectableNumericAdapter(getContext(), 1,
				dayCount, currentItem);
		solarDayWheel.setCurrentItem(currentItem - 1, false);
		solarDayAdapter.setSelectedIndex(currentItem - 1);
		solarDayWheel.setViewAdapter(solarDayAdapter);

		solarMonthAdapter.setSelectedIndex(solarMonthWheel.getCurrentItem());
		solarMonthWheel.setViewAdapter(solarMonthAdapter);
		solarYearAdapter.setSelectedIndex(solarYearWheel.getCurrentItem());
		solarYearWheel.setViewAdapter(solarYearAdapter);

		try {
			// Converts from cal rather than the wheels, so the capped day is the one converted.
			lunarDate = LunarDate.solarToLunar(new LunarDate(
					cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal
					.get(Calendar.DATE)));
		} catch (Exception e) {
			e.printStackTrace();
			lunarDate = null;
		}
		if (lunarDate != null) {
			updateLunarWheels(lunarDate);
		}
	}

	void updateSolarWheels(LunarDate solarDate) {
		// Same value-to-index shift as in updateLunarWheels. The day wheel is rebuilt to the new
		// month's length first, or a cyclic wheel would wrap a later day onto an early one.
		Calendar cal = Calendar.getInstance();
		// Day 1 makes getActualMaximum read the target month's length; for example, February 2024
		// gives 29 rows.
		cal.set(solarDate.getYear(), solarDate.getMonth() - 1, 1);
		solarDayAdapter = new SelectableNumericAdapter(getContext(), 1,
				cal.getActualMaximum(Calendar.DATE), solarDate.getDay() - 1);
		solarDayWheel.setViewAdapter(solarDayAdapter);
		solarDayWheel.setCurrentItem(solarDate.getDay() - 1, false);
		solarMonthWheel.setCurrentItem(solarDate.getMonth() - 1, false);
		solarMonthAdapter.setSelectedIndex(solarDate.getMonth() - 1);
		solarYearWheel.setCurrentItem(solarDate.getYear() - 1900);
		solarYearAdapter.setSelectedIndex(solarDate.getYear() - 1900);
	}
	/**
	 * Looks up the header, the today button, the detail link and the six wheels. Every wheel is
	 * cyclic, so scrolling past the last row continues at the first, such as 12 to 1 or 2100 to
	 * 1900.
	 */
	private void bindViews(View v) {
		((LinearLayout) v.findViewById(R.id.llbtnLeft)).setVisibility(View.VISIBLE);
		todayButton = (ImageView) v.findViewById(R.id.btnLeft);
		detailDayView = (TextViewWithFontPink) v.findViewById(R.id.detailDay);
		todayButton.setImageResource(R.drawable.ic_today);
		((TextViewWithFontBold) v.findViewById(R.id.titleHeader)).setText(getString(R.string.menu_convert));
		((TextViewWithFontBold) v.findViewById(R.id.titleHeader)).setTextColor(getResources().getColor(R.color.text_color_header));
		solarDayWheel = (WheelView) v.findViewById(R.id.wheelSolarDay);
		solarDayWheel.setWheelBackground(R.drawable.wheel_bg_convert);
		solarDayWheel.setCyclic(true);
		solarMonthWheel = (WheelView) v.findViewById(R.id.wheelSolarMonth);
		solarMonthWheel.setWheelBackground(R.drawable.wheel_bg_convert);
		solarMonthWheel.setCyclic(true);
		solarYearWheel = (WheelView) v.findViewById(R.id.wheelSolarYear);
		solarYearWheel.setWheelBackground(R.drawable.wheel_bg_convert);
		solarYearWheel.setCyclic(true);

		lunarDayWheel = (WheelView) v.findViewById(R.id.wheelLunarDay);
		lunarDayWheel.setWheelBackground(R.drawable.wheel_bg_convert);
		lunarDayWheel.setCyclic(true);
		lunarMonthWheel = (WheelView) v.findViewById(R.id.wheelLunarMonth);
		lunarMonthWheel.setWheelBackground(R.drawable.wheel_bg_convert);
		lunarMonthWheel.setCyclic(true);
		lunarYearWheel = (WheelView) v.findViewById(R.id.wheelLunarYear);
		lunarYearWheel.setWheelBackground(R.drawable.wheel_bg_convert);
		lunarYearWheel.setCyclic(true);
		}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_convert, container, false);
		bindViews(view);
		
		// Runs before setEventListenerWheels, which registers handlers that use the adapters
		// created here.
		resetWheelsToToday();
		setEventListenerWheels();
        setEventListenerButton();
		return view;
	}

    /**
     * Rebuilds every adapter for the current date and its lunar equivalent; the today button calls
     * it too, replacing any adapter built by a conversion. All steps share one try, so an
     * exception partway leaves the wheels set so far and is only printed.
     */
    private void resetWheelsToToday() {
		final Calendar cal = Calendar.getInstance(new Locale("vi"));
        try{
		    final LunarDate solarLunarDate = LunarDate.solarToLunar(new LunarDate(cal
				.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal
				.get(Calendar.DATE)));
		    
		    int solarMonth = cal.get(Calendar.MONTH);
		    // Calendar.MONTH is already 0-based, so it is used directly as the index of the labels
		    // 1 to 12.
		    solarMonthAdapter = new TextWheelAdapter(getContext(), new String[] { "1", "2",
			    "3", "4", "5", "6", "7", "8", "9", "10", "11", "12" }, solarMonth);
		    
		    solarMonthWheel.setViewAdapter(solarMonthAdapter);
		    solarMonthWheel.setCurrentItem(solarMonth);
		    
		    // Without a lunar date the lunar wheels fall back to the solar values
		    int lunarMonth = solarMonth + 1;
		    if (solarLunarDate != null) {
		    	lunarMonth = solarLunarDate.getMonth();
		    }
		    lunarMonthAdapter = new TextWheelAdapter(getContext(), new String[] { "1", "2",
			    "3", "4", "5", "6", "7", "8", "9", "10", "11", "12" }, (lunarMonth - 1));
		    
		    lunarMonthWheel.setViewAdapter(lunarMonthAdapter);
		    lunarMonthWheel.setCurrentItem((lunarMonth - 1));
		    
		    // 1900 to 2100 gives 201 rows; today's year minus 1900 is the index.
		    solarYearAdapter = new SelectableNumericAdapter(getContext(), 1900, 2100, cal
			    .get(Calendar.YEAR) - 1900);
		    solarYearWheel.setViewAdapter(solarYearAdapter);
		    solarYearWheel.setCurrentItem(cal.get(Calendar.YEAR) - 1900);
		    int lunarYear = cal.get(Calendar.YEAR);
		    if (solarLunarDate != null) {
		    	lunarYear = solarLunarDate.getYear();
		    }
		    
		    lunarYearAdapter = new SelectableNumericAdapter(getContext(), 1900, 2100, lunarYear - 1900);
		    lunarYearWheel.setViewAdapter(lunarYearAdapter);
		    lunarYearWheel.setCurrentItem(lunarYear - 1900);
		    
		    // cal still holds today, so the day wheel gets exactly this month's days and solarDay
		    // is today's date.
		    final int dayCount = cal.getActualMaximum(Calendar.DATE);
		    int solarDay = Math.min(dayCount, cal.get(Calendar.DATE));
		    solarDayAdapter = new SelectableNumericAdapter(getContext(), 1, dayCount, solarDay - 1);
		    solarDayWheel.setViewAdapter(solarDayAdapter);
		    solarDayWheel.setCurrentItem(solarDay - 1, false);
		    int lunarDay = solarDay;
		    if (solarLunarDate != null) {
		    	lunarDay = solarLunarDate.getDay();
		    }
		    // Lunar days are always 1 to 30 whatever the month; onLunarWheelChanged handles a 30th
		    // the month lacks.
		    lunarDayAdapter = new SelectableNumericAdapter(getContext(), 1, 30,  lunarDay - 1);
		    lunarDayWheel.setViewAdapter(lunarDayAdapter);
		    lunarDayWheel.setCurrentItem(lunarDay - 1, false);
        }catch (Exception e) {
			e.printStackTrace();
		}
	}
}
