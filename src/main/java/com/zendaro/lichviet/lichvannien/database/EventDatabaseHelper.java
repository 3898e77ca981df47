/*
 * Keeps the user's reminders in a local SQLite table, eventDB, and lets callers insert, update,
 * delete and list them as Reminder objects. SQLiteOpenHelper creates the table through onCreate
 * the first time the file is opened. openDatabase stores a writable handle in a static field that
 * every other method uses, so it must run first. The order of the COLUMNS array matches the table
 * definition and also the order in which getAllEvents reads columns by index and passes them to
 * the Reminder constructor.
 */
package com.zendaro.lichviet.lichvannien.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zendaro.lichviet.lichvannien.AppApplication;
import com.zendaro.lichviet.lichvannien.model.Reminder;

import java.util.ArrayList;

public class EventDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Positions matter: onCreate builds the table in this order, and getAllEvents reads by index,
     * so reordering entries changes both the schema and the mapping to Reminder.
     */
    public static final String[] COLUMNS = new String[]{"_id", "category", "name", "type_day", "full_day", "lunar_date_start", "sun_date_start", "lunar_date_end", "sun_date_end", "time_start", "time_end", "repeat", "notice", "note", "address"};
    private static SQLiteDatabase database;

    public EventDatabaseHelper(Context context) {
        super(context, "event.db", null, 1);
    }

    public static EventDatabaseHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns true once a handle is open, and false if opening throws. No file is copied here,
     * since the table comes from onCreate.
     */
    public synchronized boolean openDatabase() {
        boolean opened = false;
        try {
            SQLiteDatabase current = database;
            if (current == null || !current.isOpen()) {
                database = InstanceHolder.INSTANCE.getWritableDatabase();
            }
            opened = true;
        } catch (Exception e) {
        }
        return opened;
    }

    /**
     * Targets the row whose _id equals the reminder's request code. The count of changed rows is
     * ignored, so the result is also true when no row matches; it is false only when something
     * throws.
     */
    public boolean updateEvent(Reminder reminder) {
        boolean updated;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMNS[1], reminder.getCategory());
            contentValues.put(COLUMNS[2], reminder.getEventName());
            contentValues.put(COLUMNS[3], reminder.getDateType());
            contentValues.put(COLUMNS[4], reminder.getFullDay());
            contentValues.put(COLUMNS[5], reminder.getLunarStartDate());
            contentValues.put(COLUMNS[6], reminder.getSolarStartDate());
            contentValues.put(COLUMNS[7], reminder.getLunarEndDate());
            contentValues.put(COLUMNS[8], reminder.getSolarEndDate());
            contentValues.put(COLUMNS[9], reminder.getStartTime());
            contentValues.put(COLUMNS[10], reminder.getEndTime());
            contentValues.put(COLUMNS[11], reminder.getRepeat());
            contentValues.put(COLUMNS[12], reminder.getNotice());
            contentValues.put(COLUMNS[13], reminder.getNote());
            contentValues.put(COLUMNS[14], reminder.getAddress());
            database.update("eventDB", contentValues, COLUMNS[0] + " = " + reminder.getRequestCode(), null);
            updated = true;
        } catch (Exception e) {
            updated = false;
        }
        return updated;
    }

    /**
     * Returns how many rows were removed, which is 0 for an unknown id; exceptions are not caught
     * here.
     */
    public int deleteEvent(int id) {
        return database.delete("eventDB", COLUMNS[0] + " = " + id, null);
    }

    /**
     * Builds one Reminder per row, reading columns 0, 1, 3 and 4 as ints and all the others as
     * strings. Returns an empty list when the table is empty or the query fails.
     */
    public ArrayList<Reminder> getAllEvents() {
        ArrayList<Reminder> eventList = new ArrayList<>();
        Cursor cursor = null;
        String query = "SELECT * FROM eventDB";
        try {
            cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    eventList.add(new Reminder(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getInt(3), cursor.getInt(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14)));
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return eventList;
    }

    @Override
    protected void finalize() throws Throwable {
        if (InstanceHolder.INSTANCE != null) {
            InstanceHolder.INSTANCE.close();
        }
        super.finalize();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // _id autoincrements, so deleted ids are not reused. Name is the only column declared
            // not null, and "if not exists" makes a repeat run harmless.
            db.execSQL("create table if not exists eventDB (_id integer  primary key autoincrement ," + COLUMNS[1] + " integer," + COLUMNS[2] + " text not null," + COLUMNS[3] + " integer," + COLUMNS[4] + " integer," + COLUMNS[5] + " text," + COLUMNS[6] + " text," + COLUMNS[7] + " text," + COLUMNS[8] + " text," + COLUMNS[9] + " text," + COLUMNS[10] + " text," + COLUMNS[11] + " text," + COLUMNS[12] + " text," + COLUMNS[13] + " text," + COLUMNS[14] + " text);");
        } catch (Exception e) {
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the new row's _id, or -1 if the insert throws, for example when the event name is
     * null and breaks the not-null rule.
     */
    public long insertEvent(Reminder reminder) {
        long insertedId = -1L;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(COLUMNS[1], reminder.getCategory());
            contentValues.put(COLUMNS[2], reminder.getEventName());
            contentValues.put(COLUMNS[3], reminder.getDateType());
            contentValues.put(COLUMNS[4], reminder.getFullDay());
            contentValues.put(COLUMNS[5], reminder.getLunarStartDate());
            contentValues.put(COLUMNS[6], reminder.getSolarStartDate());
            contentValues.put(COLUMNS[7], reminder.getLunarEndDate());
            contentValues.put(COLUMNS[8], reminder.getSolarEndDate());
            contentValues.put(COLUMNS[9], reminder.getStartTime());
            contentValues.put(COLUMNS[10], reminder.getEndTime());
            contentValues.put(COLUMNS[11], reminder.getRepeat());
            contentValues.put(COLUMNS[12], reminder.getNotice());
            contentValues.put(COLUMNS[13], reminder.getNote());
            contentValues.put(COLUMNS[14], reminder.getAddress());
            insertedId = database.insertOrThrow("eventDB", null, contentValues);
        } catch (Exception e) {
        }
        return insertedId;
    }

    private static class InstanceHolder {
        /**
         * Built on the first call to getInstance from the application context, which must already
         * be set by then.
         */
        public static final EventDatabaseHelper INSTANCE = new EventDatabaseHelper(AppApplication.appContext);
    }
}
