/*
 * Displays a Monday-to-Sunday week strip of solar and lunar day numbers, plus a detail panel for
 * one chosen day: its lunar names, almanac texts, star texts and the stored events whose date
 * range covers it. The start date arrives as day, month and year intent extras. readIntent turns
 * them into selectedDate, setupWeek builds seven per-weekday Calendar fields from the same
 * numbers, and bindDayView draws each cell. Tapping a cell runs showDay on that cell's Calendar
 * and moves the highlight, while horizontal swipes below the title shift all seven Calendars by a
 * week. onCreate and then onResume each rerun showDay and setupWeek from the intent date, so the
 * panel and strip return to that date whenever the activity resumes.
 */
package com.zendaro.lichviet.lichvannien.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zendaro.lichviet.lichvannien.R;
import com.zendaro.lichviet.lichvannien.database.EventDatabaseHelper;
import com.zendaro.lichviet.lichvannien.model.Reminder;
import com.zendaro.lichviet.lichvannien.lunar.AppUtils;
import com.zendaro.lichviet.lichvannien.lunar.Almanac;
import com.zendaro.lichviet.lichvannien.lunar.LunarDate;
import com.zendaro.lichviet.lichvannien.lunar.StarInfo;
import com.zendaro.lichviet.lichvannien.view.SwipeGestureDetector;
import com.zendaro.lichviet.lichvannien.view.TextViewWithFontBold;
import com.zendaro.lichviet.lichvannien.view.TextViewWithFontNormal;
import com.zendaro.lichviet.lichvannien.view.TextViewWithFontPink;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The fields below are filled by initViews, readIntent and setupWeek during onCreate, and most
 * methods assume those calls have already run.
 */
public class DayDetailActivity extends Activity {

    // Extra identifiers for day, month, year
    public static String EXTRA_DAY = "ID_DAY";
    /**
     * The month extra is 1-based, with January as 1, and readIntent subtracts 1 before handing it
     * to Calendar. All three extras fall back to 1 when absent.
     */
    public static String EXTRA_MONTH = "ID_MONTH";
    public static String EXTRA_YEAR = "ID_YEAR";

    // Weekday views
    private RelativeLayout mondayView, tuesdayView, wednesdayView, thursdayView, fridayView, saturdayView, sundayView;
    /**
     * Holds the same seven cells in Monday-to-Sunday order. highlightDay walks this list, so a
     * cell left out would never have its background reset.
     */
    private ArrayList<View> dayViews;

    // Calendars for each weekday
    private Calendar mondayCalendar, tuesdayCalendar, wednesdayCalendar, thursdayCalendar, fridayCalendar, saturdayCalendar, sundayCalendar;

    // Header and event UI
    private TextViewWithFontBold titleView;
    private ImageView addButton;
    private ListView eventList;
    /**
     * Holds the rows currently shown. The EventAdapter is built on this same list, so a row
     * position in eventList indexes straight into it, as the item click handler relies on.
     */
    private ArrayList<Reminder> events = new ArrayList<>();
    /**
     * Built in readIntent from the application context. showDay uses it for the hour, solar term,
     * departure and star texts, so showDay must not run before readIntent.
     */
    private Almanac almanac;

    // Date info views
    private TextViewWithFontNormal ecliptricHourView;
    private TextViewWithFontBold solarTermView, departureView, starInfoView, star28InfoView, star28InfoThoView;
    private TextViewWithFontPink lunarDayNameView, lunarMonthNameView, lunarYearNameView;

    // Swipe gesture detector
    private SwipeGestureDetector swipeListener;
    /**
     * Replaced by a new EventAdapter each time loadEvents finds matches.
     */
    private ArrayAdapter eventAdapter;

    // Day, month, year and selected date
    private int day, month, year;
    /**
     * Holds the intent date and is set only in readIntent, so taps and swipes never change it and
     * onResume always redraws this date.
     */
    private Calendar selectedDate;

