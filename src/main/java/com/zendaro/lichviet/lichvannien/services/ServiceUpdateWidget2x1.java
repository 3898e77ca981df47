/*
 * Refreshes the 2x1 day widgets in one pass per start. It reads their IDs from the comma-separated
 * "WIDGET_LIST_ID_2x1" preference, converts today's date to a LunarDate and fills the day_widget
 * layout with solar day, month, weekday and year plus the lunar day, month and year text.
 * Afterwards showDayGreeting may post a lunar reminder, and the service stops itself. An empty ID
 * list stops it at once, and an exception in the conversion or loop skips the remaining widgets
 * and the greeting.
 */
package com.zendaro.lichviet.lichvannien.services;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.zendaro.lichviet.lichvannien.MainActivity;
import com.zendaro.lichviet.lichvannien.R;
import com.zendaro.lichviet.lichvannien.lunar.AppUtils;
import com.zendaro.lichviet.lichvannien.lunar.LunarDate;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ServiceUpdateWidget2x1 extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // No binding is offered; the service works only through onStartCommand.
        return null;
    }

    // functions for almanac
    private void showDayGreeting(Calendar rightNow, LunarDate lunarDate) {
        // An empty notify means nothing is posted. Messages appear only when the hour is 6 or 21
        // and the minute is 0, 1 or 2, so a pass at 06:03 posts nothing.
        String notify = "";
        int hour = rightNow.get(Calendar.HOUR_OF_DAY);
        int minute = rightNow.get(Calendar.MINUTE);

        // Specific festival dates are checked ahead of the generic day-15 and day-1 branches. So
        // lunar 15/7 gives "Hôm nay là Lễ Vu Lan" and lunar 23/12 gives "Tiễn Táo Quân Về Trời".
        if (hour == 6 && minute < 3) {
            // normal
            if (lunarDate.getDay() == 1 && lunarDate.getMonth() == 1) {
                // đầu năm

                notify = "Chúc Mừng Năm Mới";
            } else if (lunarDate.getDay() == 15 && lunarDate.getMonth() == 1) {
                // rằm tháng Giêng
                notify = "Hôm nay là " + "Tết Nguyên Tiêu";
            } else if (lunarDate.getDay() == 15 && lunarDate.getMonth() == 8) {
                // tết trung thu
                notify = "Hôm nay là " + "Tết Trung Thu";
            } else if (lunarDate.getDay() == 15 && lunarDate.getMonth() == 7) {
                notify = "Hôm nay là " + "Lễ Vu Lan";
            } else if (lunarDate.getDay() == 3 && lunarDate.getMonth() == 3) {
                notify = "Hôm nay là " + "Tết Hàn Thực";
            } else if (lunarDate.getDay() == 10 && lunarDate.getMonth() == 3) {
                notify = "Hôm nay là " + "Giỗ Tổ Hùng Vương";
            } else if (lunarDate.getDay() == 5 && lunarDate.getMonth() == 5) {
                notify = "Hôm nay là " + "Tết Đoan Ngọ";
            } else if (lunarDate.getDay() == 15 && lunarDate.getMonth() == 4) {
                notify = "Hôm nay là " + "Lễ Phật Đản";
            } else if (lunarDate.getDay() == 23 && lunarDate.getMonth() == 12) {
                notify = "Tiễn Táo Quân Về Trời";
            } else if (lunarDate.getDay() == 9 && lunarDate.getMonth() == 9) {
                notify = "Hôm nay là " + "Tết Trùng Cửu";
            } else if (lunarDate.getDay() == 15 && lunarDate.getMonth() == 10) {
                notify = "Hôm nay là " + "Tết Hạ Nguyên";
            } else if (lunarDate.getDay() == 15) {
                // Only a day 15 that matched no festival reaches here, e.g. lunar 15/11 gives "Hôm
                // nay là rằm tháng 11".
                notify = "Hôm nay là " + String.format("rằm tháng %s", lunarDate.getMonth());
            } else if (lunarDate.getDay() == 1) {
                // Likewise only for a day 1 outside month 1, e.g. lunar 1/4 gives "Hôm nay là mùng
                // 1 tháng 4".
                notify = "Hôm nay là " + String.format("mùng 1 tháng %s", lunarDate.getMonth());
            }
        } else if (hour == 21 && minute < 3) {
            // Lunar day 14 is always followed by day 15, so no conversion of tomorrow is needed
            // and the notice is posted directly before returning.
            if (lunarDate.getDay() == 14) {
                // rằm
                notify = "Ngày mai là " + String.format("rằm tháng %s", lunarDate.getMonth());
                AppUtils.showLunarNotification(notify, getApplicationContext());
                return;
            } else {
                try {
                    // Tomorrow comes from the solar day of month plus one, converted again,
                    // because a lunar month can have 29 or 30 days and only the conversion shows
                    // whether the next day starts a new month. An exception is printed and ends
                    // the evening check.
                    LunarDate tomorrow = LunarDate.solarToLunar(new LunarDate(rightNow.get(Calendar.YEAR), rightNow.get(Calendar.MONTH) + 1, rightNow.get(Calendar.DAY_OF_MONTH) + 1));

                    if (tomorrow.getDay() == 1) {
                        // mùng 1
                        notify = "Ngày mai là " + String.format("mùng 1 tháng %s", tomorrow.getMonth());
                        AppUtils.showLunarNotification(notify, getApplicationContext());
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Only a morning message can reach this post, since each evening message returns right
        // after posting.
        if (!notify.equals("")) {
            AppUtils.showLunarNotification(notify, getApplicationContext());
        }
    }

    // The function that executes when the service is called
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("ServiceUpdateWidget2x1", "onStart Command");

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // No 2x1 widget id is stored, so there is nothing to draw and the service stops.
        if (prefs.getString("WIDGET_LIST_ID_2x1", "").equals("")) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        // get list
        String widgetIdList = prefs.getString("WIDGET_LIST_ID_2x1", "");
        // Each token should be one widget ID. A token that fails to parse becomes ID 0 in the loop
        // below, e.g. "7,,9" yields 7, 0 and 9.
        String[] listId = widgetIdList.split(",");


        int[] widgetIDs = new int[listId.length];
        // convert to int
        for (int i = 0; i < widgetIDs.length; i++) {
            try {
                widgetIDs[i] = Integer.parseInt(listId[i]);
            } catch (Exception e) {
                // when goes exception
                widgetIDs[i] = 0;
            }
        }

        // Date and time you are fetching the data
        Calendar rightNow = Calendar.getInstance(new Locale("vi"));
        LunarDate lunarDate;
        // Format the string to display
        SimpleDateFormat dayOfTheWeek = new SimpleDateFormat("EEEE", new Locale("vi"));
        // day
        SimpleDateFormat day = new SimpleDateFormat("d", new Locale("vi"));
        // The Vietnamese locale makes "MMMM" and "EEEE" produce Vietnamese month and weekday
        // names.
        SimpleDateFormat month = new SimpleDateFormat("MMMM", new Locale("vi"));
        SimpleDateFormat year = new SimpleDateFormat("yyyy", new Locale("vi"));

        try {
            // Calendar.MONTH counts from 0, so it is raised by one: a December date has MONTH 11
            // and is passed as month 12. A throw here leaves every widget untouched.
            lunarDate = LunarDate.solarToLunar(new LunarDate(rightNow.get(Calendar.YEAR), rightNow.get(Calendar.MONTH) + 1, rightNow.get(Calendar.DAY_OF_MONTH)));

            // Get a reference to the AppWidgetManager
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
            // All widgets share one lunarDate and rightNow computed before the loop, so each shows
            // the same date.
            for (int i = 0; i < widgetIDs.length; i++) {
                int appWidgetId = widgetIDs[i];


                Log.d("ServiceUpdateWidget2x1", "widget ID = " + appWidgetId);
                // Build the widget views
                RemoteViews views = new RemoteViews(getApplicationContext().getPackageName(), R.layout.day_widget);

                // day
                views.setTextViewText(R.id.widget_sun_day, day.format(rightNow.getTime()));
                // month
                views.setTextViewText(R.id.widget_sun_month, month.format(rightNow.getTime()));
                // set view day of week
                views.setTextViewText(R.id.widget_sun_hour, dayOfTheWeek.format(rightNow.getTime()));

                // set year
                views.setTextViewText(R.id.widget_sun_year, year.format(rightNow.getTime()));

                // am
                views.setTextViewText(R.id.widget_lunar_day, lunarDate.getDay() + "");

                // Lunar month 1 is shown as "Tháng Giêng" and 12 as "Tháng Chạp", while any other
                // month shows its number, e.g. "Tháng 9".
                if (lunarDate.getMonth() == 1) {
                    views.setTextViewText(R.id.widget_lunar_month, "Tháng Giêng");
                } else if (lunarDate.getMonth() == 12) {
                    views.setTextViewText(R.id.widget_lunar_month, "Tháng Chạp");
                } else {
                    views.setTextViewText(R.id.widget_lunar_month, "Tháng " + lunarDate.getMonth());
                }

                // The view widget_lunar_hour receives the getYearGanzhi text.
                views.setTextViewText(R.id.widget_lunar_hour, lunarDate.getYearGanzhi());

                // click widget: these views replace the provider's whole, so the tap is set again
                views.setOnClickPendingIntent(R.id.widget_container, PendingIntent.getActivity(getApplicationContext(), 0, new Intent(getApplicationContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION), 0));

                // Tell the AppWidgetManager to perform an update on the current app widget
                appWidgetManager.updateAppWidget(appWidgetId, views);

            }

            // Called after every widget is updated, so a failure inside the loop also skips the
            // reminder.
            showDayGreeting(rightNow, lunarDate);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The exception handler above lets this line run on every path that found IDs, so each
        // start ends with the service stopping itself.
        stopSelf();

        return super.onStartCommand(intent, flags, startId);
    }


}
