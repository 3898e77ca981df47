/*
 * Shows one selected day on screen: the solar day drawn as image digits, the lunar day, month and
 * stem-branch names, the lucky-hour text, a day-type icon, a lunar festival label, up to three
 * stored reminders, a random quote and a random background. The shared Calendar selectedDate is
 * the single source of the shown day; swipes, the today button and the day picker change it and
 * then call updateDisplay, which reads it back into every view. handleTouch passes touch events to
 * a DaySwipeListener, whose four callbacks move by a day or a month. onCreateView must bind the
 * views before listeners or updateDisplay touch them, and onStart and onStop register and release
 * a minute-tick receiver that refreshes the clock.
 */
package com.zendaro.lichviet.lichvannien.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zendaro.lichviet.lichvannien.AppApplication;
import com.zendaro.lichviet.lichvannien.R;
import com.zendaro.lichviet.lichvannien.database.DataBaseHelper;
import com.zendaro.lichviet.lichvannien.database.EventDatabaseHelper;
import com.zendaro.lichviet.lichvannien.model.Reminder;
import com.zendaro.lichviet.lichvannien.model.Quote;
import com.zendaro.lichviet.lichvannien.lunar.Almanac;
import com.zendaro.lichviet.lichvannien.lunar.AppUtils;
import com.zendaro.lichviet.lichvannien.lunar.LunarDate;
import com.zendaro.lichviet.lichvannien.view.SwipeGestureDetector;
import com.zendaro.lichviet.lichvannien.view.TextViewWithFontBold;
import com.zendaro.lichviet.lichvannien.view.customview.OutlineTextViewRobotoMedium;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Daily calendar fragment - displays a single day with hourly fortune,
 * lunar date, and day type indicators.
 */
public class DailyCalendarFragment extends Fragment {

    // Key used to decode the encrypted background images in assets
    public static String DECRYPT_KEY = "ASSET_DECRYPT_KEY_PLACEHOLDER";

    /**
     * Touch mode read only by handleTouch: value 2 keeps ACTION_DOWN above the bottom panel away
     * from the swipe detector, and value 1 lets a qualifying ACTION_UP reach it.
     */
    private int mode = 1;
    private LinearLayout btnLeft;
    private SwipeGestureDetector swipeDetector;
    /**
     * The day being shown. Navigation edits this Calendar in place, while the today button and the
     * day picker replace it with a new instance; openDayDetail reads it when opening the detail
     * screen.
     */
    private Calendar selectedDate;
    private RelativeLayout bottomCol;
    private LinearLayout calendar;
    private LinearLayout lunarDetail;
    private LinearLayout main;
    private OutlineTextViewRobotoMedium quoting, author;
    private TextViewWithFontBold day, month, hour, lunarHour, lunarDay, lunarMonth, lunarYear,
            titleMonth, event1, event2, event3, weekday, titleHeader, specialDay;
    private LinearLayout llQuoting;
    private BroadcastReceiver timeTickReceiver;
    private ImageView imageDay1, shadow1, imageDay2, shadow2;
    private ImageView typeDay;
    /**
     * Set on an ACTION_DOWN that was not passed to the swipe detector and cleared on every
     * ACTION_UP, so handleTouch can tell whether the current gesture began on the bottom panel.
     */
    private boolean isTouching;