    // --- Swipe to next week ---
    private void advanceOneWeek() {
        // Adding 7 to DATE relies on Calendar's default lenient mode to roll into the next month
        // or year: 28 January plus 7 becomes 4 February. Passing 1 as the selected flag draws
        // every cell unhighlighted, and the detail panel keeps showing the day it showed before.
        mondayCalendar.set(mondayCalendar.get(Calendar.YEAR), mondayCalendar.get(Calendar.MONTH), mondayCalendar.get(Calendar.DATE) + 7);
        bindDayView(mondayView, mondayCalendar, 1);
        tuesdayCalendar.set(tuesdayCalendar.get(Calendar.YEAR), tuesdayCalendar.get(Calendar.MONTH), tuesdayCalendar.get(Calendar.DATE) + 7);
        bindDayView(tuesdayView, tuesdayCalendar, 1);
        wednesdayCalendar.set(wednesdayCalendar.get(Calendar.YEAR), wednesdayCalendar.get(Calendar.MONTH), wednesdayCalendar.get(Calendar.DATE) + 7);
        bindDayView(wednesdayView, wednesdayCalendar, 1);
        thursdayCalendar.set(thursdayCalendar.get(Calendar.YEAR), thursdayCalendar.get(Calendar.MONTH), thursdayCalendar.get(Calendar.DATE) + 7);
        bindDayView(thursdayView, thursdayCalendar, 1);
        fridayCalendar.set(fridayCalendar.get(Calendar.YEAR), fridayCalendar.get(Calendar.MONTH), fridayCalendar.get(Calendar.DATE) + 7);
        bindDayView(fridayView, fridayCalendar, 1);
        saturdayCalendar.set(saturdayCalendar.get(Calendar.YEAR), saturdayCalendar.get(Calendar.MONTH), saturdayCalendar.get(Calendar.DATE) + 7);
        bindDayView(saturdayView, saturdayCalendar, 1);
        sundayCalendar.set(sundayCalendar.get(Calendar.YEAR), sundayCalendar.get(Calendar.MONTH), sundayCalendar.get(Calendar.DATE) + 7);
        bindDayView(sundayView, sundayCalendar, 1);
    }

    // --- Swipe to previous week ---
    private void goBackOneWeek() {
        // Mirrors advanceOneWeek and rolls back across month starts the same way: 3 March minus 7
        // gives 24 February in a non-leap year. The highlight is cleared just as a forward swipe
        // clears it.
        mondayCalendar.set(mondayCalendar.get(Calendar.YEAR), mondayCalendar.get(Calendar.MONTH), mondayCalendar.get(Calendar.DATE) - 7);
        bindDayView(mondayView, mondayCalendar, 1);
        tuesdayCalendar.set(tuesdayCalendar.get(Calendar.YEAR), tuesdayCalendar.get(Calendar.MONTH), tuesdayCalendar.get(Calendar.DATE) - 7);
        bindDayView(tuesdayView, tuesdayCalendar, 1);
        wednesdayCalendar.set(wednesdayCalendar.get(Calendar.YEAR), wednesdayCalendar.get(Calendar.MONTH), wednesdayCalendar.get(Calendar.DATE) - 7);
        bindDayView(wednesdayView, wednesdayCalendar, 1);
        thursdayCalendar.set(thursdayCalendar.get(Calendar.YEAR), thursdayCalendar.get(Calendar.MONTH), thursdayCalendar.get(Calendar.DATE) - 7);
        bindDayView(thursdayView, thursdayCalendar, 1);
        fridayCalendar.set(fridayCalendar.get(Calendar.YEAR), fridayCalendar.get(Calendar.MONTH), fridayCalendar.get(Calendar.DATE) - 7);
        bindDayView(fridayView, fridayCalendar, 1);
        saturdayCalendar.set(saturdayCalendar.get(Calendar.YEAR), saturdayCalendar.get(Calendar.MONTH), saturdayCalendar.get(Calendar.DATE) - 7);
        bindDayView(saturdayView, saturdayCalendar, 1);
        sundayCalendar.set(sundayCalendar.get(Calendar.YEAR), sundayCalendar.get(Calendar.MONTH), sundayCalendar.get(Calendar.DATE) - 7);
        bindDayView(sundayView, sundayCalendar, 1);
    }

