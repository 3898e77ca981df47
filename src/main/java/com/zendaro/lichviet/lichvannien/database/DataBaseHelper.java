/*
 * Gives the app a ready-made SQLite file, copied from the app's assets into the app's database
 * directory when no file is there yet, and reads quotes and holidays from it. openDatabase runs
 * prepareDatabase, which does the copy if needed, and then keeps a writable handle in a static
 * field. Every query method reads that field, so openDatabase must be called before any of them.
 * The one shared instance is built lazily by a holder class from the application context. onCreate
 * and onUpgrade do nothing, because the tables come inside the copied file.
 */
package com.zendaro.lichviet.lichvannien.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.zendaro.lichviet.lichvannien.AppApplication;
import com.zendaro.lichviet.lichvannien.lunar.Almanac;
import com.zendaro.lichviet.lichvannien.lunar.AppUtils;
import com.zendaro.lichviet.lichvannien.lunar.LunarDate;
import com.zendaro.lichviet.lichvannien.model.LunarEvent;
import com.zendaro.lichviet.lichvannien.model.Quote;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class DataBaseHelper extends SQLiteOpenHelper {
    /**
     * Query methods read columns by position, so index 1 holds the quote text and index 2 the
     * author; index 3 is the column that getQuotesByCategory filters on.
     */
    public static final String[] COLUMNS = new String[]{"_id", "quote", "author", "category"};
    /**
     * Shared by all instances; it stays null until openDatabase succeeds.
     */
    private static SQLiteDatabase database;

    public DataBaseHelper(Context context) {
        super(context, "dataBase.db", null, 1);
    }

    public static DataBaseHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * True only if the file is already in the app's database directory; a SQLiteException while
     * checking counts as not present.
     */
    private boolean databaseExists() {
        boolean exists = false;
        try {
            return AppApplication.appContext.getDatabasePath("dataBase.db").exists();
        } catch (SQLiteException e) {
            return exists;
        }
    }

    /**
     * Copies in 1024-byte chunks and overwrites any file at the destination; the loop ends on the
     * first read that returns 0 or -1.
     */
    private void copyDatabaseFromAssets() throws IOException {
        InputStream input = AppApplication.appContext.getAssets().open("databases/dataBase.db");
        FileOutputStream output = new FileOutputStream(AppApplication.appContext.getDatabasePath("dataBase.db"));
        byte[] buffer = new byte[1024];
        while (true) {
            int read = input.read(buffer);
            if (read > 0) {
                output.write(buffer, 0, read);
            } else {
                output.flush();
                output.close();
                input.close();
                return;
            }
        }
    }

    /**
     * Returns the quote and author of each danhngonNew row whose category matches, or an empty
     * list when nothing matches or the query fails; the category is bound as a parameter rather
     * than pasted into the SQL.
     */
    public ArrayList<Quote> getQuotesByCategory(String category) {
        ArrayList<Quote> quoteList = new ArrayList<>();
        Cursor cursor = null;
        String query = "SELECT * FROM danhngonNew WHERE " + COLUMNS[3] + " = ? ";
        try {
            cursor = database.rawQuery(query, new String[]{category});
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    quoteList.add(new Quote(cursor.getString(1), cursor.getString(2)));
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
        return quoteList;
    }

    /**
     * Returns the ngayle holidays whose solar date falls in the given month of the given year.
     * Column 1 is the name, column 2 a "day/month" string and column 3 the date type: 0 means a
     * solar date, anything else a lunar one.
     */
    public ArrayList<LunarEvent> getHolidaysInMonth(int month, int year) {
        ArrayList<LunarEvent> arrayList = new ArrayList<>();
        Cursor cursor = null;
        String query = "SELECT * FROM ngayle";
        try {
            cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    int dateType = cursor.getInt(3);
                    // For example "2/9" gives day 2 and month 9. A value without "/" throws, the
                    // outer catch stops the loop, and the events collected so far are returned.
                    String[] dateParts = cursor.getString(2).split("/");
                    int day = Integer.parseInt(dateParts[0]);
                    int holidayMonth = Integer.parseInt(dateParts[1]);
                    String name = cursor.getString(1);
                    if (dateType == 0) {
                        // Holiday fixed on a solar date.
                        if (month == holidayMonth) {
                            // The lunar equivalent supplies the lunar day and month shown in the
                            // label and the day's ganzhi passed to Almanac.getDayType.
                            LunarDate lunarDate = LunarDate.solarToLunar(new LunarDate(year, holidayMonth, day));
                            Calendar instance = Calendar.getInstance();
                            instance.set(Calendar.YEAR, year);
                            instance.set(Calendar.MONTH, holidayMonth - 1);
                            instance.set(Calendar.DATE, day);
                            // The label reads as the weekday, then the solar day/month, then the
                            // lunar day/month in brackets.
                            String weekdayLabel = AppUtils.getWeekdayLabel(instance.get(Calendar.DAY_OF_WEEK)) + " " + day + "/" + holidayMonth + " (" + lunarDate.getDay() + "/" + lunarDate.getMonth() + " âm lịch)";
                            int dayType = Almanac.getDayType(lunarDate.getDayGanzhi(), lunarDate.getMonth());
                            arrayList.add(new LunarEvent(dateType, name, weekdayLabel, dayType));
                        }
                    } else {
                        // Holiday fixed on a lunar date. When the lunar year's date falls in the
                        // next solar year, the one in this solar year is of the lunar year before.
                        LunarDate solarDate = LunarDate.lunarToSolar(new LunarDate(year, holidayMonth, day));
                        // If this second conversion returns null, the check below skips the
                        // holiday.
                        if (solarDate != null && solarDate.getYear() > year) {
                            solarDate = LunarDate.lunarToSolar(new LunarDate(year - 1, holidayMonth, day));
                        }
                        if (solarDate != null && month == solarDate.getMonth()) {
                            Calendar instance2 = Calendar.getInstance();
                            instance2.set(Calendar.YEAR, solarDate.getYear());
                            instance2.set(Calendar.MONTH, solarDate.getMonth() - 1);
                            instance2.set(Calendar.DATE, solarDate.getDay());
                            String weekdayLabel2 = AppUtils.getWeekdayLabel(instance2.get(Calendar.DAY_OF_WEEK)) + " " + solarDate.getDay() + "/" + solarDate.getMonth() + " (" + day + "/" + holidayMonth + " âm lịch)";
                            // The day type uses the ganzhi of the converted solar date together
                            // with the holiday's own lunar month.
                            int lunarDayType = Almanac.getDayType(LunarDate.solarToLunar(new LunarDate(solarDate.getYear(), solarDate.getMonth(), solarDate.getDay())).getDayGanzhi(), holidayMonth);
                            arrayList.add(new LunarEvent(dateType, name, weekdayLabel2, lunarDayType));
                        }
                    }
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
        return arrayList;
    }

    /**
     * Synchronized so that two callers cannot both copy and open at once. Returns true once a
     * handle is in place, and false if opening throws.
     */
    public synchronized boolean openDatabase() {
        prepareDatabase();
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
     * Picks one row of danhngon at random, which is a different table from the one
     * getQuotesByCategory reads. Returns null when the table is empty or the read fails.
     */
    public Quote getRandomQuote() {
        Cursor cursor = null;
        Quote quote = null;
        try {
            cursor = database.rawQuery("SELECT * FROM danhngon", null);
            if (cursor != null && cursor.getCount() > 0) {
                // The index lies in [0, count), so with 10 rows it is 0 to 9 and moveToPosition
                // can reach it.
                int position = new Random().nextInt(cursor.getCount());
                if (cursor.moveToPosition(position)) {
                    quote = new Quote(cursor.getString(1), cursor.getString(2));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
            // Other failures are swallowed; whatever was read so far is returned.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return quote;
    }

    @Override
    protected void finalize() throws Throwable {
        if (InstanceHolder.INSTANCE != null) {
            InstanceHolder.INSTANCE.close();
        }
        super.finalize();
    }

    /**
     * When no file exists, getReadableDatabase followed by close makes SQLiteOpenHelper create the
     * database directory and an empty file, with onCreate adding nothing. The asset copy then
     * writes over that file.
     */
    public void prepareDatabase() {
        try {
            if (!databaseExists()) {
                getReadableDatabase();
                close();
                copyDatabaseFromAssets();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Keeps the database in rollback-journal mode rather than write-ahead logging.
        db.disableWriteAheadLogging();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static class InstanceHolder {
        /**
         * Built on the first call to getInstance, so AppApplication.appContext must already be set
         * by then.
         */
        public static final DataBaseHelper INSTANCE = new DataBaseHelper(AppApplication.appContext);
    }
}
