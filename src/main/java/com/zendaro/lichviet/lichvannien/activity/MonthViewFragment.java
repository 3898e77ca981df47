/*
 * Shows a Monday-first month grid of 42 day cells. Each cell carries its solar day, the converted
 * lunar day and a marker for its day type, and a header panel describes the selected day.
 * onCreateView seeds the selected date and today's date from one Calendar, binds the views, draws
 * the grid with refreshCalendar and only then attaches the click listeners, because the cell
 * fields are filled in while drawing. refreshCalendar places the first-row date of each weekday
 * column, bindWeekColumn derives the five later rows, and bindDayCell paints every cell, filling
 * the header when the cell matches the selection. Cell taps, the today button and month swipes all
 * change selectedDay, selectedMonth and selectedYear and redraw through refreshCalendar, while
 * handleTouch passes qualifying touches to the swipe detector.
 */
package com.zendaro.lichviet.lichvannien.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zendaro.lichviet.lichvannien.R;
import com.zendaro.lichviet.lichvannien.lunar.AppUtils;
import com.zendaro.lichviet.lichvannien.lunar.Almanac;
import com.zendaro.lichviet.lichvannien.lunar.LunarDate;
import com.zendaro.lichviet.lichvannien.view.SwipeGestureDetector;
import com.zendaro.lichviet.lichvannien.view.TextViewWithFontBold;
import com.zendaro.lichviet.lichvannien.view.TextViewWithFontNormal;

import java.util.Calendar;
import java.util.Locale;

/**
 * The selection lives in three ints whose month is 0-based, as in Calendar.MONTH. The cell and
 * date fields below are rebuilt on every refresh and read by the click listeners only at tap time,
 * so a listener always sees the dates of the grid currently on screen.
 */
public class MonthViewFragment extends Fragment {
    /**
     * Today's date, captured once in onCreateView with a 0-based month. refreshCalendar compares
     * the selection against it to show or hide the today button, and bindDayCell uses it to colour
     * today's cell.
     */
    private int todayDay;
    private int todayMonth;
    private int todayYear;

    /**
     * Header-panel widgets for the selected day; only bindDayCell writes their contents, and only
     * while it draws the selected cell.
     */
    private ImageView typeDayIcon;
    /**
     * bindViews gives the header title a string resource, which bindDayCell then replaces with the
     * selected month and year whenever it draws the selected cell.
     */
    private TextViewWithFontBold titleText;
    private TextViewWithFontBold solarDateText;
    private TextViewWithFontNormal lunarDateText;
    private TextViewWithFontNormal hourlyLuckText;

    /**
     * leftButtonLayout is the today button and is hidden while the selection is today.
     * rightButtonLayout opens the event list. bottomLayout opens the day detail screen and also
     * marks the lower edge that handleTouch compares touch positions against.
     */
    private LinearLayout leftButtonLayout;
    private LinearLayout rightButtonLayout;
    private LinearLayout bottomLayout;
    /**
     * Seven weekday columns, Monday first. Every column holds six cells that share the ids week1
     * to week6, so each cell lookup must be scoped to its own column.
     */
    private LinearLayout mondayColumn;
    private LinearLayout tuesdayColumn;
    private LinearLayout wednesdayColumn;
    private LinearLayout thursdayColumn;
    private LinearLayout fridayColumn;
    private LinearLayout saturdayColumn;
    private LinearLayout sundayColumn;

    /**
     * One cell view per weekday and row. bindWeekColumn reassigns these on every refresh, but the
     * layout is not re-inflated, so the lookups return the same view objects and the listeners
     * attached once in bindClickListeners stay on them.
     */
    private RelativeLayout mondayWeek1Cell;
    private RelativeLayout mondayWeek2Cell;
    private RelativeLayout mondayWeek3Cell;
    private RelativeLayout mondayWeek4Cell;
    private RelativeLayout mondayWeek5Cell;
    private RelativeLayout mondayWeek6Cell;
    private RelativeLayout sundayWeek1Cell;
    private RelativeLayout sundayWeek2Cell;
    private RelativeLayout sundayWeek3Cell;
    private RelativeLayout sundayWeek4Cell;
    private RelativeLayout sundayWeek5Cell;
    private RelativeLayout sundayWeek6Cell;
    private RelativeLayout tuesdayWeek1Cell;
    private RelativeLayout tuesdayWeek2Cell;
    private RelativeLayout tuesdayWeek3Cell;
    private RelativeLayout tuesdayWeek4Cell;
    private RelativeLayout tuesdayWeek5Cell;
    private RelativeLayout tuesdayWeek6Cell;
    private RelativeLayout wednesdayWeek1Cell;
    private RelativeLayout wednesdayWeek2Cell;
    private RelativeLayout wednesdayWeek3Cell;
    private RelativeLayout wednesdayWeek4Cell;
    private RelativeLayout wednesdayWeek5Cell;
    private RelativeLayout wednesdayWeek6Cell;
    private RelativeLayout thursdayWeek1Cell;
    private RelativeLayout thursdayWeek2Cell;
    private RelativeLayout thursdayWeek3Cell;
    private RelativeLayout thursdayWeek4Cell;
    private RelativeLayout thursdayWeek5Cell;
    private RelativeLayout thursdayWeek6Cell;
    private RelativeLayout fridayWeek1Cell;
    private RelativeLayout fridayWeek2Cell;
    private RelativeLayout fridayWeek3Cell;
    private RelativeLayout fridayWeek4Cell;
    private RelativeLayout fridayWeek5Cell;
    private RelativeLayout fridayWeek6Cell;
    private RelativeLayout saturdayWeek1Cell;
    private RelativeLayout saturdayWeek2Cell;
    private RelativeLayout saturdayWeek3Cell;
    private RelativeLayout saturdayWeek4Cell;
    private RelativeLayout saturdayWeek5Cell;
    private RelativeLayout saturdayWeek6Cell;

    /**
     * firstOfMonth is only read for the weekday of the 1st of the selected month.
     */
    private Calendar firstOfMonth;
    /**
     * Date shown by each cell. The Week1 Calendars are set in refreshCalendar and weeks 2 to 6 in
     * bindWeekColumn, seven days apart. Fresh objects are created on every refresh, and the click
     * listeners read these fields when tapped instead of capturing them.
     */
    private Calendar mondayWeek1Date;
    private Calendar mondayWeek2Date;
    private Calendar mondayWeek3Date;
    private Calendar mondayWeek4Date;
    private Calendar mondayWeek5Date;
    private Calendar mondayWeek6Date;
    private Calendar sundayWeek1Date;
    private Calendar sundayWeek2Date;
    private Calendar sundayWeek3Date;
    private Calendar sundayWeek4Date;
    private Calendar sundayWeek5Date;
    private Calendar sundayWeek6Date;
    private Calendar tuesdayWeek1Date;
    private Calendar tuesdayWeek2Date;
    private Calendar tuesdayWeek3Date;
    private Calendar tuesdayWeek4Date;
    private Calendar tuesdayWeek5Date;
    private Calendar tuesdayWeek6Date;
    private Calendar wednesdayWeek1Date;
    private Calendar wednesdayWeek2Date;
    private Calendar wednesdayWeek3Date;
    private Calendar wednesdayWeek4Date;
    private Calendar wednesdayWeek5Date;
    private Calendar wednesdayWeek6Date;
    private Calendar thursdayWeek1Date;
    private Calendar thursdayWeek2Date;
    private Calendar thursdayWeek3Date;
    private Calendar thursdayWeek4Date;
    private Calendar thursdayWeek5Date;
    private Calendar thursdayWeek6Date;
    private Calendar fridayWeek1Date;
    private Calendar fridayWeek2Date;
    private Calendar fridayWeek3Date;
    private Calendar fridayWeek4Date;
    private Calendar fridayWeek5Date;
    private Calendar fridayWeek6Date;
    private Calendar saturdayWeek1Date;
    private Calendar saturdayWeek2Date;
    private Calendar saturdayWeek3Date;
    private Calendar saturdayWeek4Date;
    private Calendar saturdayWeek5Date;
    private Calendar saturdayWeek6Date;

