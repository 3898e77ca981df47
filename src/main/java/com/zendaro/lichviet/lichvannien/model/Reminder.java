package com.zendaro.lichviet.lichvannien.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A personal event: one row of eventDB. The fields follow EventDatabaseHelper.COLUMNS, named by
 * the getters that the helper maps to each column (the column is given beside each field).
 */
public class Reminder implements Parcelable {
    private int requestCode; // _id
    private int category; // category
    private String eventName; // name
    private int repeatMode; // type_day
    private int reminderFlag; // full_day
    private String startTime; // lunar_date_start
    private String solarDate; // sun_date_start
    private String lunarName; // lunar_date_end
    private String lunarDate; // sun_date_end
    private String alarmTime; // time_start
    private String reminderTime; // time_end
    private String timeLabel; // repeat
    private String weekdayName; // notice
    private String solarName; // note
    private String description; // address

    public Reminder(int requestCode, int category, String eventName, int repeatMode, int reminderFlag, String startTime, String solarDate, String lunarName, String lunarDate, String alarmTime, String reminderTime, String timeLabel, String weekdayName, String solarName, String description) {
        this.requestCode = requestCode;
        this.category = category;
        this.eventName = eventName;
        this.repeatMode = repeatMode;
        this.reminderFlag = reminderFlag;
        this.startTime = startTime;
        this.solarDate = solarDate;
        this.lunarName = lunarName;
        this.lunarDate = lunarDate;
        this.alarmTime = alarmTime;
        this.reminderTime = reminderTime;
        this.timeLabel = timeLabel;
        this.weekdayName = weekdayName;
        this.solarName = solarName;
        this.description = description;
    }

    protected Reminder(Parcel in) {
        requestCode = in.readInt();
        category = in.readInt();
        eventName = in.readString();
        repeatMode = in.readInt();
        reminderFlag = in.readInt();
        startTime = in.readString();
        solarDate = in.readString();
        lunarName = in.readString();
        lunarDate = in.readString();
        alarmTime = in.readString();
        reminderTime = in.readString();
        timeLabel = in.readString();
        weekdayName = in.readString();
        solarName = in.readString();
        description = in.readString();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getCategory() {
        return category;
    }

    public String getEventName() {
        return eventName;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public int getReminderFlag() {
        return reminderFlag;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSolarDate() {
        return solarDate;
    }

    public String getLunarName() {
        return lunarName;
    }

    public String getLunarDate() {
        return lunarDate;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public String getReminderTime() {
        return reminderTime;
    }

    public String getTimeLabel() {
        return timeLabel;
    }

    public String getWeekdayName() {
        return weekdayName;
    }

    public String getSolarName() {
        return solarName;
    }

    public String getDescription() {
        return description;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(requestCode);
        dest.writeInt(category);
        dest.writeString(eventName);
        dest.writeInt(repeatMode);
        dest.writeInt(reminderFlag);
        dest.writeString(startTime);
        dest.writeString(solarDate);
        dest.writeString(lunarName);
        dest.writeString(lunarDate);
        dest.writeString(alarmTime);
        dest.writeString(reminderTime);
        dest.writeString(timeLabel);
        dest.writeString(weekdayName);
        dest.writeString(solarName);
        dest.writeString(description);
    }

    public static final Creator<Reminder> CREATOR = new Creator<Reminder>() {
        @Override
        public Reminder createFromParcel(Parcel in) {
            return new Reminder(in);
        }

        @Override
        public Reminder[] newArray(int size) {
            return new Reminder[size];
        }
    };
}
