/*
 * Shows a form for creating a calendar event, or for viewing, editing and deleting one passed in
 * through the intent. It saves the event through EventDatabaseHelper and schedules a reminder with
 * AppUtils. onCreate binds the views first. It then either seeds the fields with the current date
 * and time or copies them from the passed Reminder, and only after that attaches listeners. The
 * date, time, repeat and notice pickers write into shared fields and views, and
 * updateDateTimeDisplay renders the dates as solar or lunar text from the same solar fields.
 * saveEvent builds a Reminder from those fields and the views' text, inserts or updates it,
 * schedules its reminder and closes the screen.
 */
package com.zendaro.lichviet.lichvannien.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zendaro.lichviet.lichvannien.R;
import com.zendaro.lichviet.lichvannien.database.EventDatabaseHelper;
import com.zendaro.lichviet.lichvannien.model.Reminder;
import com.zendaro.lichviet.lichvannien.lunar.AppUtils;
import com.zendaro.lichviet.lichvannien.lunar.LunarDate;
import com.zendaro.lichviet.lichvannien.view.DatePickerDialog;
import com.zendaro.lichviet.lichvannien.view.StringPickerDialog;
import com.zendaro.lichviet.lichvannien.view.TextViewWithFontBold;
import com.zendaro.lichviet.lichvannien.view.TextViewWithFontPink;
import com.zendaro.lichviet.lichvannien.view.TimePickerDialog;

import java.util.Calendar;
import java.util.Locale;

// ============================================================================
// SỰ KIỆN (Thêm / Sửa)
// ============================================================================
public class AddEventActivity extends Activity {
    /**
     * Context passed to every picker dialog; onCreate sets it to this activity before any listener
     * can fire.
     */
    private Activity hostActivity;
    /**
     * Set by the solar and lunar boxes and by populateFromEvent. The date pickers read it to
     * choose their text format, and saveEvent reads it to decide whether lunar strings and the
     * lunar flag are saved.
     */
    private boolean lunarMode = false;
    /**
     * Text views used as buttons. addEventButton saves, and editButton switches a shown event into
     * edit mode; both get their listeners in setupListeners.
     */
    private TextViewWithFontPink editButton, addEventButton;
    private ImageView rightButtonImage;
    /**
     * solarBox and lunarBox act as a two-way choice: the chosen one shows btn_checked and the
     * other shows btn_check.
     */
    private TextViewWithFontBold solarBox, lunarBox, startDayView, startTimeView, noticeView, endDayView, endTimeView, repeatView, eventCategoryView;
    private CheckBox fullDayCheckBox;
    /**
     * saveEvent requires eventNameEdit to be non-empty; the place and note text is saved exactly
     * as typed.
     */
    private EditText placeEdit, noteEdit, eventNameEdit;
    /**
     * Months are kept 1-based, unlike Calendar's 0-based MONTH. The date fields always hold solar
     * dates, even in lunar mode. noticeIndex and repeatIndex are the positions the pickers
     * preselect. eventType 0, 1 and 2 pick the category icon; any other value leaves the icon
     * untouched.
     */
    private int startDay, startMonth, startYear, startHour, startMinute, endDay, endMonth, endYear, endHour, endMinute, noticeIndex = 1, repeatIndex = 1, eventType;
    /**
     * Null in add mode. In edit mode it holds the passed event, whose request code keys both the
     * update and the delete, and addEventButton uses null versus non-null to choose insert or
     * update.
     */
    private Reminder eventItem;