    /**
     * Replaced by the today button and moved by the swipe methods, which first take the year from
     * selectedYear; cell taps change only selectedDay, selectedMonth and selectedYear, not this
     * object.
     */
    private Calendar selectedDate;
    /**
     * Selected date with a 0-based month. This is what the grid is built around: refreshCalendar
     * lays out selectedMonth of selectedYear, and bindDayCell highlights selectedDay.
     */
    private int selectedDay;
    private int selectedMonth;
    private int selectedYear;

    /**
     * Touch mode read by handleTouch: a release is forwarded to the swipe detector only in mode 1,
     * and a press is skipped in mode 2. It starts at 1 and no method in this class assigns it.
     */
    private int displayModeDefault = 1;

    /**
     * Receives the touch events that handleTouch forwards; onCreateView creates it as a
     * CalendarSwipeListener.
     */
    private SwipeGestureDetector swipeHandler;
    /**
     * Set when a press lands at or below the top of bottomLayout, or arrives in mode 2, so that
     * the matching release is not forwarded; every release clears it.
     */
    private boolean touchStartedBelowBar;

    /**
     * Rebuilds the whole grid for selectedMonth and selectedYear. Each weekday's first-row date is
     * the 1st shifted by the column's weekday minus the weekday of the 1st, so weeks run Monday to
     * Sunday. Example: May 2024 starts on a Wednesday (4). Monday gets 1 + (2 - 4) = -1, which the
     * lenient Calendar turns into 29 April, and Sunday gets 1 + (1 - 4 + 7) = 5 May.
     */
    private void refreshCalendar() {

        // A new instance each time. set(y, m, d) changes only the date fields, so the time of day
        // from getInstance stays as it was.
        this.firstOfMonth = Calendar.getInstance(new Locale("vi"));

        this.mondayWeek1Date = Calendar.getInstance(new Locale("vi"));
        this.tuesdayWeek1Date = Calendar.getInstance(new Locale("vi"));
        this.wednesdayWeek1Date = Calendar.getInstance(new Locale("vi"));
        this.thursdayWeek1Date = Calendar.getInstance(new Locale("vi"));
        this.fridayWeek1Date = Calendar.getInstance(new Locale("vi"));
        this.saturdayWeek1Date = Calendar.getInstance(new Locale("vi"));
        this.sundayWeek1Date = Calendar.getInstance(new Locale("vi"));

        // All eight Calendars start on the 1st of the selected month; the offsets below are added
        // to this day.
        this.firstOfMonth.set(this.selectedYear, this.selectedMonth, 1);
        this.mondayWeek1Date.set(this.selectedYear, this.selectedMonth, 1);
        this.tuesdayWeek1Date.set(this.selectedYear, this.selectedMonth, 1);
        this.wednesdayWeek1Date.set(this.selectedYear, this.selectedMonth, 1);
        this.thursdayWeek1Date.set(this.selectedYear, this.selectedMonth, 1);
        this.fridayWeek1Date.set(this.selectedYear, this.selectedMonth, 1);
        this.saturdayWeek1Date.set(this.selectedYear, this.selectedMonth, 1);
        this.sundayWeek1Date.set(this.selectedYear, this.selectedMonth, 1);

        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7.
        int dayIndex = this.firstOfMonth.get(Calendar.DAY_OF_WEEK);

        // A month that starts on Sunday gets 8, so its 1st lands in the Sunday column of row one.
        // Left at 1, Monday's offset would be +1, the grid would start on the 2nd, and the 1st
        // would be left out.
        if (dayIndex == 1) {
            dayIndex += 7;
        }

        // The lenient Calendar normalises a zero or negative day into the previous month, so row
        // one can begin there. For example, dayIndex 8 gives day 1 - 6 = -5, the Monday six days
        // before a Sunday 1st.
        this.mondayWeek1Date.set(this.mondayWeek1Date.get(Calendar.YEAR), this.mondayWeek1Date.get(Calendar.MONTH),
                this.mondayWeek1Date.get(Calendar.DAY_OF_MONTH) + (2 - dayIndex));
        // bindWeekColumn must come after the set above, because it copies this date to place rows
        // 2 to 6 and draws all six cells at once.
        bindWeekColumn(this.mondayColumn, this.mondayWeek1Date, 1);

        // Each column's offset depends only on dayIndex, so the column dates do not depend on the
        // order in which the columns are bound.
        this.tuesdayWeek1Date.set(this.tuesdayWeek1Date.get(Calendar.YEAR), this.tuesdayWeek1Date.get(Calendar.MONTH),
                this.tuesdayWeek1Date.get(Calendar.DAY_OF_MONTH) + (3 - dayIndex));
        bindWeekColumn(this.tuesdayColumn, this.tuesdayWeek1Date, 2);

        this.wednesdayWeek1Date.set(this.wednesdayWeek1Date.get(Calendar.YEAR), this.wednesdayWeek1Date.get(Calendar.MONTH),
                this.wednesdayWeek1Date.get(Calendar.DAY_OF_MONTH) + (4 - dayIndex));
        bindWeekColumn(this.wednesdayColumn, this.wednesdayWeek1Date, 3);

        this.thursdayWeek1Date.set(this.thursdayWeek1Date.get(Calendar.YEAR), this.thursdayWeek1Date.get(Calendar.MONTH),
                this.thursdayWeek1Date.get(Calendar.DAY_OF_MONTH) + (5 - dayIndex));
        bindWeekColumn(this.thursdayColumn, this.thursdayWeek1Date, 4);

        this.fridayWeek1Date.set(this.fridayWeek1Date.get(Calendar.YEAR), this.fridayWeek1Date.get(Calendar.MONTH),
                this.fridayWeek1Date.get(Calendar.DAY_OF_MONTH) + (6 - dayIndex));
        bindWeekColumn(this.fridayColumn, this.fridayWeek1Date, 5);

        this.saturdayWeek1Date.set(this.saturdayWeek1Date.get(Calendar.YEAR), this.saturdayWeek1Date.get(Calendar.MONTH),
                this.saturdayWeek1Date.get(Calendar.DAY_OF_MONTH) + (7 - dayIndex));
        bindWeekColumn(this.saturdayColumn, this.saturdayWeek1Date, 6);

        // The +7 puts Sunday after Saturday in the same row. A Monday 1st (dayIndex 2) gives
        // Sunday the 7th, and a Sunday 1st (dayIndex 8) gives the 1st itself.
        this.sundayWeek1Date.set(this.sundayWeek1Date.get(Calendar.YEAR), this.sundayWeek1Date.get(Calendar.MONTH),
                this.sundayWeek1Date.get(Calendar.DAY_OF_MONTH) + (1 - dayIndex + 7));
        bindWeekColumn(this.sundayColumn, this.sundayWeek1Date, 7);

        // The today button shows only when the selection differs from today in day, month or year.
        // Pressing it resets the selection, and this check hides the button again.
        if ((this.todayDay == this.selectedDay) && (this.todayMonth == this.selectedMonth)
                && (this.todayYear == this.selectedYear)) {
            this.leftButtonLayout.setVisibility(View.GONE);
        } else {
            this.leftButtonLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bắt sự kiện click cho các thành phần của view
     */
    private void bindClickListeners() {

        // Passes the month of the grid as 1-based (selectedMonth + 1) and its year.
        this.rightButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EventListDialog(getActivity(), selectedMonth + 1,
                        selectedYear).show();
            }
        });
        // Today button: it replaces selectedDate with a fresh Calendar for the current moment,
        // copies its date into the selection and redraws. This returns the grid to the current
        // month, and refreshCalendar then hides the button.
        this.leftButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDate = Calendar.getInstance(new Locale("vi"));
                selectedDay = selectedDate.get(Calendar.DAY_OF_MONTH);
                selectedMonth = selectedDate.get(Calendar.MONTH);
                selectedYear = selectedDate.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        // Opens DayDetailActivity for the selected date. The extras carry the month converted to
        // 1-based; the day and year are passed unchanged.
        this.bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), DayDetailActivity.class);

                intent.putExtra(DayDetailActivity.EXTRA_YEAR, selectedYear);
                intent.putExtra(DayDetailActivity.EXTRA_MONTH, selectedMonth + 1);
                intent.putExtra(DayDetailActivity.EXTRA_DAY, selectedDay);
                startActivity(intent);
            }
        });
        // Every cell listener follows this pattern: it reads the cell's Calendar field at tap
        // time, copies that date into the selection and redraws. This Monday cell of row one holds
        // a day of the previous month unless the 1st is a Monday, so tapping it switches the grid
        // to that month with the tapped day selected.
        this.mondayWeek1Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read through the field rather than a captured value, so after any refresh the
                // tap uses the date now shown in this cell.
                selectedDay = mondayWeek1Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = mondayWeek1Date.get(Calendar.MONTH);
                selectedYear = mondayWeek1Date.get(Calendar.YEAR);
                // The redraw repaints every cell, which moves the selection background to the
                // tapped cell and refreshes the header panel.
                refreshCalendar();
            }
        });
        this.tuesdayWeek1Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = tuesdayWeek1Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = tuesdayWeek1Date.get(Calendar.MONTH);
                selectedYear = tuesdayWeek1Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.wednesdayWeek1Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = wednesdayWeek1Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = wednesdayWeek1Date.get(Calendar.MONTH);
                selectedYear = wednesdayWeek1Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.thursdayWeek1Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = thursdayWeek1Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = thursdayWeek1Date.get(Calendar.MONTH);
                selectedYear = thursdayWeek1Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.fridayWeek1Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = fridayWeek1Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = fridayWeek1Date.get(Calendar.MONTH);
                selectedYear = fridayWeek1Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.saturdayWeek1Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = saturdayWeek1Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = saturdayWeek1Date.get(Calendar.MONTH);
                selectedYear = saturdayWeek1Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        // The Sunday of row one always falls on the 1st to the 7th of the selected month, so
        // tapping it never changes the month shown.
        this.sundayWeek1Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = sundayWeek1Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = sundayWeek1Date.get(Calendar.MONTH);
                selectedYear = sundayWeek1Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        // Row two always lies inside the selected month: its Monday falls between the 2nd and the
        // 8th, and its Sunday between the 8th and the 14th.
        this.mondayWeek2Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = mondayWeek2Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = mondayWeek2Date.get(Calendar.MONTH);
                selectedYear = mondayWeek2Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.tuesdayWeek2Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = tuesdayWeek2Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = tuesdayWeek2Date.get(Calendar.MONTH);
                selectedYear = tuesdayWeek2Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.wednesdayWeek2Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = wednesdayWeek2Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = wednesdayWeek2Date.get(Calendar.MONTH);
                selectedYear = wednesdayWeek2Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.thursdayWeek2Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = thursdayWeek2Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = thursdayWeek2Date.get(Calendar.MONTH);
                selectedYear = thursdayWeek2Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.fridayWeek2Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = fridayWeek2Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = fridayWeek2Date.get(Calendar.MONTH);
                selectedYear = fridayWeek2Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.saturdayWeek2Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = saturdayWeek2Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = saturdayWeek2Date.get(Calendar.MONTH);
                selectedYear = saturdayWeek2Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.sundayWeek2Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = sundayWeek2Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = sundayWeek2Date.get(Calendar.MONTH);
                selectedYear = sundayWeek2Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        // Row three also stays in the selected month, with its Monday between the 9th and the
        // 15th.
        this.mondayWeek3Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = mondayWeek3Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = mondayWeek3Date.get(Calendar.MONTH);
                selectedYear = mondayWeek3Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.tuesdayWeek3Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = tuesdayWeek3Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = tuesdayWeek3Date.get(Calendar.MONTH);
                selectedYear = tuesdayWeek3Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.wednesdayWeek3Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = wednesdayWeek3Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = wednesdayWeek3Date.get(Calendar.MONTH);
                selectedYear = wednesdayWeek3Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.thursdayWeek3Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = thursdayWeek3Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = thursdayWeek3Date.get(Calendar.MONTH);
                selectedYear = thursdayWeek3Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.fridayWeek3Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = fridayWeek3Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = fridayWeek3Date.get(Calendar.MONTH);
                selectedYear = fridayWeek3Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.saturdayWeek3Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = saturdayWeek3Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = saturdayWeek3Date.get(Calendar.MONTH);
                selectedYear = saturdayWeek3Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.sundayWeek3Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = sundayWeek3Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = sundayWeek3Date.get(Calendar.MONTH);
                selectedYear = sundayWeek3Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        // Row four ends no later than the 28th, which every month has, so its cells never leave
        // the selected month.
        this.mondayWeek4Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = mondayWeek4Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = mondayWeek4Date.get(Calendar.MONTH);
                selectedYear = mondayWeek4Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.tuesdayWeek4Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = tuesdayWeek4Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = tuesdayWeek4Date.get(Calendar.MONTH);
                selectedYear = tuesdayWeek4Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.wednesdayWeek4Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = wednesdayWeek4Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = wednesdayWeek4Date.get(Calendar.MONTH);
                selectedYear = wednesdayWeek4Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.thursdayWeek4Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = thursdayWeek4Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = thursdayWeek4Date.get(Calendar.MONTH);
                selectedYear = thursdayWeek4Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.fridayWeek4Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = fridayWeek4Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = fridayWeek4Date.get(Calendar.MONTH);
                selectedYear = fridayWeek4Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.saturdayWeek4Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = saturdayWeek4Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = saturdayWeek4Date.get(Calendar.MONTH);
                selectedYear = saturdayWeek4Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.sundayWeek4Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = sundayWeek4Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = sundayWeek4Date.get(Calendar.MONTH);
                selectedYear = sundayWeek4Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        // Row five can run into the next month. Its Monday falls between the 23rd and the 29th; in
        // February 2021, which starts on a Monday, this whole row is 1 to 7 March.
        this.mondayWeek5Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = mondayWeek5Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = mondayWeek5Date.get(Calendar.MONTH);
                selectedYear = mondayWeek5Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.tuesdayWeek5Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = tuesdayWeek5Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = tuesdayWeek5Date.get(Calendar.MONTH);
                selectedYear = tuesdayWeek5Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.wednesdayWeek5Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = wednesdayWeek5Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = wednesdayWeek5Date.get(Calendar.MONTH);
                selectedYear = wednesdayWeek5Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.thursdayWeek5Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = thursdayWeek5Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = thursdayWeek5Date.get(Calendar.MONTH);
                selectedYear = thursdayWeek5Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.fridayWeek5Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = fridayWeek5Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = fridayWeek5Date.get(Calendar.MONTH);
                selectedYear = fridayWeek5Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.saturdayWeek5Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = saturdayWeek5Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = saturdayWeek5Date.get(Calendar.MONTH);
                selectedYear = saturdayWeek5Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.sundayWeek5Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = sundayWeek5Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = sundayWeek5Date.get(Calendar.MONTH);
                selectedYear = sundayWeek5Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        // Row six always reaches into the next month, because its Sunday's day number is between
        // 36 and 42, past the length of any month. Tapping such a cell moves the grid forward.
        this.mondayWeek6Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = mondayWeek6Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = mondayWeek6Date.get(Calendar.MONTH);
                selectedYear = mondayWeek6Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.tuesdayWeek6Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = tuesdayWeek6Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = tuesdayWeek6Date.get(Calendar.MONTH);
                selectedYear = tuesdayWeek6Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.wednesdayWeek6Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = wednesdayWeek6Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = wednesdayWeek6Date.get(Calendar.MONTH);
                selectedYear = wednesdayWeek6Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.thursdayWeek6Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = thursdayWeek6Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = thursdayWeek6Date.get(Calendar.MONTH);
                selectedYear = thursdayWeek6Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.fridayWeek6Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedDay = fridayWeek6Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = fridayWeek6Date.get(Calendar.MONTH);
                selectedYear = fridayWeek6Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.saturdayWeek6Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedDay = saturdayWeek6Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = saturdayWeek6Date.get(Calendar.MONTH);
                selectedYear = saturdayWeek6Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
        this.sundayWeek6Cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedDay = sundayWeek6Date.get(Calendar.DAY_OF_MONTH);
                selectedMonth = sundayWeek6Date.get(Calendar.MONTH);
                selectedYear = sundayWeek6Date.get(Calendar.YEAR);
                refreshCalendar();
            }
        });
    }

    /**
     * Ánh xạ view từ ID
     */
    private void bindViews(View view) {

        // Disable center button
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.llbtnMid);
        // The middle header slot is made non-clickable; no listener is attached to it in this
        // class.
        layout.setClickable(false);

        // Configure left button
        ImageView leftButton = (ImageView) view.findViewById(R.id.btnLeft);
        // The left slot becomes the today button. Its surrounding layout, not this image, receives
        // the click listener.
        leftButton.setImageResource(R.drawable.ic_today);
        this.leftButtonLayout = ((LinearLayout) view.findViewById(R.id.llbtnLeft));

        // Configure right button
        this.rightButtonLayout = (LinearLayout) view.findViewById(R.id.llbtnRight);
        // bottomLayout is both the tap target for the day detail screen and the edge that
        // handleTouch compares touch y against.
        this.bottomLayout = (LinearLayout) view.findViewById(R.id.bottomLayout);

        // Show left and right buttons
        this.leftButtonLayout.setVisibility(View.VISIBLE);
        this.rightButtonLayout.setVisibility(View.VISIBLE);

        ImageView rightButton = (ImageView) view.findViewById(R.id.btnRight);
        rightButton.setImageResource(R.drawable.btn_list);

        this.titleText = ((TextViewWithFontBold) view.findViewById(R.id.titleHeader));
        // Placeholder title; bindDayCell replaces it with the selected month and year once it
        // draws the selected cell.
        this.titleText.setText(getString(R.string.menu_convert));
        this.titleText.setTextColor(getResources().getColor(R.color.text_color_header));

        // Each column is the scope for the week1 to week6 lookups in bindWeekColumn.
        this.mondayColumn = ((LinearLayout) view.findViewById(R.id.monday));
        this.tuesdayColumn = ((LinearLayout) view.findViewById(R.id.tuesday));
        this.wednesdayColumn = ((LinearLayout) view.findViewById(R.id.wednesday));
        this.thursdayColumn = ((LinearLayout) view.findViewById(R.id.thursday));
        this.fridayColumn = ((LinearLayout) view.findViewById(R.id.friday));
        this.saturdayColumn = ((LinearLayout) view.findViewById(R.id.saturday));
        this.sundayColumn = ((LinearLayout) view.findViewById(R.id.sunday));
        // Header-panel views that bindDayCell fills for the selected cell; the solar line is given
        // a fixed red colour here.
        this.typeDayIcon = ((ImageView) view.findViewById(R.id.iconTypeDay));
        this.solarDateText = ((TextViewWithFontBold) view.findViewById(R.id.txtSolar));
        this.solarDateText.setTextColor(getResources().getColor(R.color.red));
        this.lunarDateText = ((TextViewWithFontNormal) view.findViewById(R.id.txtLunar));
        this.hourlyLuckText = ((TextViewWithFontNormal) view.findViewById(R.id.txtGioHoangDao));
    }

    /**
     * Ánh xạ ngày gắn với day cell
     *
     * @param dayCell       ngày được gán
     * @param date          giá trị date
     * @param isHoliday sunday
     */
    private void bindDayCell(View dayCell, Calendar date, boolean isHoliday) {

        LunarDate lunarDate = null;

        try {
            // LunarDate takes a 1-based month, so Calendar's 0-based month is shifted by one. The
            // result supplies the lunar day, month, leap flag and ganzhi names used below.
            lunarDate = LunarDate.solarToLunar(
                    new LunarDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH)));
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // These child views are found inside this particular cell, because every cell reuses the
        // same ids.
        ImageView cellTypeIcon = (ImageView) dayCell.findViewById(R.id.typeDay);
        TextView solarDay = (TextViewWithFontBold) dayCell.findViewById(R.id.solarDay);
        TextView lunarDay = (TextViewWithFontNormal) dayCell.findViewById(R.id.lunarDay);
        // The day type depends on the day's ganzhi name and the lunar month. 0 hides the marker,
        // and 1 and 2 show one of two marker drawables. Any other value leaves the icon as the
        // previous draw left it.
        int dayType = Almanac.getDayType(lunarDate.getDayGanzhi(), lunarDate.getMonth());

        // day-type marker drawables
        if (dayType == 0) {
            // Visibility is set in every known branch because cell views persist between refreshes
            // and would otherwise keep an old marker.
            cellTypeIcon.setVisibility(View.GONE);
        } else if (dayType == 1) {
            cellTypeIcon.setVisibility(View.VISIBLE);
            cellTypeIcon.setImageResource(R.drawable.bg_hoangdao);
        } else if (dayType == 2) {
            cellTypeIcon.setImageResource(R.drawable.bg_hacdao);
            cellTypeIcon.setVisibility(View.VISIBLE);
        }
        // Month and day are enough without the year: the grid spans 42 consecutive days, so no
        // month and day pair appears twice. Exactly one cell matches, because the selection always
        // lies in the month being drawn. That cell gets the highlighted background and drives the
        // header panel.
        if ((this.selectedMonth == date.get(Calendar.MONTH)) && (this.selectedDay == date.get(Calendar.DAY_OF_MONTH))) {

            dayCell.setBackground(getResources().getDrawable(R.drawable.background_line_select));
            // The header marker mirrors the cell marker, using the same mapping from day type to
            // drawable.
            if (dayType == 0) {
                this.typeDayIcon.setVisibility(View.GONE);
            } else if (dayType == 1) {
                this.typeDayIcon.setVisibility(View.VISIBLE);
                this.typeDayIcon.setImageResource(R.drawable.bg_hoangdao);
            } else if (dayType == 2) {
                this.typeDayIcon.setImageResource(R.drawable.bg_hacdao);
                this.typeDayIcon.setVisibility(View.VISIBLE);
            }
            // Reads "<weekday> D/M (lunarDay/lunarMonth âm lịch)", with the solar month shifted to
            // 1-based; a leap lunar month gets an "N", as on the Day tab.
            solarDateText.setText(AppUtils.getWeekdayLabel(date.get(Calendar.DAY_OF_WEEK)) + " " + date.get(Calendar.DAY_OF_MONTH) + "/" + (date.get(Calendar.MONTH) + 1)
                    + " (" + lunarDate.getDay() + "/" + lunarDate.getMonth() + (lunarDate.isLeapMonth() == 1 ? "N" : "") + " âm lịch)");

            // Each ganzhi string is split on spaces and words 1 and 2 are used, so it needs at
            // least three words. A shorter string throws ArrayIndexOutOfBoundsException, a
            // subclass of the exception caught below, and the header lines after the failing one
            // keep their old text.
            String[] splitDay = lunarDate.getDayGanzhi().split(" ");
            String[] splitMonth = lunarDate.getMonthGanzhi().split(" ");
            String[] splitYear = lunarDate.getYearGanzhi().split(" ");

            try {
                // Html.fromHtml renders the <b> tags as bold. The line reads day, month and year,
                // each with words 1 and 2 of its ganzhi name.
                lunarDateText.setText(Html.fromHtml("Ngày <b>" + splitDay[1] + " " + splitDay[2] + "</b>"
                        + ", Tháng <b>" + splitMonth[1] + " " + splitMonth[2] + "</b>" + ", Năm <b>"
                        + splitYear[1] + " " + splitYear[2]));

                // The hour line comes from the third word of the day's ganzhi name, looked up
                // through a new Almanac built on the fragment's context.
                this.hourlyLuckText.setText(Html.fromHtml((String.format("<b>%s</b> <center>%s</center>",
                        "Giờ hoàng đạo:",
                        new Almanac(getContext()).getHourName(splitDay[2])))));

                // The title uses the 1-based month: selectedMonth 4 with year 2024 reads "Tháng 5
                // - 2024".
                this.titleText.setText("Tháng " + (this.selectedMonth + 1) + " - " + this.selectedYear);
            } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
                indexOutOfBoundsException.printStackTrace();
            }
        } else {
            // Cells that are not selected are reset explicitly, because cell views are reused
            // across refreshes and may still carry the selection background.
            dayCell.setBackground(getResources().getDrawable(R.drawable.background_line));
        }

        // setTextSize(float) takes scaled pixels, so the size follows the user's font scale.
        solarDay.setText("" + date.get(Calendar.DAY_OF_MONTH));
        solarDay.setTextSize(18);

        // The first lunar day shows "day/month" (with "N" for a leap month) so the start of each
        // lunar month is visible; other days show the number alone.
        if (lunarDate.getDay() == 1) {
            lunarDay.setText(lunarDate.getDay() + "/" + lunarDate.getMonth() + (lunarDate.isLeapMonth() == 1 ? "N" : ""));
        } else {
            lunarDay.setText("" + lunarDate.getDay());
        }

        // Colour precedence: days outside the selected month are greyed first, then Sundays go
        // red, then today (day, month and year) is highlighted, otherwise the default text colour.
        if (this.selectedMonth != date.get(Calendar.MONTH)) {
            solarDay.setTextColor(getResources().getColor(R.color.text_disabled));
            lunarDay.setTextColor(getResources().getColor(R.color.text_disabled));
        } else if (isHoliday) {
            solarDay.setTextColor(getResources().getColor(R.color.red));
            lunarDay.setTextColor(getResources().getColor(R.color.red));
        } else if ((this.todayMonth == date.get(Calendar.MONTH)) && (this.todayDay == date.get(Calendar.DAY_OF_MONTH))
                && (this.todayYear == date.get(Calendar.YEAR))) {
            solarDay.setTextColor(getResources().getColor(R.color.color_current_day_month));
            lunarDay.setTextColor(getResources().getColor(R.color.color_current_day_month));
        } else {
            solarDay.setTextColor(getResources().getColor(R.color.material_blue_grey_900));
            lunarDay.setTextColor(getResources().getColor(R.color.material_blue_grey_900));
        }
    }

    /**
     * Gán các ngày trong tháng cho các view
     */
    private void bindWeekColumn(View weekColumn, Calendar dateWeek1, int dayOfWeek) {
        // Reads the row-one date once. Each later row starts from a copy of it plus 7, 14, 21, 28
        // or 35 days, which the lenient Calendar carries into the next month. Example: a row-one
        // Monday of 29 April 2024 gives 6, 13, 20 and 27 May and 3 June.
        int day = dateWeek1.get(Calendar.DAY_OF_MONTH);
        int month = dateWeek1.get(Calendar.MONTH);
        int year = dateWeek1.get(Calendar.YEAR);

        // dayOfWeek 1 to 7 means Monday to Sunday, not Calendar's numbering; any other value draws
        // nothing.
        switch (dayOfWeek) {

            case 1:
                // Each row gets its own Calendar so that each cell listener reads its own date;
                // all of them start as a copy of the row-one date.
                this.mondayWeek2Date = Calendar.getInstance(new Locale("vi"));
                this.mondayWeek3Date = Calendar.getInstance(new Locale("vi"));
                this.mondayWeek4Date = Calendar.getInstance(new Locale("vi"));
                this.mondayWeek5Date = Calendar.getInstance(new Locale("vi"));
                this.mondayWeek6Date = Calendar.getInstance(new Locale("vi"));
                this.mondayWeek2Date.set(year, month, day);
                this.mondayWeek3Date.set(year, month, day);
                this.mondayWeek4Date.set(year, month, day);
                this.mondayWeek5Date.set(year, month, day);
                this.mondayWeek6Date.set(year, month, day);
                // The offset is added to the copied day of the month. Day 29 + 35 = 64 in April
                // resolves to 3 June: April's 30 days leave 34 in May, and May's 31 leave 3 in
                // June.
                this.mondayWeek2Date.set(this.mondayWeek2Date.get(Calendar.YEAR),
                        this.mondayWeek2Date.get(Calendar.MONTH), this.mondayWeek2Date.get(Calendar.DAY_OF_MONTH) + 7);
                this.mondayWeek3Date.set(this.mondayWeek3Date.get(Calendar.YEAR),
                        this.mondayWeek3Date.get(Calendar.MONTH), this.mondayWeek3Date.get(Calendar.DAY_OF_MONTH) + 14);
                this.mondayWeek4Date.set(this.mondayWeek4Date.get(Calendar.YEAR),
                        this.mondayWeek4Date.get(Calendar.MONTH), this.mondayWeek4Date.get(Calendar.DAY_OF_MONTH) + 21);
                this.mondayWeek5Date.set(this.mondayWeek5Date.get(Calendar.YEAR),
                        this.mondayWeek5Date.get(Calendar.MONTH), this.mondayWeek5Date.get(Calendar.DAY_OF_MONTH) + 28);
                this.mondayWeek6Date.set(this.mondayWeek6Date.get(Calendar.YEAR),
                        this.mondayWeek6Date.get(Calendar.MONTH), this.mondayWeek6Date.get(Calendar.DAY_OF_MONTH) + 35);
                // The lookups are scoped to this column, so week1 here is Monday's row-one cell.
                this.mondayWeek1Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week1));
                this.mondayWeek2Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week2));
                this.mondayWeek3Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week3));
                this.mondayWeek4Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week4));
                this.mondayWeek5Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week5));
                this.mondayWeek6Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week6));
                // Cells are drawn top to bottom with isHoliday false; among the seven columns,
                // only Sunday passes true.
                bindDayCell(this.mondayWeek1Cell, this.mondayWeek1Date, false);
                bindDayCell(this.mondayWeek2Cell, this.mondayWeek2Date, false);
                bindDayCell(this.mondayWeek3Cell, this.mondayWeek3Date, false);
                bindDayCell(this.mondayWeek4Cell, this.mondayWeek4Date, false);
                bindDayCell(this.mondayWeek5Cell, this.mondayWeek5Date, false);
                bindDayCell(this.mondayWeek6Cell, this.mondayWeek6Date, false);
                break;

            // Same steps as the Monday case, writing the Tuesday fields.
            case 2:
                this.tuesdayWeek2Date = Calendar.getInstance(new Locale("vi"));
                this.tuesdayWeek3Date = Calendar.getInstance(new Locale("vi"));
                this.tuesdayWeek4Date = Calendar.getInstance(new Locale("vi"));
                this.tuesdayWeek5Date = Calendar.getInstance(new Locale("vi"));
                this.tuesdayWeek6Date = Calendar.getInstance(new Locale("vi"));
                this.tuesdayWeek2Date.set(year, month, day);
                this.tuesdayWeek3Date.set(year, month, day);
                this.tuesdayWeek4Date.set(year, month, day);
                this.tuesdayWeek5Date.set(year, month, day);
                this.tuesdayWeek6Date.set(year, month, day);
                this.tuesdayWeek2Date.set(this.tuesdayWeek2Date.get(Calendar.YEAR),
                        this.tuesdayWeek2Date.get(Calendar.MONTH), this.tuesdayWeek2Date.get(Calendar.DAY_OF_MONTH) + 7);
                this.tuesdayWeek3Date.set(this.tuesdayWeek3Date.get(Calendar.YEAR),
                        this.tuesdayWeek3Date.get(Calendar.MONTH), this.tuesdayWeek3Date.get(Calendar.DAY_OF_MONTH) + 14);
                this.tuesdayWeek4Date.set(this.tuesdayWeek4Date.get(Calendar.YEAR),
                        this.tuesdayWeek4Date.get(Calendar.MONTH), this.tuesdayWeek4Date.get(Calendar.DAY_OF_MONTH) + 21);
                this.tuesdayWeek5Date.set(this.tuesdayWeek5Date.get(Calendar.YEAR),
                        this.tuesdayWeek5Date.get(Calendar.MONTH), this.tuesdayWeek5Date.get(Calendar.DAY_OF_MONTH) + 28);
                this.tuesdayWeek6Date.set(this.tuesdayWeek6Date.get(Calendar.YEAR),
                        this.tuesdayWeek6Date.get(Calendar.MONTH), this.tuesdayWeek6Date.get(Calendar.DAY_OF_MONTH) + 35);
                this.tuesdayWeek1Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week1));
                this.tuesdayWeek2Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week2));
                this.tuesdayWeek3Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week3));
                this.tuesdayWeek4Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week4));
                this.tuesdayWeek5Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week5));
                this.tuesdayWeek6Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week6));
                bindDayCell(this.tuesdayWeek1Cell, this.tuesdayWeek1Date, false);
                bindDayCell(this.tuesdayWeek2Cell, this.tuesdayWeek2Date, false);
                bindDayCell(this.tuesdayWeek3Cell, this.tuesdayWeek3Date, false);
                bindDayCell(this.tuesdayWeek4Cell, this.tuesdayWeek4Date, false);
                bindDayCell(this.tuesdayWeek5Cell, this.tuesdayWeek5Date, false);
                bindDayCell(this.tuesdayWeek6Cell, this.tuesdayWeek6Date, false);
                break;

            // Same steps as the Monday case, writing the Wednesday fields.
            case 3:

                this.wednesdayWeek2Date = Calendar.getInstance(new Locale("vi"));
                this.wednesdayWeek3Date = Calendar.getInstance(new Locale("vi"));
                this.wednesdayWeek4Date = Calendar.getInstance(new Locale("vi"));
                this.wednesdayWeek5Date = Calendar.getInstance(new Locale("vi"));
                this.wednesdayWeek6Date = Calendar.getInstance(new Locale("vi"));
                this.wednesdayWeek2Date.set(year, month, day);
                this.wednesdayWeek3Date.set(year, month, day);
                this.wednesdayWeek4Date.set(year, month, day);
                this.wednesdayWeek5Date.set(year, month, day);
                this.wednesdayWeek6Date.set(year, month, day);
                this.wednesdayWeek2Date.set(this.wednesdayWeek2Date.get(Calendar.YEAR),
                        this.wednesdayWeek2Date.get(Calendar.MONTH), this.wednesdayWeek2Date.get(Calendar.DAY_OF_MONTH) + 7);
                this.wednesdayWeek3Date.set(this.wednesdayWeek3Date.get(Calendar.YEAR),
                        this.wednesdayWeek3Date.get(Calendar.MONTH), this.wednesdayWeek3Date.get(Calendar.DAY_OF_MONTH) + 14);
                this.wednesdayWeek4Date.set(this.wednesdayWeek4Date.get(Calendar.YEAR),
                        this.wednesdayWeek4Date.get(Calendar.MONTH), this.wednesdayWeek4Date.get(Calendar.DAY_OF_MONTH) + 21);
                this.wednesdayWeek5Date.set(this.wednesdayWeek5Date.get(Calendar.YEAR),
                        this.wednesdayWeek5Date.get(Calendar.MONTH), this.wednesdayWeek5Date.get(Calendar.DAY_OF_MONTH) + 28);
                this.wednesdayWeek6Date.set(this.wednesdayWeek6Date.get(Calendar.YEAR),
                        this.wednesdayWeek6Date.get(Calendar.MONTH), this.wednesdayWeek6Date.get(Calendar.DAY_OF_MONTH) + 35);
                this.wednesdayWeek1Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week1));
                this.wednesdayWeek2Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week2));
                this.wednesdayWeek3Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week3));
                this.wednesdayWeek4Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week4));
                this.wednesdayWeek5Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week5));
                this.wednesdayWeek6Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week6));
                bindDayCell(this.wednesdayWeek1Cell, this.wednesdayWeek1Date, false);
                bindDayCell(this.wednesdayWeek2Cell, this.wednesdayWeek2Date, false);
                bindDayCell(this.wednesdayWeek3Cell, this.wednesdayWeek3Date, false);
                bindDayCell(this.wednesdayWeek4Cell, this.wednesdayWeek4Date, false);
                bindDayCell(this.wednesdayWeek5Cell, this.wednesdayWeek5Date, false);
                bindDayCell(this.wednesdayWeek6Cell, this.wednesdayWeek6Date, false);
                break;

            // Same steps as the Monday case, writing the Thursday fields.
            case 4:

                this.thursdayWeek2Date = Calendar.getInstance(new Locale("vi"));
                this.thursdayWeek3Date = Calendar.getInstance(new Locale("vi"));
                this.thursdayWeek4Date = Calendar.getInstance(new Locale("vi"));
                this.thursdayWeek5Date = Calendar.getInstance(new Locale("vi"));
                this.thursdayWeek6Date = Calendar.getInstance(new Locale("vi"));
                this.thursdayWeek2Date.set(year, month, day);
                this.thursdayWeek3Date.set(year, month, day);
                this.thursdayWeek4Date.set(year, month, day);
                this.thursdayWeek5Date.set(year, month, day);
                this.thursdayWeek6Date.set(year, month, day);
                this.thursdayWeek2Date.set(this.thursdayWeek2Date.get(Calendar.YEAR),
                        this.thursdayWeek2Date.get(Calendar.MONTH), this.thursdayWeek2Date.get(Calendar.DAY_OF_MONTH) + 7);
                this.thursdayWeek3Date.set(this.thursdayWeek3Date.get(Calendar.YEAR),
                        this.thursdayWeek3Date.get(Calendar.MONTH), this.thursdayWeek3Date.get(Calendar.DAY_OF_MONTH) + 14);
                this.thursdayWeek4Date.set(this.thursdayWeek4Date.get(Calendar.YEAR),
                        this.thursdayWeek4Date.get(Calendar.MONTH), this.thursdayWeek4Date.get(Calendar.DAY_OF_MONTH) + 21);
                this.thursdayWeek5Date.set(this.thursdayWeek5Date.get(Calendar.YEAR),
                        this.thursdayWeek5Date.get(Calendar.MONTH), this.thursdayWeek5Date.get(Calendar.DAY_OF_MONTH) + 28);
                this.thursdayWeek6Date.set(this.thursdayWeek6Date.get(Calendar.YEAR),
                        this.thursdayWeek6Date.get(Calendar.MONTH), this.thursdayWeek6Date.get(Calendar.DAY_OF_MONTH) + 35);
                this.thursdayWeek1Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week1));
                this.thursdayWeek2Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week2));
                this.thursdayWeek3Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week3));
                this.thursdayWeek4Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week4));
                this.thursdayWeek5Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week5));
                this.thursdayWeek6Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week6));
                bindDayCell(this.thursdayWeek1Cell, this.thursdayWeek1Date, false);
                bindDayCell(this.thursdayWeek2Cell, this.thursdayWeek2Date, false);
                bindDayCell(this.thursdayWeek3Cell, this.thursdayWeek3Date, false);
                bindDayCell(this.thursdayWeek4Cell, this.thursdayWeek4Date, false);
                bindDayCell(this.thursdayWeek5Cell, this.thursdayWeek5Date, false);
                bindDayCell(this.thursdayWeek6Cell, this.thursdayWeek6Date, false);
                break;

            // Same steps as the Monday case, writing the Friday fields.
            case 5:

                this.fridayWeek2Date = Calendar.getInstance(new Locale("vi"));
                this.fridayWeek3Date = Calendar.getInstance(new Locale("vi"));
                this.fridayWeek4Date = Calendar.getInstance(new Locale("vi"));
                this.fridayWeek5Date = Calendar.getInstance(new Locale("vi"));
                this.fridayWeek6Date = Calendar.getInstance(new Locale("vi"));
                this.fridayWeek2Date.set(year, month, day);
                this.fridayWeek3Date.set(year, month, day);
                this.fridayWeek4Date.set(year, month, day);
                this.fridayWeek5Date.set(year, month, day);
                this.fridayWeek6Date.set(year, month, day);
                this.fridayWeek2Date.set(this.fridayWeek2Date.get(Calendar.YEAR),
                        this.fridayWeek2Date.get(Calendar.MONTH), this.fridayWeek2Date.get(Calendar.DAY_OF_MONTH) + 7);
                this.fridayWeek3Date.set(this.fridayWeek3Date.get(Calendar.YEAR),
                        this.fridayWeek3Date.get(Calendar.MONTH), this.fridayWeek3Date.get(Calendar.DAY_OF_MONTH) + 14);
                this.fridayWeek4Date.set(this.fridayWeek4Date.get(Calendar.YEAR),
                        this.fridayWeek4Date.get(Calendar.MONTH), this.fridayWeek4Date.get(Calendar.DAY_OF_MONTH) + 21);
                this.fridayWeek5Date.set(this.fridayWeek5Date.get(Calendar.YEAR),
                        this.fridayWeek5Date.get(Calendar.MONTH), this.fridayWeek5Date.get(Calendar.DAY_OF_MONTH) + 28);
                this.fridayWeek6Date.set(this.fridayWeek6Date.get(Calendar.YEAR),
                        this.fridayWeek6Date.get(Calendar.MONTH), this.fridayWeek6Date.get(Calendar.DAY_OF_MONTH) + 35);
                this.fridayWeek1Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week1));
                this.fridayWeek2Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week2));
                this.fridayWeek3Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week3));
                this.fridayWeek4Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week4));
                this.fridayWeek5Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week5));
                this.fridayWeek6Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week6));
                bindDayCell(this.fridayWeek1Cell, this.fridayWeek1Date, false);
                bindDayCell(this.fridayWeek2Cell, this.fridayWeek2Date, false);
                bindDayCell(this.fridayWeek3Cell, this.fridayWeek3Date, false);
                bindDayCell(this.fridayWeek4Cell, this.fridayWeek4Date, false);
                bindDayCell(this.fridayWeek5Cell, this.fridayWeek5Date, false);
                bindDayCell(this.fridayWeek6Cell, this.fridayWeek6Date, false);
                break;

            // Saturday cells also pass false, so Saturdays keep the default colour and only
            // Sundays turn red.
            case 6:

                this.saturdayWeek2Date = Calendar.getInstance(new Locale("vi"));
                this.saturdayWeek3Date = Calendar.getInstance(new Locale("vi"));
                this.saturdayWeek4Date = Calendar.getInstance(new Locale("vi"));
                this.saturdayWeek5Date = Calendar.getInstance(new Locale("vi"));
                this.saturdayWeek6Date = Calendar.getInstance(new Locale("vi"));
                this.saturdayWeek2Date.set(year, month, day);
                this.saturdayWeek3Date.set(year, month, day);
                this.saturdayWeek4Date.set(year, month, day);
                this.saturdayWeek5Date.set(year, month, day);
                this.saturdayWeek6Date.set(year, month, day);
                this.saturdayWeek2Date.set(this.saturdayWeek2Date.get(Calendar.YEAR),
                        this.saturdayWeek2Date.get(Calendar.MONTH), this.saturdayWeek2Date.get(Calendar.DAY_OF_MONTH) + 7);
                this.saturdayWeek3Date.set(this.saturdayWeek3Date.get(Calendar.YEAR),
                        this.saturdayWeek3Date.get(Calendar.MONTH), this.saturdayWeek3Date.get(Calendar.DAY_OF_MONTH) + 14);
                this.saturdayWeek4Date.set(this.saturdayWeek4Date.get(Calendar.YEAR),
                        this.saturdayWeek4Date.get(Calendar.MONTH), this.saturdayWeek4Date.get(Calendar.DAY_OF_MONTH) + 21);
                this.saturdayWeek5Date.set(this.saturdayWeek5Date.get(Calendar.YEAR),
                        this.saturdayWeek5Date.get(Calendar.MONTH), this.saturdayWeek5Date.get(Calendar.DAY_OF_MONTH) + 28);
                this.saturdayWeek6Date.set(this.saturdayWeek6Date.get(Calendar.YEAR),
                        this.saturdayWeek6Date.get(Calendar.MONTH), this.saturdayWeek6Date.get(Calendar.DAY_OF_MONTH) + 35);
                this.saturdayWeek1Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week1));
                this.saturdayWeek2Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week2));
                this.saturdayWeek3Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week3));
                this.saturdayWeek4Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week4));
                this.saturdayWeek5Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week5));
                this.saturdayWeek6Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week6));
                bindDayCell(this.saturdayWeek1Cell, this.saturdayWeek1Date, false);
                bindDayCell(this.saturdayWeek2Cell, this.saturdayWeek2Date, false);
                bindDayCell(this.saturdayWeek3Cell, this.saturdayWeek3Date, false);
                bindDayCell(this.saturdayWeek4Cell, this.saturdayWeek4Date, false);
                bindDayCell(this.saturdayWeek5Cell, this.saturdayWeek5Date, false);
                bindDayCell(this.saturdayWeek6Cell, this.saturdayWeek6Date, false);
                break;

            // Sunday column: its row-one date was already shifted by +7 in refreshCalendar, so it
            // closes each row.
            case 7:

                this.sundayWeek2Date = Calendar.getInstance(new Locale("vi"));
                this.sundayWeek3Date = Calendar.getInstance(new Locale("vi"));
                this.sundayWeek4Date = Calendar.getInstance(new Locale("vi"));
                this.sundayWeek5Date = Calendar.getInstance(new Locale("vi"));
                this.sundayWeek6Date = Calendar.getInstance(new Locale("vi"));
                this.sundayWeek2Date.set(year, month, day);
                this.sundayWeek3Date.set(year, month, day);
                this.sundayWeek4Date.set(year, month, day);
                this.sundayWeek5Date.set(year, month, day);
                this.sundayWeek6Date.set(year, month, day);
                this.sundayWeek2Date.set(this.sundayWeek2Date.get(Calendar.YEAR),
                        this.sundayWeek2Date.get(Calendar.MONTH), this.sundayWeek2Date.get(Calendar.DAY_OF_MONTH) + 7);
                this.sundayWeek3Date.set(this.sundayWeek3Date.get(Calendar.YEAR),
                        this.sundayWeek3Date.get(Calendar.MONTH), this.sundayWeek3Date.get(Calendar.DAY_OF_MONTH) + 14);
                this.sundayWeek4Date.set(this.sundayWeek4Date.get(Calendar.YEAR),
                        this.sundayWeek4Date.get(Calendar.MONTH), this.sundayWeek4Date.get(Calendar.DAY_OF_MONTH) + 21);
                this.sundayWeek5Date.set(this.sundayWeek5Date.get(Calendar.YEAR),
                        this.sundayWeek5Date.get(Calendar.MONTH), this.sundayWeek5Date.get(Calendar.DAY_OF_MONTH) + 28);
                this.sundayWeek6Date.set(this.sundayWeek6Date.get(Calendar.YEAR),
                        this.sundayWeek6Date.get(Calendar.MONTH), this.sundayWeek6Date.get(Calendar.DAY_OF_MONTH) + 35);
                this.sundayWeek1Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week1));
                this.sundayWeek2Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week2));
                this.sundayWeek3Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week3));
                this.sundayWeek4Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week4));
                this.sundayWeek5Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week5));
                this.sundayWeek6Cell = ((RelativeLayout) weekColumn.findViewById(R.id.week6));
                // The only column drawn with isHoliday true, so its days in the selected month are
                // shown in red.
                bindDayCell(this.sundayWeek1Cell, this.sundayWeek1Date, true);
                bindDayCell(this.sundayWeek2Cell, this.sundayWeek2Date, true);
                bindDayCell(this.sundayWeek3Cell, this.sundayWeek3Date, true);
                bindDayCell(this.sundayWeek4Cell, this.sundayWeek4Date, true);
                bindDayCell(this.sundayWeek5Cell, this.sundayWeek5Date, true);
                bindDayCell(this.sundayWeek6Cell, this.sundayWeek6Date, true);
                break;
        }
    }

    /**
     * Xử lý sự kiện fling để mở lịch
     */
    public boolean handleTouch(MotionEvent event) {
        // Always returns false. Only presses and releases are examined; moves and any other
        // actions are never forwarded to the detector.
        switch (event.getAction()) {

            case MotionEvent.ACTION_UP:

                // A release reaches the detector only in mode 1, strictly above the top of
                // bottomLayout, and only when its press did not start at or below that edge. A
                // release exactly at the edge is not forwarded, although a press there is.
                if ((this.displayModeDefault == 1) && (event.getY() < this.bottomLayout.getTop())
                        && (!this.touchStartedBelowBar)) {
                    swipeHandler.onTouchEvent(event);
                }
                // Cleared on every release so that the next gesture starts unmarked.
                this.touchStartedBelowBar = false;
                break;

            case MotionEvent.ACTION_DOWN:

                // A press at or above the bar's top is forwarded unless the mode is 2. With the
                // starting mode of 1, every such press reaches the detector.
                if ((event.getY() <= this.bottomLayout.getTop()) && (this.displayModeDefault != 2)) {
                    swipeHandler.onTouchEvent(event);
                    return false;
                }
                // Otherwise the gesture is marked, so a gesture begun on the bottom bar cannot end
                // in a forwarded release.
                this.touchStartedBelowBar = true;
                break;
        }

        return false;
    }

    public void onOpenCalendar() {
    }

    public void onCloseCalendar() {
    }

    /**
     * Gán sự kiện swipe
     */
    private class CalendarSwipeListener extends SwipeGestureDetector {
        /**
         * Maps the detector's swipe directions to month navigation and to the open and close
         * callbacks; as an inner class, it calls the fragment's methods directly.
         */
        @Override
        public void onSwipeDown() {
            onOpenCalendar();
        }

        /**
         * A left swipe advances one month and a right swipe goes back one, each keeping the
         * selected day where that month allows.
         */
        @Override
        public void onSwipeLeft() {
            goToNextMonth();
        }

        @Override
        public void onSwipeRight() {
            goToPreviousMonth();
        }

        @Override
        public void onSwipeUp() {
            onCloseCalendar();
        }
    }

    /**
     * Moves the selection to the same day one month later, clamped to that month's length, and
     * redraws. Example: 31 January 2024 becomes 29 February 2024.
     */
    public void goToNextMonth() {
        // Month 12 is not an error: the lenient Calendar turns it into January of the following
        // year. The year comes from selectedYear, which a tapped cell may have changed.
        this.selectedDate.set(Calendar.YEAR, this.selectedYear);
        this.selectedDate.set(Calendar.MONTH, this.selectedMonth + 1);
        // Day 1 is set before the maximum is read. With an old day of 31 still in place, February
        // would roll into March, and getActualMaximum would report March's 31 days.
        this.selectedDate.set(Calendar.DAY_OF_MONTH, 1);
        int maxDayOfMonth = this.selectedDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The clamp keeps the day inside the target month; without it, the lenient set would spill
        // over into the following month.
        if (this.selectedDay > maxDayOfMonth) {
            this.selectedDate.set(Calendar.DAY_OF_MONTH, maxDayOfMonth);
        } else {
            this.selectedDate.set(Calendar.DAY_OF_MONTH, this.selectedDay);
        }
        // The fields are read back so that month and year reflect any rollover. Month 12 comes
        // back as 0, with the year increased by one.
        this.selectedDay = this.selectedDate.get(Calendar.DAY_OF_MONTH);
        this.selectedMonth = this.selectedDate.get(Calendar.MONTH);
        this.selectedYear = this.selectedDate.get(Calendar.YEAR);
        refreshCalendar();
    }

    /**
     * Mirror of goToNextMonth. Month -1 from January becomes December of the previous year under
     * the lenient Calendar. Examples: 31 March 2024 becomes 29 February 2024, and 15 January 2024
     * becomes 15 December 2023.
     */
    public void goToPreviousMonth() {
        this.selectedDate.set(Calendar.YEAR, this.selectedYear);
        this.selectedDate.set(Calendar.MONTH, this.selectedMonth - 1);
        // As in goToNextMonth, day 1 keeps a large old day from pushing the month forward before
        // the maximum is read.
        this.selectedDate.set(Calendar.DAY_OF_MONTH, 1);
        int maxDayOfMonth = this.selectedDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (this.selectedDay > maxDayOfMonth) {
            this.selectedDate.set(Calendar.DAY_OF_MONTH, maxDayOfMonth);
        } else {
            this.selectedDate.set(Calendar.DAY_OF_MONTH, this.selectedDay);
        }
        // Read back after normalisation so that the selection holds the rolled-over year and
        // month.
        this.selectedDay = this.selectedDate.get(Calendar.DAY_OF_MONTH);
        this.selectedMonth = this.selectedDate.get(Calendar.MONTH);
        this.selectedYear = this.selectedDate.get(Calendar.YEAR);
        refreshCalendar();
    }

    /**
     * Khởi tạo view lần đầu tiên
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_monthy, container, false);
        // The selection and today come from the same Calendar, so they match exactly when the
        // screen first opens, and the today button starts hidden.
        this.selectedDate = Calendar.getInstance(new Locale("vi"));
        this.selectedDay = this.selectedDate.get(Calendar.DAY_OF_MONTH);
        this.selectedMonth = this.selectedDate.get(Calendar.MONTH);
        this.selectedYear = this.selectedDate.get(Calendar.YEAR);
        this.todayDay = this.selectedDate.get(Calendar.DAY_OF_MONTH);
        this.todayMonth = this.selectedDate.get(Calendar.MONTH);
        this.todayYear = this.selectedDate.get(Calendar.YEAR);
        // Created here so the detector exists before handleTouch forwards any event to it.
        this.swipeHandler = new CalendarSwipeListener();
        // The order matters. bindViews finds the header and columns, and refreshCalendar fills the
        // cell fields through bindWeekColumn. Only after that can bindClickListeners attach
        // listeners to those cells, which are still null before the first refresh.
        bindViews(view);
        refreshCalendar();
        bindClickListeners();
        return view;
    }
}
