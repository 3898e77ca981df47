/*
 * Draws today's Gregorian date and a fuller lunar reading (day, month and year cycle names) into
 * every placed 4x1 widget and keeps it current with a one-minute alarm. onUpdate converts the
 * current date with LunarDate.solarToLunar, fills a widget_layout_4x1 RemoteViews for each id, and
 * stores the ids under WIDGET_LIST_ID_4x1 in the default SharedPreferences. It then cancels and
 * re-arms a repeating alarm that starts ServiceUpdateWidget. The remaining callbacks do nothing
 * beyond logging and deferring to the superclass.
 */
package com.zendaro.lichviet.lichvannien.widget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.zendaro.lichviet.lichvannien.MainActivity;
import com.zendaro.lichviet.lichvannien.R;
import com.zendaro.lichviet.lichvannien.lunar.LunarDate;
import com.zendaro.lichviet.lichvannien.services.ServiceUpdateWidget;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Suppresses deprecation warnings for the whole provider class.
 */
@SuppressWarnings("deprecation")
public class Widget4x1Provider extends AppWidgetProvider {

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        Log.d("Widget4x1Provider", "ondisabled");
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        Log.d("Widget4x1Provider", "enabled");
        super.onEnabled(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.d("Widget4x1Provider", "onUpdate");
        // Only the requested ids are logged; drawing below covers all ids of this provider
        // regardless of which were passed.
        for (int id : appWidgetIds) {
            Log.i("Widget4x1Provider", "id: " + id);
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        ComponentName thisWidget = new ComponentName(context, Widget4x1Provider.class);
        // Re-reading the ids from AppWidgetManager makes every 4x1 instance refresh on any update
        // request.
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

        // A single Calendar snapshot feeds all widgets, and the Vietnamese locale yields the
        // weekday and month names.
        Calendar calendar = Calendar.getInstance((new Locale("vi")));
        SimpleDateFormat simpleDateFormatThu = new SimpleDateFormat("EEEE", new Locale("vi"));
        SimpleDateFormat simpleDateFormatDay = new SimpleDateFormat("d", new Locale("vi"));
        SimpleDateFormat simpleDateFormatMonth = new SimpleDateFormat("MMMM", new Locale("vi"));
        SimpleDateFormat simpleDateFormatYear = new SimpleDateFormat("yyyy", new Locale("vi"));


        try {
            // Convert today's solar date to the lunar date
            LunarDate lunarDate = LunarDate.solarToLunar(new LunarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE)));
            // A null result skips drawing and leaves the saved id list unchanged, while the alarm
            // is still rescheduled below.
            if (lunarDate != null) {
                String widgetIdList = "";

                // Ids are joined with commas, so 3, 8 and 12 become "3,8,12"; with no widgets an
                // empty string is saved.
                for (int widgetId : allWidgetIds) {
                    if (widgetIdList.equals("")) {
                        widgetIdList = "" + widgetId;
                    } else {
                        widgetIdList += "," + widgetId;
                    }

                    Log.i("Widget4x1Provider", "update Idwidget: " + widgetId);
                    RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout_4x1); // Create the views object

                    remoteViews.setTextViewText(R.id.widget_layout_4x1_tvDay_duong_New, simpleDateFormatDay.format(calendar.getTime()));
                    remoteViews.setTextViewText(R.id.widget_layout_4x1_tvMonthAndYear_duong_New, simpleDateFormatMonth.format(calendar.getTime()));
                    remoteViews.setTextViewText(R.id.widget_layout_4x1_tvThu_duong_New, simpleDateFormatThu.format(calendar.getTime()));
                    remoteViews.setTextViewText(R.id.widget_layout_4x1_year, simpleDateFormatYear.format(calendar.getTime()));

                    // The year, day and month cycle names all come from the same LunarDate, so
                    // they describe one lunar date.
                    remoteViews.setTextViewText(R.id.widget_layout_4x1_tvYear_am_New, lunarDate.getYearGanzhi());
                    remoteViews.setTextViewText(R.id.widget_layout_4x1_tvDay_am_New, lunarDate.getDay() + "");
                    // Month 1 reads "Tháng Giêng" and month 12 "Tháng Chạp"; others are numbered,
                    // so 5 gives "Tháng 5".
                    if (lunarDate.getMonth() == 1) {
                        remoteViews.setTextViewText(R.id.widget_layout_4x1_lunar_month, "Tháng Giêng");
                    } else if (lunarDate.getMonth() == 12) {
                        remoteViews.setTextViewText(R.id.widget_layout_4x1_lunar_month, "Tháng Chạp");
                    } else {
                        remoteViews.setTextViewText(R.id.widget_layout_4x1_lunar_month, "Tháng " + lunarDate.getMonth());
                    }
                    remoteViews.setTextViewText(R.id.widget_layout_4x1_tvDayText_am_New, lunarDate.getDayGanzhi() );
                    remoteViews.setTextViewText(R.id.widget_layout_4x1_tvMonth_am_New, lunarDate.getMonthGanzhi() );

                    //click widget luon
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // With request code 0 and no flags, every widget shares one PendingIntent that
                    // opens MainActivity.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0 /* Request code */, intent, 0);

                    remoteViews.setOnClickPendingIntent(R.id.widget_container, pendingIntent);

                    appWidgetManager.updateAppWidget(widgetId, remoteViews);
                }

                editor.putString("WIDGET_LIST_ID_4x1", widgetIdList);
                // apply() saves the id list asynchronously, so onUpdate does not wait on disk.
                editor.apply();
            }

            // update service
            Intent widgetUpdateIntent = new Intent(context, ServiceUpdateWidget.class);
            // Reusing the same intent and request code lets cancel remove the earlier alarm, so
            // repeated updates keep one repeating alarm.
            PendingIntent pendingIntent = PendingIntent.getService(context, 0, widgetUpdateIntent, 0);
            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            manager.cancel(pendingIntent);
            // The first trigger is now and each later one 60000 ms (one minute) apart;
            // ELAPSED_REALTIME alarms do not wake the device.
            manager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), 60000, pendingIntent);



        } catch (Exception e) {
            // Any exception is only printed; widgets already redrawn keep their new views and the
            // rest keep their old ones.
            e.printStackTrace();
        }

    }
}
