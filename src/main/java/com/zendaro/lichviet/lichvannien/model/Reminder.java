/*
 * Carries one event between the event database, the screens and the alarm code. The constructor
 * takes the columns in table order. The Parcel constructor and writeToParcel move the same fields
 * in one fixed order so an event can travel in an Intent or Bundle. AppUtils reads requestCode,
 * solarStartDate, startTime, notice and eventName to schedule and label the event's alarm.
 */
package com.zendaro.lichviet.lichvannien.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A personal event: one row of eventDB. The fields follow EventDatabaseHelper.COLUMNS in order (the
 * column is given beside each field).
 */
public class Reminder implements Parcelable {
    /**
     * Also the request code of the event's alarm, so two reminders with the same value share one
     * alarm.
     */
    private int requestCode; // _id
    private int category; // category
    private String eventName; // name
    private int dateType; // type_day
    private int fullDay; // full_day
    private String lunarStartDate; // lunar_date_start
    /**
     * Parsed together with startTime as "dd/MM/yyyy HH:mm" when the alarm is set.
     */
    private String solarStartDate; // sun_date_start
    private String lunarEndDate; // lunar_date_end
    private String solarEndDate; // sun_date_end
    private String startTime; // time_start
    private String endTime; // time_end
    private String repeat; // repeat
    /**
     * A label from array_notice; its position there picks the reminder's offset.
     */
    private String notice; // notice
    private String note; // note
    private String address; // address

    public Reminder(int requestCode, int category, String eventName, int dateType, int fullDay, String lunarStartDate, String solarStartDate, String lunarEndDate, String solarEndDate, String startTime, String endTime, String repeat, String notice, String note, String address) {
        this.requestCode = requestCode;
        this.category = category;
        this.eventName = eventName;
        this.dateType = dateType;
        this.fullDay = fullDay;
        this.lunarStartDate = lunarStartDate;
        this.solarStartDate = solarStartDate;
        this.lunarEndDate = lunarEndDate;
        this.solarEndDate = solarEndDate;
        this.startTime = startTime;
        this.endTime = endTime;
        this.repeat = repeat;
        this.notice = notice;
        this.note = note;
        this.address = address;
    }

    /**
     * Reads in exactly the order writeToParcel writes; a field added or moved must change in both
     * places, or every later field comes out shifted.
     */
    protected Reminder(Parcel in) {
        requestCode = in.readInt();
        category = in.readInt();
        eventName = in.readString();
        dateType = in.readInt();
        fullDay = in.readInt();
        lunarStartDate = in.readString();
        solarStartDate = in.readString();
        lunarEndDate = in.readString();
        solarEndDate = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        repeat = in.readString();
        notice = in.readString();
        note = in.readString();
        address = in.readString();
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

    public int getDateType() {
        return dateType;
    }

    public int getFullDay() {
        return fullDay;
    }

    public String getLunarStartDate() {
        return lunarStartDate;
    }

    public String getSolarStartDate() {
        return solarStartDate;
    }

    public String getLunarEndDate() {
        return lunarEndDate;
    }

    public String getSolarEndDate() {
        return solarEndDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRepeat() {
        return repeat;
    }

    public String getNotice() {
        return notice;
    }

    public String getNote() {
        return note;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Set the new code before scheduling: an alarm set earlier stays under the old code, which
     * cancelReminder then no longer reaches.
     */
    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(requestCode);
        dest.writeInt(category);
        dest.writeString(eventName);
        dest.writeInt(dateType);
        dest.writeInt(fullDay);
        dest.writeString(lunarStartDate);
        dest.writeString(solarStartDate);
        dest.writeString(lunarEndDate);
        dest.writeString(solarEndDate);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(repeat);
        dest.writeString(notice);
        dest.writeString(note);
        dest.writeString(address);
    }

    /**
     * Android rebuilds a Reminder from a Parcel through this static field, which the Parcelable
     * contract requires to be named CREATOR.
     */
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
