/*
 * Does one pass per start. It reads the 4x1 widget IDs saved as a comma-separated preference,
 * converts today's Gregorian date to a LunarDate and writes solar and lunar text into each widget.
 * It then may post a lunar reminder through showDayGreeting and stops itself. With no stored IDs
 * it stops without work. An exception in the conversion or the widget loop ends the pass early and
 * skips the remaining widgets and the greeting, but the service still stops.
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

public class ServiceUpdateWidget extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service unbindable, so it runs only through onStartCommand.
        return null;
    }

    /**
     * Posts only in two three-minute windows by the device clock, 06:00–06:02 and 21:00–21:02. The
     * morning window names today's festival, full moon or first day, and the evening window warns
     * about tomorrow. Example: lunar 15/8 at 06:01 gives "Hôm nay là Tết Trung Thu".
     */
    private void showDayGreeting(Calendar rightNow, LunarDate lunarDate) {
        String notify = "";
        int hour = rightNow.get(Calendar.HOUR_OF_DAY);
        int minute = rightNow.get(Calendar.MINUTE);

        // Named festivals are tested before the generic day-15 and day-1 cases. So lunar 1/1 gives
        // the New Year greeting and 15/1 gives Tết Nguyên Tiêu instead of the generic texts.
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
                // Reached only for a day 15 not named above, e.g. lunar 15/6 gives "Hôm nay là rằm
                // tháng 6".
                notify = "Hôm nay là " + String.format("rằm tháng %s", lunarDate.getMonth());
            } else if (lunarDate.getDay() == 1) {
                notify = "Hôm nay là " + String.format("mùng 1 tháng %s", lunarDate.getMonth());
            }
        } else if (hour == 21 && minute < 3) {
            // On lunar day 14 tomorrow must be day 15, so the full-moon notice is posted at once
            // and the method returns.
            if (lunarDate.getDay() == 14) {
                // rằm
                notify = "Ngày mai là " + String.format("rằm tháng %s", lunarDate.getMonth());
                AppUtils.showLunarNotification(notify, getApplicationContext());
                return;
            } else {
                try {
                    // Tomorrow is built from the solar day of month plus one and converted again.
                    // A lunar month can end on day 29 or 30, and only the conversion shows whether
                    // the next day is day 1. Any exception is printed and nothing is posted.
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

        // In the evening branch notify is set only just before a return, so this post is reached
        // only with a morning message.
        if (!notify.equals("")) {
            AppUtils.showLunarNotification(notify, getApplicationContext());
        }
    }

    // The function that executes when the service is called
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("ServiceUpdateWidget", "onStart Command");

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // No 4x1 widget id is stored, so there is nothing to draw and the service stops.
        if (prefs.getString("WIDGET_LIST_ID_4x1", "").equals("")) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        // get list
        String widgetIdList = prefs.getString("WIDGET_LIST_ID_4x1", "");
        // For example "12,34,x" splits into three tokens, and the loop turns them into 12, 34 and
        // 0, because a token that fails to parse becomes 0.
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
        // With the Vietnamese locale "MMMM" gives the full month name, "EEEE" the weekday name,
        // and "d" the day without padding, e.g. 5 rather than 05.
        SimpleDateFormat month = new SimpleDateFormat("MMMM", new Locale("vi"));
        SimpleDateFormat year = new SimpleDateFormat("yyyy", new Locale("vi"));

        try {
            // Calendar.MONTH is zero-based, hence the +1: 2 February has MONTH 1 and is passed as
            // month 2. If this conversion throws, no widget is drawn.
            lunarDate = LunarDate.solarToLunar(new LunarDate(rightNow.get(Calendar.YEAR), rightNow.get(Calendar.MONTH) + 1, rightNow.get(Calendar.DAY_OF_MONTH)));

            // Get a reference to the AppWidgetManager
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
            // Every widget gets the same rightNow and lunarDate, so all show one day even if
            // midnight passes during the loop.
            for (int i = 0; i < widgetIDs.length; i++) {
                int appWidgetId = widgetIDs[i];


                Log.d("ServiceUpdateWidget", "widget ID = " + appWidgetId);
                // Build the widget views
                RemoteViews views = new RemoteViews(getApplicationContext().getPackageName(), R.layout.widget_layout_4x1);


                // duong
                // day
                views.setTextViewText(R.id.widget_layout_4x1_tvDay_duong_New, day.format(rightNow.getTime()));
                // month
                views.setTextViewText(R.id.widget_layout_4x1_tvMonthAndYear_duong_New, month.format(rightNow.getTime()));
                // set view day of week
                views.setTextViewText(R.id.widget_layout_4x1_tvThu_duong_New, dayOfTheWeek.format(rightNow.getTime()));

                // set year
                views.setTextViewText(R.id.widget_layout_4x1_year, year.format(rightNow.getTime()));

                // am
                views.setTextViewText(R.id.widget_layout_4x1_tvYear_am_New, lunarDate.getYearGanzhi());
                views.setTextViewText(R.id.widget_layout_4x1_tvDay_am_New, lunarDate.getDay() + "");

                // Months 1 and 12 use their traditional names, and the rest print the number, e.g.
                // month 5 gives "Tháng 5".
                if (lunarDate.getMonth() == 1) {
                    views.setTextViewText(R.id.widget_layout_4x1_lunar_month, "Tháng Giêng");
                } else if (lunarDate.getMonth() == 12) {
                    views.setTextViewText(R.id.widget_layout_4x1_lunar_month, "Tháng Chạp");
                } else {
                    views.setTextViewText(R.id.widget_layout_4x1_lunar_month, "Tháng " + lunarDate.getMonth());
                }

                views.setTextViewText(R.id.widget_layout_4x1_tvDayText_am_New, lunarDate.getDayGanzhi());
                views.setTextViewText(R.id.widget_layout_4x1_tvMonth_am_New, lunarDate.getMonthGanzhi());

                // click widget: these views replace the provider's whole, so the tap is set again
                views.setOnClickPendingIntent(R.id.widget_container, PendingIntent.getActivity(getApplicationContext(), 0, new Intent(getApplicationContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION), 0));

                // Tell the AppWidgetManager to perform an update on the current app widget
                appWidgetManager.updateAppWidget(appWidgetId, views);

            }

            // Receives the same rightNow used for the widgets, so the time windows are checked
            // against the moment this pass started.
            showDayGreeting(rightNow, lunarDate);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached after success or a caught exception, so every pass that found IDs ends by
        // stopping the service.
        stopSelf();

        return super.onStartCommand(intent, flags, startId);
    }


}