    /**
     * Copies the whole stream into memory in chunks of up to 16384 bytes until read returns -1; a
     * 40000-byte asset takes at least three reads. The stream is not closed here, so the caller
     * owns it. Returns null when any read throws IOException.
     */
    public static byte[] readStream(InputStream is) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        int i;
        try {
            byte[] data = new byte[16384];

            while ((i = is.read(data, 0, data.length)) != -1) {
                bo.write(data, 0, i);
            }

            bo.flush();

            return bo.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void loadBackground() {
        Random random = new Random();
        // nextInt(37) yields 0 to 36, so the asset names built below run from source1 to source37.
        int imgIndex = random.nextInt(37);
        try {
            // Recycles any cached drawing bitmap of main that is not already recycled before a new
            // background replaces it.
            if (main.getDrawingCache() != null && !main.getDrawingCache().isRecycled()) {
                main.getDrawingCache().recycle();
            }
            InputStream is;
            // The first 13 images are stored encrypted, the rest as plain PNG
            if (imgIndex < 13) {
                is = getResources().getAssets().open("scr/source" + (imgIndex + 1));
                // The raw bytes go through AppUtils.xorBytes with DECRYPT_KEY before BitmapFactory
                // can decode them; ARGB_8888 with dithering asks for a full-colour bitmap.
                byte[] bytes = AppUtils.xorBytes(readStream(is), DECRYPT_KEY);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inDither = true;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

                main.setBackground(new BitmapDrawable(getResources(), bitmap));
            } else {
                is = getResources().getAssets().open("scr/source" + (imgIndex + 1) + ".png");
                // Images from index 13 upward are decoded straight from the PNG stream without the
                // byte conversion.
                main.setBackground(Drawable.createFromStream(is, null));
            }
            // When opening or reading the asset throws IOException, the catch below only logs the
            // error and main keeps its previous background.
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps forward one month and keeps the day of month where possible. The day is set to 1
     * before the month changes, so getActualMaximum reads the length of the target month. For
     * example, the 31st moving into a 30-day month lands on the 30th. A month index of 11 plus one
     * rolls into January of the next year through the lenient Calendar.
     */
    private void showNextMonth() {
        int selectedDay = selectedDate.get(Calendar.DAY_OF_MONTH);
        selectedDate.set(Calendar.YEAR, selectedDate.get(Calendar.YEAR));
        selectedDate.set(Calendar.MONTH, selectedDate.get(Calendar.MONTH) + 1);
        selectedDate.set(Calendar.DAY_OF_MONTH, 1);
        final int maxDayOfNextMonth = selectedDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (selectedDay > maxDayOfNextMonth) {
            selectedDate.set(Calendar.DAY_OF_MONTH, maxDayOfNextMonth);
        } else {
            selectedDate.set(Calendar.DAY_OF_MONTH, selectedDay);
        }
        // Refreshes the views, quote and background for the new date, then slides the calendar in
        // from the top to match a downward swipe.
        updateDisplay(selectedDate);
        loadQuotes();
        loadBackground();
        calendar.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.calendar_slide_in_top));
    }

    private void showNextDay() {
        // Adding 1 to the day relies on lenient Calendar rollover: the last day of a month becomes
        // day 1 of the next month, and the last day of December becomes the first day of the next
        // year.
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH) + 1);
        updateDisplay(selectedDate);
        loadQuotes();
        loadBackground();
        calendar.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.calendar_slide_in_right));
    }

    private void showPreviousDay() {
        // Subtracting 1 rolls back the same way, so day 1 of a month becomes the last day of the
        // previous month.
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH) - 1);
        updateDisplay(selectedDate);
        loadQuotes();
        loadBackground();
        calendar.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.calendar_slide_in_left));
    }

    /**
     * Mirror of showNextMonth: the day is reset to 1 before the month is decremented, then clamped
     * to the length of the earlier month. A month index of 0 minus one becomes December of the
     * previous year.
     */
    private void showPreviousMonth() {
        int selectedDay = selectedDate.get(Calendar.DAY_OF_MONTH);
        selectedDate.set(Calendar.YEAR, selectedDate.get(Calendar.YEAR));
        selectedDate.set(Calendar.MONTH, selectedDate.get(Calendar.MONTH) - 1);
        selectedDate.set(Calendar.DAY_OF_MONTH, 1);
        final int maxDayOfPreviousMonth = selectedDate.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (selectedDay > maxDayOfPreviousMonth) {
            selectedDate.set(Calendar.DAY_OF_MONTH, maxDayOfPreviousMonth);
        } else {
            selectedDate.set(Calendar.DAY_OF_MONTH, selectedDay);
        }
        updateDisplay(selectedDate);
        loadQuotes();
        loadBackground();
        calendar.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.calendar_slide_in_bottom));
    }

    /**
     * Hides all three slots first, so a date with fewer events does not keep labels from the
     * previous date. Both stored dates are parsed as day/month/year split on "/": index 2 is the
     * year, index 1 the 1-based month (hence -1), and index 0 the day. A reminder matches when date
     * lies from 00:00 of its solar start date through 23:59 of its solar end date, with both bounds
     * inclusive. At most the first three matches are shown, in list order. If the database does
     * not open, all slots stay hidden.
     */
    private void loadEvents(Calendar date, LunarDate lunarDate) {
        // loadEvents works from whatever date it is given. updateDisplay passes the selected date,
        // including its hour and minute, so the inclusive 00:00 to 23:59 window decides whether a
        // reminder matches.
        event1.setVisibility(View.GONE);
        event2.setVisibility(View.GONE);
        event3.setVisibility(View.GONE);
        String startDate, endDate;
        EventDatabaseHelper eventDatabase = EventDatabaseHelper.getInstance();
        if (eventDatabase.openDatabase()) {
            List<Reminder> todayEvent = new ArrayList<>();
            for (Reminder reminder : eventDatabase.getAllEvents()) {
                startDate = reminder.getSolarStartDate();
                endDate = reminder.getSolarEndDate();
                String[] startDateParts = startDate.split("/");
                Calendar eventStart = Calendar.getInstance(new Locale("vi"));
                Calendar eventEnd = Calendar.getInstance(new Locale("vi"));
                eventStart.set(
                        Integer.valueOf(startDateParts[2]),
                        Integer.valueOf(startDateParts[1]) - 1,
                        Integer.valueOf(startDateParts[0]),
                        0,
                        0);
                String[] endDateParts = endDate.split("/");
                eventEnd.set(
                        Integer.valueOf(endDateParts[2]),
                        Integer.valueOf(endDateParts[1]) - 1,
                        Integer.valueOf(endDateParts[0]),
                        23,
                        59);
                if (date.getTimeInMillis() >= eventStart.getTimeInMillis()) {
                    if (date.getTimeInMillis() <= eventEnd.getTimeInMillis()) {
                        todayEvent.add(reminder);
                    }
                }
            }
            // Extra matches past the third are collected but not shown; slots beyond the match
            // count stay GONE from the reset above.
            if (todayEvent.size() == 1) {
                bindEvent(event1, todayEvent.get(0));

            } else if (todayEvent.size() == 2) {
                bindEvent(event1, todayEvent.get(0));
                bindEvent(event2, todayEvent.get(1));
            } else if (todayEvent.size() >= 3) {
                bindEvent(event1, todayEvent.get(0));
                bindEvent(event2, todayEvent.get(1));
                bindEvent(event3, todayEvent.get(2));
            }
        }

    }

    /**
     * Formats the current wall-clock time as 24-hour HH:mm, so a quarter past two in the afternoon
     * shows 14:15. It does not depend on the selected date.
     */
    private void updateClock() {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        String time = df.format(new Date());
        hour.setText(time);
    }

    /**
     * Must run after initViews, because every listener here is attached to a view field that
     * initViews fills.
     */
    private void setupListeners(View view) {
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps back to the current moment with a new Calendar. updateDisplay then hides
                // this button again, because the shown date is today.
                selectedDate = Calendar.getInstance(new Locale("vi"));
                updateDisplay(selectedDate);
            }
        });
        LinearLayout llbtnRight = (LinearLayout) view.findViewById(R.id.llbtnRight);
        llbtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right header button opens EventTypeDialog. This fragment does not read its
                // result; reminders added there show up on a later updateDisplay through
                // loadEvents.
                final EventTypeDialog eventTypeDialog = new EventTypeDialog(getContext());
                eventTypeDialog.show();
            }
        });
        // Taps on the lunar panel and on either solar digit image all open the same detail screen
        // for selectedDate.
        lunarDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDayDetail();
            }
        });
        weekday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        llQuoting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        imageDay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDayDetail();
            }
        });
        imageDay2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDayDetail();
            }
        });

        event1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        event2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        event3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        specialDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Only the lunar day and month are compared, and the first matching branch wins. The named
     * festivals are checked before the generic day-15 and day-1 rules, so lunar 15/1 shows Tết
     * Nguyên Tiêu and 1/1 shows the New Year text instead of Ngày Rằm or Ngày mùng một. Any other
     * day hides the label.
     */
    private void showSpecialDay(LunarDate lunarDate) {
        if (lunarDate.getDay() == 15 && lunarDate.getMonth() == 1) {
            specialDay.setVisibility(View.VISIBLE);
            specialDay.setText("Tết Nguyên Tiêu");
        } else if (lunarDate.getDay() == 15 && lunarDate.getMonth() == 8) {
            specialDay.setVisibility(View.VISIBLE);
            specialDay.setText("Tết Trung Thu");
        } else if (lunarDate.getDay() == 15 && lunarDate.getMonth() == 7) {
            specialDay.setVisibility(View.VISIBLE);
            specialDay.setText("Lễ Vu Lan");
        } else if (lunarDate.getDay() == 3 && lunarDate.getMonth() == 3) {
            specialDay.setVisibility(View.VISIBLE);
            specialDay.setText("Tết Hàn Thực");
        } else if (lunarDate.getDay() == 5 && lunarDate.getMonth() == 5) {
            specialDay.setVisibility(View.VISIBLE);
            specialDay.setText("Tết Đoan Ngọ");
        } else if (lunarDate.getDay() == 15 && lunarDate.getMonth() == 4) {
            specialDay.setVisibility(View.VISIBLE);
            specialDay.setText("Lễ Phật Đản");
        } else if (lunarDate.getDay() == 9 && lunarDate.getMonth() == 9) {
            specialDay.setVisibility(View.VISIBLE);
            specialDay.setText("Tết Trùng Cửu");
        } else if (lunarDate.getDay() == 15 && lunarDate.getMonth() == 10) {
            specialDay.setVisibility(View.VISIBLE);
            specialDay.setText("Tết Hạ Nguyên");
        } else if (lunarDate.getDay() == 1 && lunarDate.getMonth() == 1) {
            specialDay.setVisibility(View.VISIBLE);
            specialDay.setText("Mùng một Tết Nguyên Đán\nChúc Mừng Năm Mới");
        } else if (lunarDate.getDay() == 23 && lunarDate.getMonth() == 12) {
            specialDay.setVisibility(View.VISIBLE);
            specialDay.setText("Ông Táo chầu trời");
        } else if (lunarDate.getDay() == 10 && lunarDate.getMonth() == 3) {
            specialDay.setVisibility(View.VISIBLE);
            specialDay.setText("Giỗ tổ Hùng Vương");
        } else if (lunarDate.getDay() == 15) {
            specialDay.setVisibility(View.VISIBLE);
            specialDay.setText("Ngày Rằm");
        } else if (lunarDate.getDay() == 1) {
            specialDay.setVisibility(View.VISIBLE);
            specialDay.setText("Ngày mùng một");
        } else {
            specialDay.setVisibility(View.GONE);
        }
    }

    // =============================================
    // Navigate to DayDetailActivity
    // =============================================
    private void openDayDetail() {
        // Calendar months are 0-based, so the month extra is increased by one; the detail screen
        // receives a 1-based year, month and day.
        Intent intent = new Intent(getContext(), DayDetailActivity.class);
        intent.putExtra(DayDetailActivity.EXTRA_YEAR, selectedDate.get(Calendar.YEAR));
        intent.putExtra(DayDetailActivity.EXTRA_MONTH, selectedDate.get(Calendar.MONTH) + 1);
        intent.putExtra(DayDetailActivity.EXTRA_DAY, selectedDate.get(Calendar.DAY_OF_MONTH));
        startActivity(intent);
    }

    /**
     * Sets the reminder name, makes the slot visible and chooses a left icon from its category: 0,
     * 1 and 2 each map to one drawable. Any other category value leaves the left drawable as it
     * was.
     */
    private void bindEvent(TextView textView, Reminder reminder) {
        textView.setText(reminder.getEventName());
        textView.setVisibility(View.VISIBLE);
        if (reminder.getCategory() == 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lich, 0, 0, 0);
        } else if (reminder.getCategory() == 1) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.riu, 0, 0, 0);
        } else if (reminder.getCategory() == 2) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bnho, 0, 0, 0);
        }
    }

    /**
     * Binds every view field used later and applies fixed text colours. The header buttons are
     * made visible here, and updateDisplay may hide btnLeft again.
     */
    private void initViews(View view) {
        btnLeft = (LinearLayout) view.findViewById(R.id.llbtnLeft);
        btnLeft.setVisibility(View.VISIBLE);
        LinearLayout btnRight = (LinearLayout) view.findViewById(R.id.llbtnRight);
        btnRight.setVisibility(View.VISIBLE);
        LinearLayout llbtnMid = (LinearLayout) view.findViewById(R.id.llbtnMid);
        llbtnMid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker starts from the current selectedDate. The chosen Calendar replaces
                // the field itself, so later swipes edit the picker's instance in place.
                new SelectDayDialog(getContext(), selectedDate, new SelectDayDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(Calendar date) {
                        selectedDate = date;
                        updateDisplay(date);
                    }
                }).show();

            }
        });
        main = (LinearLayout) view.findViewById(R.id.main);
        llQuoting = (LinearLayout) view.findViewById(R.id.llQuoting);
        bottomCol = (RelativeLayout) view.findViewById(R.id.bottomCalendar);
        titleHeader = (TextViewWithFontBold) view.findViewById(R.id.titleHeader);

        ((TextViewWithFontBold) view.findViewById(R.id.titleHeader))
                .setTextColor(getResources().getColor(R.color.text_color_header));
        ((ImageView) view.findViewById(R.id.btnRight)).setImageResource(R.drawable.btn_creat_event);

        calendar = (LinearLayout) view.findViewById(R.id.calendar);
        lunarDetail = (LinearLayout) view.findViewById(R.id.lunarDetail);
        quoting = (OutlineTextViewRobotoMedium) view.findViewById(R.id.quoting);
        author = (OutlineTextViewRobotoMedium) view.findViewById(R.id.author);

        event1 = (TextViewWithFontBold) view.findViewById(R.id.event1);
        event2 = (TextViewWithFontBold) view.findViewById(R.id.event2);
        event3 = (TextViewWithFontBold) view.findViewById(R.id.event3);
        specialDay = (TextViewWithFontBold) view.findViewById(R.id.specialDay);
        specialDay.setTextColor(getResources().getColor(R.color.common_signin_btn_default_background));
        weekday = (TextViewWithFontBold) view.findViewById(R.id.weekday);
        imageDay1 = (ImageView) view.findViewById(R.id.imageDay1);
        imageDay2 = (ImageView) view.findViewById(R.id.imageDay2);
        shadow1 = (ImageView) view.findViewById(R.id.shadow1);
        shadow2 = (ImageView) view.findViewById(R.id.shadow2);
        titleMonth = (TextViewWithFontBold) view.findViewById(R.id.titleMonth);
        titleMonth.setTextColor(getResources().getColor(R.color.common_signin_btn_dark_text_default));
        month = (TextViewWithFontBold) view.findViewById(R.id.month);
        month.setTextColor(getResources().getColor(R.color.common_signin_btn_dark_text_default));
        day = (TextViewWithFontBold) view.findViewById(R.id.day);
        hour = (TextViewWithFontBold) view.findViewById(R.id.hour);
        lunarHour = (TextViewWithFontBold) view.findViewById(R.id.lunarHour);
        lunarDay = (TextViewWithFontBold) view.findViewById(R.id.lunarDay);
        lunarMonth = (TextViewWithFontBold) view.findViewById(R.id.lunarMonth);
        lunarYear = (TextViewWithFontBold) view.findViewById(R.id.lunarYear);
        typeDay = (ImageView) view.findViewById(R.id.typeDay);
        // Fills the hour view once at creation; the minute-tick receiver in onStart keeps it
        // current after that.
        updateClock();
    }

    /**
     * Passes some touches to the swipe detector and returns false on every path. An ACTION_DOWN at
     * or above the top of the bottom panel goes to the detector unless mode is 2, and returns
     * without setting isTouching. Any other ACTION_DOWN sets isTouching. An ACTION_UP goes to the
     * detector only in mode 1, strictly above the panel, and when isTouching is false. Every
     * ACTION_UP then clears isTouching. Other actions, such as ACTION_MOVE, are not passed on.
     */
    public boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touches above the bottom panel go straight to the swipe detector
                if (event.getY() <= bottomCol.getTop()) {
                    if (mode != 2) {
                        swipeDetector.onTouchEvent(event);
                        return false;
                    }
                }
                isTouching = true;
                break;
            case MotionEvent.ACTION_UP:
                if (mode == 1) {
                    if (event.getY() < bottomCol.getTop() && !isTouching) {
                        swipeDetector.onTouchEvent(event);
                    }
                }
                isTouching = false;
                break;
        }
        return false;
    }

    /**
     * Converts the solar date to a LunarDate and writes each view from it. Everything inside the
     * try is skipped past the first exception, which is only logged; the today check after the
     * catch still runs.
     */
    private void updateDisplay(Calendar date) {
        try {
            int solarDay = date.get(Calendar.DAY_OF_MONTH);
            int solarMonth = date.get(Calendar.MONTH) + 1;
            int solarYear = date.get(Calendar.YEAR);
            LunarDate lunarDate = new LunarDate(solarYear, solarMonth, solarDay);
            lunarDate = LunarDate.solarToLunar(lunarDate);
            loadBackground();
            titleHeader.setText("Tháng " + (date.get(Calendar.MONTH) + 1) + " - " + date.get(Calendar.YEAR));
            showSpecialDay(lunarDate);
            int dayOfWeekNumber = date.get(Calendar.DAY_OF_WEEK);
            // The string array is indexed directly by DAY_OF_WEEK, which runs from 1 for Sunday to
            // 7 for Saturday, so entry 0 is never read here.
            weekday.setText(getResources().getStringArray(R.array.array_thu)[dayOfWeekNumber]);
            // Sundays use the red digit images and the Sunday colours; every other weekday uses
            // the green digit images and the weekday colours.
            if (dayOfWeekNumber != Calendar.SUNDAY) {
                showDayDigits(date.get(Calendar.DAY_OF_MONTH), false);
                day.setTextColor(getResources().getColor(R.color.color_not_cn_so));
                weekday.setTextColor(getResources().getColor(R.color.color_not_cn_chu));
            } else {
                showDayDigits(date.get(Calendar.DAY_OF_MONTH), true);
                day.setTextColor(getResources().getColor(R.color.color_cn_so));
                weekday.setTextColor(getResources().getColor(R.color.color_cn_chu));
            }
            // The day text view holds the lunar day, while the solar day is shown by the digit
            // images set above.
            day.setText(String.format("%d", lunarDate.getDay()));
            // A leap lunar month (isLeapMonth() == 1) gets an N suffix, so leap month 4 shows as
            // 4N.
            month.setText(lunarDate.isLeapMonth() == 1 ? lunarDate.getMonth() + "N" : lunarDate.getMonth() + "");

            // 3- Can chi ngay, thang, nam
            lunarDay.setText(lunarDate.getDayGanzhi());
            lunarMonth.setText(lunarDate.getMonthGanzhi());
            lunarYear.setText(lunarDate.getYearGanzhi());
            // 4- Gio hoang Dao
            float time = (float) date.get(Calendar.HOUR_OF_DAY) + ((float) date.get(Calendar.MINUTE) / 60);
            // The hour value is fractional, so 14:30 becomes 14.5. The second space-separated word
            // of the day's stem-branch name is passed along with it.
            lunarHour.setText(LunarDate.getHourLuckText(getContext(),
                    lunarDate.getDayGanzhi().split(" ")[1], time));
            // 5- Tot xau
            int type = Almanac.getDayType(lunarDate.getDayGanzhi(), lunarDate.getMonth());
            // Day type 0 hides the icon, and types 1 and 2 show one of two drawables. Any other
            // value leaves the icon as the previous date left it.
            if (type == 0) {
                typeDay.setVisibility(View.GONE);
            } else if (type == 1) {
                typeDay.setVisibility(View.VISIBLE);
                typeDay.setImageResource(R.drawable.sao);

            } else if (type == 2) {
                typeDay.setImageResource(R.drawable.hungsu);
                typeDay.setVisibility(View.VISIBLE);
            }
            loadEvents(date, lunarDate);

        } catch (Exception e) {
            e.printStackTrace();
        }
        final Calendar today = Calendar.getInstance(new Locale("vi"));
        // Compares only year, month and day, so the today button is hidden whenever the shown day
        // is today, whatever its time of day.
        if ((date.get(Calendar.YEAR) == today.get(Calendar.YEAR)) &&
                (date.get(Calendar.MONTH) == today.get(Calendar.MONTH)) &&
                (date.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH))) {
            btnLeft.setVisibility(View.GONE);
        } else {
            btnLeft.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Splits the day of month into tens and ones digits: 7 gives 0 and 7, so only the second image
     * and its shadow are shown, while 23 gives 2 and 3, so both images are shown. Each digit is 0
     * to 9, because the day of month is 1 to 31.
     */
    private void showDayDigits(int day, boolean isSunday) {
        int num1 = 0;
        int num2;
        if (day < 10) {
            num2 = day;
        } else {
            num1 = day / 10;
            num2 = day % 10;
        }

        if (isSunday) {
            if (num1 == 0) {
                imageDay1.setVisibility(View.GONE);
                shadow1.setVisibility(View.GONE);
                imageDay2.setVisibility(View.VISIBLE);
                shadow2.setVisibility(View.VISIBLE);
                setRedDigit(imageDay2, num2);
            } else {
                shadow1.setVisibility(View.VISIBLE);
                shadow2.setVisibility(View.VISIBLE);
                imageDay1.setVisibility(View.VISIBLE);
                imageDay2.setVisibility(View.VISIBLE);
                setRedDigit(imageDay1, num1);
                setRedDigit(imageDay2, num2);
            }
        } else {
            if (num1 == 0) {
                shadow1.setVisibility(View.GONE);
                shadow2.setVisibility(View.VISIBLE);
                imageDay1.setVisibility(View.GONE);
                imageDay2.setVisibility(View.VISIBLE);
                setGreenDigit(imageDay2, num2);
            } else {
                shadow1.setVisibility(View.VISIBLE);
                shadow2.setVisibility(View.VISIBLE);
                imageDay1.setVisibility(View.VISIBLE);
                imageDay2.setVisibility(View.VISIBLE);
                setGreenDigit(imageDay1, num1);
                setGreenDigit(imageDay2, num2);
            }
        }
    }

    /**
     * categoryQuotes puts "Tất cả" at index 0, followed by the names from array_category_quote.
     * This lets the saved ID_SETTING_QUOTE value index it directly: 0 takes a random quote from
     * any category, and 2 looks up quotes under the second name in the array.
     */
    private void loadQuotes() {
        List<String> categoryQuotes = new ArrayList<>();
        categoryQuotes.add("Tất cả");
        String[] categoryNames = getResources().getStringArray(R.array.array_category_quote);
        for (String categoryName : categoryNames) {
            categoryQuotes.add(categoryName);
        }
        // get data from database
        Random random = new Random();
        DataBaseHelper db = DataBaseHelper.getInstance();
        if (db.openDatabase()) {
            int categoryID = AppApplication.prefs.getInt("ID_SETTING_QUOTE", 0);
            if (categoryID == 0) {
                Quote randomQuote = db.getRandomQuote();
                if (randomQuote != null) {
                    quoting.setText(Html.fromHtml(randomQuote.getText()));
                    String author = randomQuote.getAuthor();
                    // An empty author, or the literal text null in any letter case, is shown as
                    // "Sưu tầm".
                    if (author.length() == 0 || author.toLowerCase().equals("null")) {
                        author = "Sưu tầm";
                    }
                    this.author.setText(Html.fromHtml(author));
                }
            } else {
                List<Quote> quoting = db.getQuotesByCategory(
                        categoryQuotes.get(AppApplication.prefs.getInt("ID_SETTING_QUOTE", 0)));
                if (quoting != null) {
                    // One quote is picked at random from the category list; its text and author
                    // are rendered through Html.fromHtml like the random-quote branch.
                    int index = random.nextInt(quoting.size());
                    this.quoting.setText(Html.fromHtml(quoting.get(index).getText()));
                    String author = quoting.get(index).getAuthor();
                    if (author.length() == 0 || author.toLowerCase().equals("null")) {
                        author = "Sưu tầm";
                    }
                    this.author.setText(Html.fromHtml(author));
                }
            }
        }
    }

    /**
     * Maps one digit, 0 to 9, to its green image; any other value leaves the image unchanged. The
     * red variant below has the same mapping.
     */
    private void setGreenDigit(ImageView imageView, int digit) {
        switch (digit) {
            case 0:
                imageView.setImageResource(R.drawable.xanh0);
                break;

            case 1:
                imageView.setImageResource(R.drawable.xanh1);
                break;

            case 2:
                imageView.setImageResource(R.drawable.xanh2);
                break;

            case 3:
                imageView.setImageResource(R.drawable.xanh3);
                break;

            case 4:
                imageView.setImageResource(R.drawable.xanh4);
                break;

            case 5:
                imageView.setImageResource(R.drawable.xanh5);
                break;

            case 6:
                imageView.setImageResource(R.drawable.xanh6);
                break;

            case 7:
                imageView.setImageResource(R.drawable.xanh7);
                break;

            case 8:
                imageView.setImageResource(R.drawable.xanh8);
                break;

            case 9:
                imageView.setImageResource(R.drawable.xanh9);
                break;
        }
    }

    /**
     * Red digit images are used for Sundays; each case sets one drawable, and any value outside 0
     * to 9 leaves the image unchanged.
     */
    private void setRedDigit(ImageView imageView, int digit) {
        switch (digit) {
            case 0:
                imageView.setImageResource(R.drawable.do0);
                break;

            case 1:
                imageView.setImageResource(R.drawable.do1);
                break;

            case 2:
                imageView.setImageResource(R.drawable.do2);
                break;

            case 3:
                imageView.setImageResource(R.drawable.do3);
                break;

            case 4:
                imageView.setImageResource(R.drawable.do4);
                break;

            case 5:
                imageView.setImageResource(R.drawable.do5);
                break;

            case 6:
                imageView.setImageResource(R.drawable.do6);
                break;

            case 7:
                imageView.setImageResource(R.drawable.do7);
                break;

            case 8:
                imageView.setImageResource(R.drawable.do8);
                break;

            case 9:
                imageView.setImageResource(R.drawable.do9);
                break;
        }
    }

    /**
     * Maps each swipe direction to navigation: down moves a month forward, up moves a month back,
     * left moves to the next day and right moves to the previous day.
     */
    private class DaySwipeListener extends SwipeGestureDetector {

        @Override
        public void onSwipeDown() {
            showNextMonth();
        }

        @Override
        public void onSwipeLeft() {
            showNextDay();
        }

        @Override
        public void onSwipeRight() {
            showPreviousDay();
        }

        @Override
        public void onSwipeUp() {
            showPreviousMonth();
        }
    }

    /**
     * Reloads a quote and redraws the selected date each time the fragment comes back to the
     * foreground, so reminders or settings changed elsewhere show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadQuotes();
        updateDisplay(selectedDate);
    }

    /**
     * ACTION_TIME_TICK is sent by the system once a minute and only reaches receivers registered
     * in code, which is why it is registered here rather than declared statically.
     */
    @Override
    public void onStart() {
        super.onStart();
        timeTickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Besides the clock text, each tick works out today's lunar date, not
                // selectedDate, and passes the third space-separated word of its stem-branch name
                // to Almanac.showHourNotification. Any failure there is logged and the clock
                // update still stands.
                if (intent.getAction().compareTo(Intent.ACTION_TIME_TICK) == 0) {
                    SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                    String time = df.format(new Date());
                    hour.setText(time);
                    Calendar c = Calendar.getInstance(new Locale("vi"));
                    try {
                        final Almanac almanac = new Almanac(getContext());
                        LunarDate lunarDate = LunarDate.solarToLunar(new LunarDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)));
                        almanac.showHourNotification(lunarDate.getDayGanzhi().split(" ")[2]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        IntentFilter timeFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
        getActivity().registerReceiver(timeTickReceiver, timeFilter);
    }

    @Override
    public void onStop() {
        // A new receiver is registered in each onStart, so every onStart must be matched by exactly one onStop
        // to keep registrations paired.
        super.onStop();
        // The null check covers onStop running without a prior onStart that created the receiver.
        if (timeTickReceiver != null) {
            getActivity().unregisterReceiver(timeTickReceiver);
        }
    }

    /**
     * Order matters here: selectedDate and swipeDetector must exist before any touch or display
     * call reads them, and initViews must bind the views before setupListeners and updateDisplay
     * use them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_daily, container, false);
        selectedDate = Calendar.getInstance(new Locale("vi"));
        swipeDetector = new DaySwipeListener();
        initViews(v);
        setupListeners(v);
        updateDisplay(selectedDate);
        return v;
    }

}