    /**
     * Add mode: takes the category from the "ID_EVENT" extra (default 0) and sets start and end to
     * the current date and time.
     */
    private void initNewEvent() {
        ((TextViewWithFontBold) findViewById(R.id.titleHeader)).setText("Thêm sự kiện");
        // An unmatched category value leaves the layout's own icon but is still saved unchanged in
        // the new Reminder.
        this.eventType = getIntent().getIntExtra("ID_EVENT", 0);
        if (this.eventType == 0) {
            this.eventCategoryView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sukiencanhan, 0, 0, 0);
        } else if (this.eventType == 1) {
            this.eventCategoryView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sukiengiadinh, 0, 0, 0);
        } else if (this.eventType == 2) {
            this.eventCategoryView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sukiencongviec, 0, 0, 0);
        }
        // MONTH is 0-based, so March reads as 2 and is stored as 3.
        Calendar now = Calendar.getInstance(new Locale("vi"));
        // Start and end get the same values, so a new event begins with zero length at the current
        // minute.
        this.startDay = now.get(Calendar.DAY_OF_MONTH);
        this.endDay = this.startDay;
        this.startMonth = now.get(Calendar.MONTH) + 1;
        this.endMonth = this.startMonth;
        this.startYear = now.get(Calendar.YEAR);
        this.endYear = this.startYear;
        this.startHour = now.get(Calendar.HOUR_OF_DAY);
        this.endHour = this.startHour;
        this.startMinute = now.get(Calendar.MINUTE);
        this.endMinute = this.startMinute;
        this.eventType = getIntent().getIntExtra("ID_EVENT", 0);
    }

    /**
     * Edit mode: fills the form from the "ID_EVENTOBJECT" parcelable. Without it, nothing here
     * runs and the date and time fields stay 0.
     */
    private void populateFromEvent() {
        this.eventItem = getIntent().getParcelableExtra("ID_EVENTOBJECT");
        if (this.eventItem == null) return;

        ((LinearLayout) findViewById(R.id.llbtnRight)).setVisibility(View.VISIBLE);
        ((LinearLayout) findViewById(R.id.disableTouch)).setVisibility(View.VISIBLE);

        TextViewWithFontBold titleHeader = (TextViewWithFontBold) findViewById(R.id.titleHeader);
        titleHeader.setText(this.eventItem.getEventName());
        // The right button starts as delete here; the edit button later swaps its image to save.
        this.rightButtonImage.setVisibility(View.VISIBLE);
        this.rightButtonImage.setImageResource(R.drawable.btn_delete);

        // The category comes from the stored event, not from the ID_EVENT extra that add mode
        // reads.
        this.eventType = this.eventItem.getCategory();
        if (this.eventType == 0) {
            this.eventCategoryView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sukiencanhan, 0, 0, 0);
        } else if (this.eventType == 1) {
            this.eventCategoryView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sukiengiadinh, 0, 0, 0);
        } else if (this.eventType == 2) {
            this.eventCategoryView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sukiencongviec, 0, 0, 0);
        }
        // Category and name stay hidden in view mode; the edit button shows them again.
        this.eventCategoryView.setVisibility(View.GONE);

        // The hidden name field is still filled, so saving after "Sửa" keeps the stored name
        // unless the user changes it.
        this.eventNameEdit.setText(this.eventItem.getEventName());
        this.eventNameEdit.setVisibility(View.GONE);

        // A nonzero full_day means full day. The checkbox listener is only attached later in
        // setupListeners, so the time views are hidden here as it would hide them.
        if (this.eventItem.getFullDay() == 0) {
            this.fullDayCheckBox.setChecked(false);
        } else {
            this.fullDayCheckBox.setChecked(true);
            this.startTimeView.setVisibility(View.GONE);
            this.endTimeView.setVisibility(View.GONE);
        }

        // Repeat and notice restore their saved labels, while repeatIndex and noticeIndex keep
        // their default of 1. The pickers therefore preselect position 1 whatever label was
        // restored.
        this.repeatView.setText(this.eventItem.getRepeat());
        this.noticeView.setText(this.eventItem.getNotice());
        this.placeEdit.setText(this.eventItem.getAddress());
        this.noteEdit.setText(this.eventItem.getNote());

        // Dates are parsed as d/m/y and times as h:m, e.g. "05/03/2024" gives 5, 3, 2024. Any
        // parse failure is swallowed. Fields parsed before it keep their new values, the rest keep
        // their old ones, and updateDateTimeDisplay is not reached.
        try {
            // Leading zeros are accepted: "05" parses as 5. A string with fewer than three parts
            // throws an index error, which the catch below absorbs.
            String[] solarParts = this.eventItem.getSolarStartDate().split("/");
            this.startDay = Integer.valueOf(solarParts[0]);
            this.startMonth = Integer.valueOf(solarParts[1]);
            this.startYear = Integer.valueOf(solarParts[2]);

            // The solar end date has the same d/m/y layout.
            String[] endDateParts = this.eventItem.getSolarEndDate().split("/");
            this.endDay = Integer.valueOf(endDateParts[0]);
            this.endMonth = Integer.valueOf(endDateParts[1]);
            this.endYear = Integer.valueOf(endDateParts[2]);

            // Only the first two parts are read, so "07:30" gives hour 7 and minute 30, and
            // "07:30:00" would parse the same way.
            String[] startTimeParts = this.eventItem.getStartTime().split(":");
            this.startHour = Integer.valueOf(startTimeParts[0]);
            this.startMinute = Integer.valueOf(startTimeParts[1]);

            String[] endTimeParts = this.eventItem.getEndTime().split(":");
            this.endHour = Integer.valueOf(endTimeParts[0]);
            this.endMinute = Integer.valueOf(endTimeParts[1]);

            // A date type of 0 renders solar dates; any other value renders lunar dates from the
            // same solar fields.
            if (this.eventItem.getDateType() == 0) {
                this.lunarMode = false;
                updateDateTimeDisplay(false);
            } else {
                this.lunarMode = true;
                // The icons are set by hand here because the box listeners that normally set them
                // are not attached until setupListeners runs.
                this.solarBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check, 0, 0, 0);
                this.lunarBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_checked, 0, 0, 0);
                updateDateTimeDisplay(true);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Shows the time fields as h:m, and the start and end dates either as solar d/m/y or converted
     * to lunar. Only the text changes; the stored day, month and year fields stay solar.
     */
    private void updateDateTimeDisplay(boolean lunarMode) {
        // Times are formatted in both modes; only the two date views depend on the mode.
        this.startTimeView.setText(AppUtils.padTwoDigits(this.startHour) + ":" + AppUtils.padTwoDigits(this.startMinute));
        this.endTimeView.setText(AppUtils.padTwoDigits(this.endHour) + ":" + AppUtils.padTwoDigits(this.endMinute));
        // The parameter, not the field, picks the format. Every caller sets the field to the same
        // value first.
        if (lunarMode) {
            // Calendar is lenient by default, so reading the fields back normalizes out-of-range
            // days before conversion. For example, 31/2/2023 becomes 3/3/2023.
            Calendar cal = Calendar.getInstance(new Locale("vi"));
            // cal keeps the current time of day, and only its date fields are replaced. The fields
            // are recomputed on the next get, so setting the day before the month does not clip it
            // against the wrong month.
            cal.set(Calendar.DAY_OF_MONTH, this.startDay);
            cal.set(Calendar.MONTH, this.startMonth - 1);
            cal.set(Calendar.YEAR, this.startYear);
            LunarDate lunarDate = null;
            try {
                // LunarDate takes year, then 1-based month, then day, which is the reverse of the
                // d/m/y display order.
                lunarDate = LunarDate.solarToLunar(new LunarDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Requires getYearGanzhi to have at least three space-separated words. Words 1 and 2 are
            // appended after the lunar day and month.
            String[] dayParts = lunarDate.getYearGanzhi().split(" ");
            // The lunar text puts ganzhi words in place of the year number, so it cannot be split
            // back as d/m/y. saveEvent stores it only in the lunar fields and always saves the
            // solar fields separately.
            this.startDayView.setText(AppUtils.padTwoDigits(lunarDate.getDay()) + "/" + AppUtils.padTwoDigits(lunarDate.getMonth()) + "/" + dayParts[1] + " " + dayParts[2]);

            // The same Calendar is reused; all three date fields are overwritten, so nothing from
            // the start date carries over.
            cal.set(Calendar.DAY_OF_MONTH, this.endDay);
            cal.set(Calendar.MONTH, this.endMonth - 1);
            cal.set(Calendar.YEAR, this.endYear);
            try {
                lunarDate = LunarDate.solarToLunar(new LunarDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            String[] endParts = lunarDate.getYearGanzhi().split(" ");
            this.endDayView.setText(AppUtils.padTwoDigits(lunarDate.getDay()) + "/" + AppUtils.padTwoDigits(lunarDate.getMonth()) + "/" + endParts[1] + " " + endParts[2]);
            // Returning here skips the solar formatting below.
            return;
        }
        // Solar text uses the same d/m/y layout that saveEvent writes and populateFromEvent
        // splits.
        this.startDayView.setText(AppUtils.padTwoDigits(this.startDay) + "/" + AppUtils.padTwoDigits(this.startMonth) + "/" + this.startYear);
        this.endDayView.setText(AppUtils.padTwoDigits(this.endDay) + "/" + AppUtils.padTwoDigits(this.endMonth) + "/" + this.endYear);
    }

    /**
     * Must run before anything else touches the views. It sets the layout and binds every field
     * the other methods dereference.
     */
    private void initViews() {
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_add_event);
        ((TextViewWithFontBold) findViewById(R.id.titleHeader)).setTextColor(getResources().getColor(R.color.text_color_header));
        ((LinearLayout) findViewById(R.id.llbtnLeft)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        this.rightButtonImage = (ImageView) findViewById(R.id.btnRight);
        this.eventCategoryView = (TextViewWithFontBold) findViewById(R.id.eventCategory);
        this.solarBox = (TextViewWithFontBold) findViewById(R.id.solarBox);
        this.lunarBox = (TextViewWithFontBold) findViewById(R.id.lunarBox);
        this.startDayView = (TextViewWithFontBold) findViewById(R.id.startDay);
        this.startTimeView = (TextViewWithFontBold) findViewById(R.id.startTime);
        this.endDayView = (TextViewWithFontBold) findViewById(R.id.endDay);
        this.endTimeView = (TextViewWithFontBold) findViewById(R.id.endTime);
        this.repeatView = (TextViewWithFontBold) findViewById(R.id.tvRepeat);
        this.noticeView = (TextViewWithFontBold) findViewById(R.id.tvNotice);
        this.fullDayCheckBox = (CheckBox) findViewById(R.id.checkBoxFullDay);
        this.placeEdit = (EditText) findViewById(R.id.place);
        this.noteEdit = (EditText) findViewById(R.id.note);
        this.eventNameEdit = (EditText) findViewById(R.id.eventName);
        this.addEventButton = (TextViewWithFontPink) findViewById(R.id.btnAddEvent);
        this.editButton = (TextViewWithFontPink) findViewById(R.id.btnEdit);
    }

    /**
     * mode 0 inserts a new row; any other mode updates the row keyed by the request code. If the
     * database cannot be opened, the screen closes without saving. An empty name shows a toast and
     * keeps the screen open.
     */
    private void saveEvent(int mode) {
        EventDatabaseHelper db = EventDatabaseHelper.getInstance();
        // The database check comes before the name check, so when the database will not open, even
        // an empty name closes the screen with no toast.
        if (!db.openDatabase()) { finish(); return; }
        // Only zero length is rejected; a name made only of spaces passes.
        if (this.eventNameEdit.getText().length() == 0) {
            Toast.makeText(getApplicationContext(), "Điền tên sự kiện", Toast.LENGTH_SHORT).show();
            return;
        }
        // Start and end are always saved as solar d/m/y. Lunar strings are filled only in lunar
        // mode, copied from the displayed text; otherwise they stay empty.
        String startDateStr = AppUtils.padTwoDigits(this.startDay) + "/" + AppUtils.padTwoDigits(this.startMonth) + "/" + this.startYear;
        String endDateStr = AppUtils.padTwoDigits(this.endDay) + "/" + AppUtils.padTwoDigits(this.endMonth) + "/" + this.endYear;
        String lunarStart = "";
        String lunarEnd = "";
        // Passed to Reminder as 0 or 1, where 1 marks lunar mode; populateFromEvent treats any
        // nonzero date type as lunar when the event is shown again.
        int isLunar = 0;
        if (this.lunarMode) {
            isLunar = 1;
            lunarStart = this.startDayView.getText().toString();
            lunarEnd = this.endDayView.getText().toString();
        }
        // Saved as 1 or 0; populateFromEvent reads any nonzero value back as full day.
        int checked = this.fullDayCheckBox.isChecked() ? 1 : 0;
        // 0 for a new event; the insert result replaces it below.
        int eventId = (this.eventItem != null) ? this.eventItem.getRequestCode() : 0;
        // Time, repeat and notice are saved as the displayed text, not as numeric fields or picker
        // indexes. This holds even when full day hides the time views.
        Reminder newEvent = new Reminder(eventId, this.eventType, this.eventNameEdit.getText().toString(),
                isLunar, checked, lunarStart, startDateStr, lunarEnd, endDateStr,
                this.startTimeView.getText().toString(), this.endTimeView.getText().toString(),
                this.repeatView.getText().toString(), this.noticeView.getText().toString(),
                this.noteEdit.getText().toString(), this.placeEdit.getText().toString());
        if (mode == 0) {
            // The row id returned by insertEvent is narrowed to int and becomes the request code.
            // This happens before scheduleReminder, so the reminder is scheduled with that code.
            newEvent.setRequestCode((int) db.insertEvent(newEvent));
        } else {
            // Only the update path shows the saved toast; an insert closes the screen with no
            // message.
            db.updateEvent(newEvent);
            Toast.makeText(getApplicationContext(), "Đã lưu sự kiện", Toast.LENGTH_SHORT).show();
        }
        // Both insert and update reach this call, so every completed save schedules a reminder
        // with the request code that newEvent carries at this point.
        AppUtils.scheduleReminder(getApplicationContext(), newEvent);
        finish();
    }

    /**
     * Called after the form is filled, so the setChecked and setText calls made while filling fire
     * no listeners.
     */
    public void setupListeners() {
        this.solarBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching calendar mode only re-renders; the stored dates stay solar.
                solarBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_checked, 0, 0, 0);
                lunarBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check, 0, 0, 0);
                lunarMode = false;
                updateDateTimeDisplay(false);
            }
        });
        this.lunarBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                solarBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_check, 0, 0, 0);
                lunarBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_checked, 0, 0, 0);
                lunarMode = true;
                updateDateTimeDisplay(true);
            }
        });
        this.startDayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the stored solar date with the current mode. The chosen
                // values are stored as solar fields and, in lunar mode, converted for display the
                // same way as updateDateTimeDisplay.
                DatePickerDialog dialog = new DatePickerDialog(hostActivity, startDay, startMonth, startYear, lunarMode);
                dialog.show();
                dialog.setListener(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int day, int month, int year) {
                        // The fields are stored before the text is built, so a later solar/lunar
                        // switch re-renders from the picked date.
                        startDay = day;
                        startMonth = month;
                        startYear = year;
                        // The mode is read when the date is set, not when the dialog opened, so
                        // the field decides the format at that moment.
                        if (lunarMode) {
                            Calendar c = Calendar.getInstance(new Locale("vi"));
                            c.set(Calendar.DAY_OF_MONTH, startDay);
                            c.set(Calendar.MONTH, startMonth - 1);
                            c.set(Calendar.YEAR, startYear);
                            LunarDate lunar = null;
                            try {
                                lunar = LunarDate.solarToLunar(new LunarDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Same three-word precondition on getYearGanzhi as in
                            // updateDateTimeDisplay.
                            String[] parts = lunar.getYearGanzhi().split(" ");
                            startDayView.setText(AppUtils.padTwoDigits(lunar.getDay()) + "/" + AppUtils.padTwoDigits(lunar.getMonth()) + "/" + parts[1] + " " + parts[2]);
                            return;
                        }
                        // Solar text is built straight from the picker's values, in the same d/m/y
                        // layout as updateDateTimeDisplay.
                        startDayView.setText(AppUtils.padTwoDigits(day) + "/" + AppUtils.padTwoDigits(month) + "/" + year);
                    }
                });
            }
        });
        this.startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the stored hour and minute, not on the view text.
                TimePickerDialog dialog = new TimePickerDialog(hostActivity, startHour, startMinute);
                dialog.show();
                dialog.setListener(new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(int hour, int minute) {
                        // The view text is what gets saved, so it must keep the h:m layout that
                        // populateFromEvent splits on ":".
                        startTimeView.setText(AppUtils.padTwoDigits(hour) + ":" + AppUtils.padTwoDigits(minute));
                        // The numeric fields are updated as well, so the next picker opens on the
                        // chosen time.
                        startHour = hour;
                        startMinute = minute;
                    }
                });
            }
        });
        this.endDayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This mirrors the start date picker but writes the end fields and endDayView.
                DatePickerDialog dialog = new DatePickerDialog(hostActivity, endDay, endMonth, endYear, lunarMode);
                dialog.show();
                dialog.setListener(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(int day, int month, int year) {
                        endDay = day;
                        endMonth = month;
                        endYear = year;
                        if (lunarMode) {
                            Calendar c = Calendar.getInstance(new Locale("vi"));
                            LunarDate lunar = null;
                            c.set(Calendar.DAY_OF_MONTH, endDay);
                            c.set(Calendar.MONTH, endMonth - 1);
                            c.set(Calendar.YEAR, endYear);
                            try {
                                lunar = LunarDate.solarToLunar(new LunarDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String[] parts = lunar.getYearGanzhi().split(" ");
                            endDayView.setText(AppUtils.padTwoDigits(lunar.getDay()) + "/" + AppUtils.padTwoDigits(lunar.getMonth()) + "/" + parts[1] + " " + parts[2]);
                            return;
                        }
                        endDayView.setText(AppUtils.padTwoDigits(day) + "/" + AppUtils.padTwoDigits(month) + "/" + year);
                    }
                });
            }
        });
        this.endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This mirrors the start time picker for the end hour, minute and view.
                TimePickerDialog dialog = new TimePickerDialog(hostActivity, endHour, endMinute);
                dialog.show();
                dialog.setListener(new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(int hour, int minute) {
                        endTimeView.setText(AppUtils.padTwoDigits(hour) + ":" + AppUtils.padTwoDigits(minute));
                        endHour = hour;
                        endMinute = minute;
                    }
                });
            }
        });
        this.repeatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preselects repeatIndex. The picked position must be a valid index into
                // array_repeat.
                StringPickerDialog dialog = new StringPickerDialog(hostActivity, repeatIndex, R.array.array_repeat);
                dialog.show();
                dialog.setListener(new StringPickerDialog.OnValuePickedListener() {
                    @Override
                    public void onValuePicked(int position) {
                        repeatIndex = position;
                        // Only the label text is saved; repeatIndex only sets the preselection the
                        // next time the picker opens.
                        repeatView.setText(getResources().getStringArray(R.array.array_repeat)[position]);
                    }
                });
            }
        });
        this.noticeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked position indexes array_notice directly, so it must be within that
                // array's range.
                StringPickerDialog dialog = new StringPickerDialog(hostActivity, noticeIndex, R.array.array_notice);
                dialog.show();
                dialog.setListener(new StringPickerDialog.OnValuePickedListener() {
                    @Override
                    public void onValuePicked(int position) {
                        // Same as repeat: the notice label text is saved, and noticeIndex only
                        // drives the preselection.
                        noticeIndex = position;
                        noticeView.setText(getResources().getStringArray(R.array.array_notice)[position]);
                    }
                });
            }
        });
        // Full day hides the time views only; the time fields and their text are kept.
        this.fullDayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Hidden time views keep their text, which saveEvent still stores as the start
                    // and end times.
                    startTimeView.setVisibility(View.GONE);
                    endTimeView.setVisibility(View.GONE);
                } else {
                    startTimeView.setVisibility(View.VISIBLE);
                    endTimeView.setVisibility(View.VISIBLE);
                }
            }
        });
        this.addEventButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A shown event, once "Sửa" uncovers this button, is updated rather than copied.
                saveEvent(eventItem == null ? 0 : 1);
            }
        });
        // Enters edit mode: the save icon, removing disableTouch and showing the name and category
        // make the right button save instead of delete.
        this.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler changes only views; lunarMode, the fields and eventItem are
                // untouched, so the save that follows updates the same row.
                rightButtonImage.setImageResource(R.drawable.btn_save);
                ((LinearLayout) findViewById(R.id.disableTouch)).setVisibility(View.GONE);
                eventNameEdit.setVisibility(View.VISIBLE);
                eventCategoryView.setVisibility(View.VISIBLE);
            }
        });
        this.rightButtonImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible disableTouch means view mode, so the right button deletes the row and
                // cancels its reminder. Both steps need the database to open; the delete toast and
                // finish happen either way.
                if (((LinearLayout) findViewById(R.id.disableTouch)).getVisibility() == View.VISIBLE) {
                    EventDatabaseHelper db = EventDatabaseHelper.getInstance();
                    if (db.openDatabase()) {
                        // The row is deleted by request code, and cancelReminder receives the
                        // whole event.
                        db.deleteEvent(eventItem.getRequestCode());
                        AppUtils.cancelReminder(getApplicationContext(), eventItem);
                    }
                    Toast.makeText(getApplicationContext(), "Đã xoá sự kiện", Toast.LENGTH_SHORT).show();
                } else {
                    // Mode 1 updates the existing row using eventItem's request code. saveEvent
                    // toasts and closes the screen only once the row is saved.
                    saveEvent(1);
                    return;
                }
                // Reached only in the delete branch, because the save branch returns above.
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView in initViews.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Applies the full-screen window flag before the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.hostActivity = this;
        initViews();
        // "ID_ADD_OR_EDIT" 0 means add, and the date display is rendered here in solar mode. Any
        // other value means edit, and populateFromEvent renders the dates itself.
        if (getIntent().getIntExtra("ID_ADD_OR_EDIT", 0) == 0) {
            initNewEvent();
            updateDateTimeDisplay(false);
        } else {
            populateFromEvent();
        }
        // Listeners are attached last in both modes, after the fields and views hold their
        // starting values.
        setupListeners();
    }
}
