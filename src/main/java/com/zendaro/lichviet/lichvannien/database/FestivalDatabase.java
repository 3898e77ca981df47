/*
 * Reads festivals out of a database file that DataBaseHelper places on disk; this helper never
 * creates or upgrades a schema itself. openDatabase must run first, because it stores the open
 * handle in a static field that both query methods read. Each query then maps rows to Festival
 * objects in column order.
 */
package com.zendaro.lichviet.lichvannien.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zendaro.lichviet.lichvannien.AppApplication;
import com.zendaro.lichviet.lichvannien.model.Festival;

import java.util.ArrayList;

/**
 * Serves table lehoi (title, region, time, address, content, month "MM") of the dataBase.db that
 * DataBaseHelper copies out of assets.
 */
public class FestivalDatabase extends SQLiteOpenHelper {
    /**
     * Shared by every instance and null until openDatabase succeeds; a query before that fails
     * inside query's catch and yields an empty list.
     */
    private static SQLiteDatabase database;

    public FestivalDatabase(Context context) {
        super(context, "dataBase.db", null, 1);
    }

    public static FestivalDatabase getInstance() {
        // The holder class is initialised on the first call, so AppApplication.appContext must
        // already be set by then.
        return InstanceHolder.INSTANCE;
    }

    /**
     * Copies the asset first if the file is missing, then opens once; false if opening throws.
     */
    public synchronized boolean openDatabase() {
        DataBaseHelper.getInstance().prepareDatabase();
        try {
            // A handle that was closed elsewhere is reopened rather than reused.
            if (database == null || !database.isOpen()) {
                database = getReadableDatabase();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public ArrayList<Festival> getAllFestivals() {
        return query("SELECT title, region, time, address, content FROM lehoi", null);
    }

    public ArrayList<Festival> searchByMonth(String month) {
        // The month must match the stored "MM" text exactly, so March is "03" and "3" finds no
        // rows.
        return query("SELECT title, region, time, address, content FROM lehoi WHERE month = ?", new String[]{month});
    }

    private ArrayList<Festival> query(String sql, String[] args) {
        ArrayList<Festival> festivals = new ArrayList<>();
        try (Cursor cursor = database.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                // Positions 0 to 4 follow the SELECT lists and the Festival constructor's order,
                // so changing either query's columns means changing this line too.
                festivals.add(new Festival(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return festivals;
    }

    /**
     * Empty because the tables arrive with the copied file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static class InstanceHolder {
        public static final FestivalDatabase INSTANCE = new FestivalDatabase(AppApplication.appContext);
    }
}