    // --- Initialize UI components ---
    private void initViews() {
        // setContentView must come first, because every lookup below reads from this layout and
        // the later methods use the fields assigned here.
        setContentView(R.layout.activity_detail_day);

        // Title header
        titleView = (TextViewWithFontBold) findViewById(R.id.titleHeader);
        titleView.setTextColor(getResources().getColor(R.color.text_color_header));

        // Back button
        LinearLayout backButton = (LinearLayout) findViewById(R.id.llbtnLeft);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Add event button
        addButton = (ImageView) findViewById(R.id.btnRight);
        // The header's right button is shown here as the create-event button, and
        // setAddEventListeners attaches its click handler.
        addButton.setVisibility(View.VISIBLE);
        addButton.setImageResource(R.drawable.btn_creat_event);

        // Main calendar layout and day views
        mondayView = (RelativeLayout) findViewById(R.id.monday);
        tuesdayView = (RelativeLayout) findViewById(R.id.tuesday);
        wednesdayView = (RelativeLayout) findViewById(R.id.wednesday);
        thursdayView = (RelativeLayout) findViewById(R.id.thursday);
        fridayView = (RelativeLayout) findViewById(R.id.friday);
        saturdayView = (RelativeLayout) findViewById(R.id.saturday);
        sundayView = (RelativeLayout) findViewById(R.id.sunday);

        // Store day views
        dayViews = new ArrayList<>();
        dayViews.add(mondayView);
        dayViews.add(tuesdayView);
        dayViews.add(wednesdayView);
        dayViews.add(thursdayView);
        dayViews.add(fridayView);
        dayViews.add(saturdayView);
        dayViews.add(sundayView);

        // Event list
        eventList = (ListView) findViewById(R.id.listEvent);
        eventList.requestLayout();

        // Lunar date views
        lunarDayNameView = (TextViewWithFontPink) findViewById(R.id.lunarNameDay);
        lunarDayNameView.setTextColor(getResources().getColor(R.color.wallet_link_text_light));
        lunarMonthNameView = (TextViewWithFontPink) findViewById(R.id.lunarNameMonth);
        lunarMonthNameView.setTextColor(getResources().getColor(R.color.wallet_link_text_light));
        lunarYearNameView = (TextViewWithFontPink) findViewById(R.id.lunarNameYear);
        lunarYearNameView.setTextColor(getResources().getColor(R.color.wallet_link_text_light));

        // Additional info views
        ecliptricHourView = (TextViewWithFontNormal) findViewById(R.id.ecliptricHour);
        solarTermView = (TextViewWithFontBold) findViewById(R.id.tietkhi);
        departureView = (TextViewWithFontBold) findViewById(R.id.xuathanh);
        starInfoView = (TextViewWithFontBold) findViewById(R.id.starInfo);
        star28InfoView = (TextViewWithFontBold) findViewById(R.id.star28Info);
        star28InfoThoView = (TextViewWithFontBold) findViewById(R.id.star28InfoTho);
    }

    // --- Bind data to a day view ---
    private void bindDayView(View dayView, Calendar calendar, int selected) {
        LunarDate lunarDate = null;
        try {
            // Calendar months are 0-based, so 1 is added before the conversion to a lunar date.
            lunarDate = LunarDate.solarToLunar(new LunarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Highlight the selected day
        if (selected == 0) {
            dayView.setBackground(getResources().getDrawable(R.drawable.background_line_select));
        } else {
            dayView.setBackground(getResources().getDrawable(R.drawable.background_line));
        }

        // Special day indicator
        ImageView typeIcon = (ImageView) dayView.findViewById(R.id.typeDay);
        // The day type comes from the day's ganzhi text and the lunar month. A value of 0 hides
        // the icon, while 1 and 2 each show one of two marker images. Any other value leaves the
        // icon as it was.
        int dayType = Almanac.getDayType(lunarDate.getDayGanzhi(), lunarDate.getMonth());
        if (dayType == 0) {
            typeIcon.setVisibility(View.GONE);
        } else if (dayType == 1) {
            typeIcon.setVisibility(View.VISIBLE);
            typeIcon.setImageResource(R.drawable.bg_hoangdao);
        } else if (dayType == 2) {
            typeIcon.setImageResource(R.drawable.bg_hacdao);
            typeIcon.setVisibility(View.VISIBLE);
        }

        // Solar date number
        TextViewWithFontBold solarDayNumber = (TextViewWithFontBold) dayView.findViewById(R.id.solarDay);
        solarDayNumber.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");
        // setTextSize with a bare float is measured in sp.
        solarDayNumber.setTextSize(18);

        // Lunar date number
        TextViewWithFontNormal lunarDayNumber = (TextViewWithFontNormal) dayView.findViewById(R.id.lunarDay);
        // On the first day of a lunar month the month number is appended, so lunar day 1 of month
        // 8 shows 1/8. Other days show only the day number.
        if (lunarDate.getDay() == 1) {
            lunarDayNumber.setText(lunarDate.getDay() + "/" + lunarDate.getMonth());
        } else {
            lunarDayNumber.setText(lunarDate.getDay() + "");
        }

        // Red text for Sunday
        if (dayView == sundayView) {
            solarDayNumber.setTextColor(getResources().getColor(R.color.red));
            lunarDayNumber.setTextColor(getResources().getColor(R.color.red));
        }
    }

    // --- Read day, month, year from intent and setup selected date ---
    private void readIntent() {
        // Missing extras fall back to 1, which gives 1 January of year 1.
        day = getIntent().getIntExtra(EXTRA_DAY, 1);
        month = getIntent().getIntExtra(EXTRA_MONTH, 1);
        year = getIntent().getIntExtra(EXTRA_YEAR, 1);
        // Only year, month and day are set, so the time of day stays at the moment getInstance
        // ran. loadEvents later compares this full timestamp against each event's bounds.
        selectedDate = Calendar.getInstance(new Locale("vi"));
        selectedDate.set(Calendar.YEAR, year);
        selectedDate.set(Calendar.MONTH, month - 1);
        selectedDate.set(Calendar.DAY_OF_MONTH, day);
        almanac = new Almanac(getApplicationContext());
    }

    // --- Set click listeners for each day ---
    private void setDayClickListeners() {
        // Each handler reads its Calendar field at tap time, so it sees the objects setupWeek
        // created most recently, including any week shift since then. A tap changes only the panel
        // and the highlight, never selectedDate.
        mondayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDay(mondayCalendar);
                highlightDay(mondayView);
            }
        });
        tuesdayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDay(tuesdayCalendar);
                highlightDay(tuesdayView);
            }
        });
        wednesdayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDay(wednesdayCalendar);
                highlightDay(wednesdayView);
            }
        });
        thursdayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDay(thursdayCalendar);
                highlightDay(thursdayView);
            }
        });
        fridayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDay(fridayCalendar);
                highlightDay(fridayView);
            }
        });
        saturdayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDay(saturdayCalendar);
                highlightDay(saturdayView);
            }
        });
        sundayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDay(sundayCalendar);
                highlightDay(sundayView);
            }
        });
    }

    // --- Initialize all weekdays for the current week ---
    private void setupWeek() {
        // Fresh Calendar objects are created on each call, replacing any that swipes had shifted.
        // Because the tap listeners read the fields at tap time, they pick these new objects up.
        mondayCalendar = Calendar.getInstance(new Locale("vi"));
        tuesdayCalendar = Calendar.getInstance(new Locale("vi"));
        wednesdayCalendar = Calendar.getInstance(new Locale("vi"));
        thursdayCalendar = Calendar.getInstance(new Locale("vi"));
        fridayCalendar = Calendar.getInstance(new Locale("vi"));
        saturdayCalendar = Calendar.getInstance(new Locale("vi"));
        sundayCalendar = Calendar.getInstance(new Locale("vi"));

        mondayCalendar.set(year, month - 1, day);
        tuesdayCalendar.set(year, month - 1, day);
        wednesdayCalendar.set(year, month - 1, day);
        thursdayCalendar.set(year, month - 1, day);
        fridayCalendar.set(year, month - 1, day);
        saturdayCalendar.set(year, month - 1, day);
        sundayCalendar.set(year, month - 1, day);

        // Calendar numbers Sunday as 1 and Monday to Saturday as 2 to 7. Moving Sunday to 8 makes
        // it the last day of a Monday-first week.
        int dayOfWeek = selectedDate.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == Calendar.SUNDAY) {
            dayOfWeek += 7;
        }

        // Each offset is the weekday constant minus the chosen weekday. For a chosen Wednesday
        // (4), Monday gets 2 - 4 = -2 and Saturday gets 7 - 4 = 3; for a chosen Sunday (8), Monday
        // gets 2 - 8 = -6. The offset doubles as the selected flag, so only the cell with offset 0
        // is highlighted.
        int diffMonday = Calendar.MONDAY - dayOfWeek;
        mondayCalendar.set(mondayCalendar.get(Calendar.YEAR), mondayCalendar.get(Calendar.MONTH), mondayCalendar.get(Calendar.DATE) + diffMonday);
        bindDayView(mondayView, mondayCalendar, diffMonday);

        int diffTuesday = Calendar.TUESDAY - dayOfWeek;
        tuesdayCalendar.set(tuesdayCalendar.get(Calendar.YEAR), tuesdayCalendar.get(Calendar.MONTH), tuesdayCalendar.get(Calendar.DATE) + diffTuesday);
        bindDayView(tuesdayView, tuesdayCalendar, diffTuesday);

        int diffWednesday = Calendar.WEDNESDAY - dayOfWeek;
        wednesdayCalendar.set(wednesdayCalendar.get(Calendar.YEAR), wednesdayCalendar.get(Calendar.MONTH), wednesdayCalendar.get(Calendar.DATE) + diffWednesday);
        bindDayView(wednesdayView, wednesdayCalendar, diffWednesday);

        int diffThursday = Calendar.THURSDAY - dayOfWeek;
        thursdayCalendar.set(thursdayCalendar.get(Calendar.YEAR), thursdayCalendar.get(Calendar.MONTH), thursdayCalendar.get(Calendar.DATE) + diffThursday);
        bindDayView(thursdayView, thursdayCalendar, diffThursday);

        int diffFriday = Calendar.FRIDAY - dayOfWeek;
        fridayCalendar.set(fridayCalendar.get(Calendar.YEAR), fridayCalendar.get(Calendar.MONTH), fridayCalendar.get(Calendar.DATE) + diffFriday);
        bindDayView(fridayView, fridayCalendar, diffFriday);

        int diffSaturday = Calendar.SATURDAY - dayOfWeek;
        saturdayCalendar.set(saturdayCalendar.get(Calendar.YEAR), saturdayCalendar.get(Calendar.MONTH), saturdayCalendar.get(Calendar.DATE) + diffSaturday);
        bindDayView(saturdayView, saturdayCalendar, diffSaturday);

        // SUNDAY is 1, so 7 is added to place Sunday after Saturday. A chosen Wednesday gives 1 -
        // 4 + 7 = 4, and a chosen Sunday gives 1 - 8 + 7 = 0, which highlights the Sunday cell.
        int diffSunday = Calendar.SUNDAY - dayOfWeek + 7;
        sundayCalendar.set(sundayCalendar.get(Calendar.YEAR), sundayCalendar.get(Calendar.MONTH), sundayCalendar.get(Calendar.DATE) + diffSunday);
        bindDayView(sundayView, sundayCalendar, diffSunday);
    }

    // --- Highlight the selected day ---
    private void highlightDay(View selectedDay) {
        // Only the cell matched by reference gets the select background, and every other cell is
        // reset, which replaces any highlight setupWeek drew.
        for (View dayView : dayViews) {
            if (selectedDay == dayView) {
                dayView.setBackground(getResources().getDrawable(R.drawable.background_line_select));
            } else {
                dayView.setBackground(getResources().getDrawable(R.drawable.background_line));
            }
        }
    }

    // --- Load events for a specific day ---
    private void loadEvents(Calendar currentDate) {
        // The list is cleared in place, and the previous adapter shares it. The container is
        // hidden first and shown again only when at least one event matches, so a day with no
        // events shows no list.
        events.clear();
        LinearLayout eventContainer = (LinearLayout) findViewById(R.id.llEvent);
        eventContainer.setVisibility(View.GONE);

        EventDatabaseHelper eventDb = EventDatabaseHelper.getInstance();

        // If the database cannot be opened, no events are collected and the container stays
        // hidden.
        if (eventDb.openDatabase()) {
            for (Reminder event : eventDb.getAllEvents()) {
                String solarDateRaw = event.getSolarStartDate();
                String endDateRaw = event.getSolarEndDate();

                // Stored dates are split on slashes as day/month/year with a 1-based month, so
                // month 8 becomes Calendar month 7 in the set call below.
                String[] solarDateParts = solarDateRaw.split("/");
                int solarDay = Integer.valueOf(solarDateParts[0]);
                int solarMonth = Integer.valueOf(solarDateParts[1]);
                int solarYear = Integer.valueOf(solarDateParts[2]);

                Calendar startDate = Calendar.getInstance(new Locale("vi"));
                Calendar endDate = Calendar.getInstance(new Locale("vi"));
                startDate.set(solarYear, solarMonth - 1, solarDay, 0, 0);
                String[] endDateParts = endDateRaw.split("/");
                int endDay = Integer.valueOf(endDateParts[0]);
                int endMonth = Integer.valueOf(endDateParts[1]);
                int endYear = Integer.valueOf(endDateParts[2]);
                // The end bound is 23:59 on the solar end date. For example, a start of 5/3 and an
                // end of 7/3 in one year match days 5 to 7 of March.
                endDate.set(endYear, endMonth - 1, endDay, 23, 59);
                // Both bounds are inclusive: an event counts for the day when the day's timestamp
                // lies between start and end.
                if (currentDate.getTimeInMillis() >= startDate.getTimeInMillis() && currentDate.getTimeInMillis() <= endDate.getTimeInMillis()) {
                    events.add(event);
                }
            }
        }
        if (events.size() > 0) {
            eventContainer.setVisibility(View.VISIBLE);
            // A new adapter wraps the events list each time. The item click handler reads the same
            // list, so adapter positions line up with it.
            eventAdapter = new EventAdapter(getApplicationContext(), events);
            eventList.setAdapter(eventAdapter);
            // The height is sized after the adapter is set, so it works from the matched rows.
            AppUtils.setListViewHeightToContent(eventList);
        }
    }

    // --- Show info for selected day ---
    private void showDay(Calendar calendar) {
        try {
            // Every field is filled inside one try block. If a step throws, the remaining steps,
            // including loadEvents, are skipped and those views keep their previous text.
            LunarDate lunarDate = LunarDate.solarToLunar(new LunarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
            titleView.setText(calendar.get(Calendar.DAY_OF_MONTH) + " - " + (calendar.get(Calendar.MONTH) + 1) + " - " + calendar.get(Calendar.YEAR));
            // Each of the three ganzhi strings is uppercased, and its first 5, 6 or 4 characters
            // are dropped before display.
            lunarDayNameView.setText(lunarDate.getDayGanzhi().toUpperCase().substring(5));
            lunarMonthNameView.setText(lunarDate.getMonthGanzhi().toUpperCase().substring(6));
            lunarYearNameView.setText(lunarDate.getYearGanzhi().toUpperCase().substring(4));
            // The day ganzhi is split on spaces. Part 2 picks the hour text and part 1 the
            // departure text, so the string must hold at least three space-separated parts.
            String[] ganzhiParts = lunarDate.getDayGanzhi().split(" ");
            ecliptricHourView.setText(Html.fromHtml("<center>" + almanac.getHourName(ganzhiParts[2]) + "</center>"));
            // The solar term and star texts are looked up from the solar day, 1-based month and
            // year, not from the lunar date.
            solarTermView.setText(almanac.getSolarTermName(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR)));
            departureView.setText(almanac.getDepartureName(ganzhiParts[1]));
            starInfoView.setText(Html.fromHtml(almanac.getStarInfoText(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR))));
            StarInfo starInfo = new StarInfo(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR), getApplicationContext());
            // getStarIndex is 1-based while the star and poem lists are 0-based, so index 1 reads
            // element 0. Both lists are read at the same index.
            int starIndex = starInfo.getStarIndex() - 1;
            star28InfoView.setText(Html.fromHtml(starInfo.getStars().get(starIndex) + "<br><br>"));
            star28InfoThoView.setText(Html.fromHtml(starInfo.getPoems().get(starIndex)));
            // Events load last, for the same Calendar that the panel shows.
            loadEvents(calendar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // --- Set up add/edit event listeners ---
    private void setAddEventListeners() {
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creating an event goes through EventTypeDialog rather than opening the editor
                // directly.
                final EventTypeDialog eventTypeDialog = new EventTypeDialog(DayDetailActivity.this);
                eventTypeDialog.show();
            }
        });
        eventList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The event at the tapped position is sent on as a Parcelable.
                Intent intent = new Intent(getApplicationContext(), AddEventActivity.class);
                intent.putExtra("ID_ADD_OR_EDIT", 1);
                intent.putExtra("ID_EVENTOBJECT", events.get(position));
                startActivity(intent);
            }
        });
    }

    // --- Handle touch events for swipe gesture ---
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touches whose y lies below the title view's bottom edge feed the swipe detector.
        // Every event still goes to super, so taps on cells and on the list work as usual.
        if (ev.getY() > titleView.getBottom()) {
            swipeListener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    // --- Activity lifecycle: onCreate ---
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which initViews calls, or
        // Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The swipe listener must exist before any touch reaches dispatchTouchEvent. initViews
        // fills the view fields everything else uses, and readIntent sets selectedDate, the date
        // numbers and almanac, which showDay and setupWeek then read.
        swipeListener = new WeekSwipeListener();
        initViews();
        setAddEventListeners();
        readIntent();
        showDay(selectedDate);
        setupWeek();
        setDayClickListeners();
    }

    // --- Activity lifecycle: onResume ---
    @Override
    protected void onResume() {
        super.onResume();
        // onResume always follows onCreate, so at start the panel and week are drawn twice. After
        // that, each resume resets them to the intent date, drops any tapped day or swipe, and
        // reloads events from the database.
        showDay(selectedDate);
        setupWeek();
    }

    // --- Custom event adapter for ListView ---
    public class EventAdapter extends ArrayAdapter<Reminder> {
        /**
         * Keeps a reference to the list passed in, which is the activity's events list, and the
         * context used to inflate rows.
         */
        ArrayList<Reminder> events;
        Context context;

        public EventAdapter(Context context, ArrayList<Reminder> objects) {
            super(context, android.R.layout.simple_list_item_1, objects);
            this.events = objects;
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EventViewHolder holder;
            // Recycled rows carry their holder in the view tag, while new rows are inflated from
            // item_event and tagged. This way the eventName lookup runs once per row view.
            if (convertView != null) {
                holder = (EventViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.item_event, parent, false);
                holder = new EventViewHolder(convertView);
                convertView.setTag(holder);
            }
            holder.bindView(this.context, this.events.get(position));
            return convertView;
        }
    }

    // --- ViewHolder for event item ---
    public static class EventViewHolder {
        TextViewWithFontBold nameView;

        EventViewHolder(View rootView) {
            this.nameView = (TextViewWithFontBold) rootView.findViewById(R.id.eventName);
        }

        void bindView(Context context, Reminder eventObject) {
            this.nameView.setText(eventObject.getEventName());
            // Categories 0, 1 and 2 each set a different left icon. Any other value sets none, so
            // a recycled row keeps whatever icon it had.
            if (eventObject.getCategory() == 0) {
                this.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mh_icon, 0, 0, 0);
            } else if (eventObject.getCategory() == 1) {
                this.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mh_icon_plus, 0, 0, 0);
            } else if (eventObject.getCategory() == 2) {
                this.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mh_icon_khung, 0, 0, 0);
            }
        }
    }

    // --- Inner class for swipe gesture listener ---
    private class WeekSwipeListener extends SwipeGestureDetector {
        @Override
        public void onSwipeLeft() {
            // Swiping left moves the strip to the following week and swiping right to the previous
            // one. Only the strip changes, not the detail panel.
            advanceOneWeek();
        }

        @Override
        public void onSwipeRight() {
            goBackOneWeek();
        }
    }
}
