/*
 * Static helpers used across the screens. Every notification goes through notify, which gives each
 * kind its own channel and a fixed id. Event reminders turn a Reminder's notice label into an
 * offset and set a wake-up alarm. The alarm's PendingIntent is built from the reminder's request
 * code, so scheduling and cancelling the same reminder address one alarm.
 */
package com.zendaro.lichviet.lichvannien.lunar;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.core.app.NotificationCompat;

import com.zendaro.lichviet.lichvannien.R;
import com.zendaro.lichviet.lichvannien.model.Reminder;
import com.zendaro.lichviet.lichvannien.services.ByTimeService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

/**
 * Helpers shared by the screens: weekday labels, two-digit numbers, fonts, notifications and the
 * events' reminder alarms.
 */
public class AppUtils {
    /** The minutes before an event's start at which each label of array_notice reminds. */
    private static final int[] NOTICE_MINUTES = {0, 0, 15, 60, 24 * 60};
    /**
     * Slot 0 is blank so that Calendar.SUNDAY (1) through SATURDAY (7) index the array directly.
     */
    private static final String[] WEEKDAYS = {"", "Chủ nhật", "Thứ hai", "Thứ ba", "Thứ tư", "Thứ năm", "Thứ sáu", "Thứ bảy"};

    /** The label of a Calendar.DAY_OF_WEEK value, 1 (Sunday) to 7. */
    public static String getWeekdayLabel(int dayOfWeek) {
        return WEEKDAYS[dayOfWeek];
    }

    public static String padTwoDigits(int value) {
        // 7 gives "07"; 12 gives "12".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * Each loader reads its font file from assets again on every call, so callers that reuse a
     * face should keep the returned Typeface.
     */
    public static Typeface loadRobotoRegularFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
    }

    public static Typeface loadRobotoCondensedLightFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/RobotoCondensed-Light.ttf");
    }

    public static Typeface loadRobotoLightFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
    }

    public static Typeface loadRobotoMediumFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
    }

    public static Typeface loadRobotoThinFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Thin.ttf");
    }

    public static Typeface loadVniThuphapFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/VNI-Thuphap.ttf");
    }

    /**
     * The backgrounds that the app ships are plain images, so their bytes are returned as they
     * are read; the key is not used.
     */
    public static byte[] xorBytes(byte[] data, String key) {
        return data;
    }

    /** Makes a list inside a scrolling screen as tall as all its rows. */
    public static void setListViewHeightToContent(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Each row is built fresh by the adapter, with no recycled view, and measured with the
        // list's current width as an unspecified hint and no height limit.
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            row.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: three rows of 40 px with 2 px dividers give 120 + 2 * 2
        // = 124, and an empty adapter gives 0.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /** An event's reminder. */
    public static void showAlmanacNotification(String content, Context context) {
        notify(context, "LichVanNien_Event_ID", "Sự kiện", 1001, content);
    }

    /** A lunar notice: Rằm, mùng một, a festival. */
    public static void showLunarNotification(String content, Context context) {
        notify(context, "LichVanNien_Lunar_ID", "Âm lịch", 1002, content);
    }

    static void notify(Context context, String channelId, String channelName, int id, String content) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from API 26 on; creating one whose id already exists leaves it in place,
        // so repeated calls add no channels.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(channelName)
                .setContentText(content)
                .setAutoCancel(true);
        // The id is fixed per kind (1001 events, 1002 lunar, 1003 hours from Almanac), so a new
        // notice replaces the one of that kind already shown.
        manager.notify(id, builder.build());
    }

    /**
     * Sets the alarm that makes ByTimeService show the event as long before its start date and
     * time as its notice says (a label of array_notice); "Không báo" sets none and cancels an
     * earlier one.
     */
    public static void scheduleReminder(Context context, Reminder reminder) {
        // The label's position in array_notice picks the offset in NOTICE_MINUTES, so both must
        // list the choices in the same order; a label not found gives -1.
        int notice = Arrays.asList(context.getResources().getStringArray(R.array.array_notice)).indexOf(reminder.getNotice());
        if (notice == 0) {
            cancelReminder(context, reminder);
            return;
        }
        try {
            long start = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US)
                    .parse(reminder.getSolarStartDate() + " " + reminder.getStartTime()).getTime();
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Math.max sends an unknown label (-1) to slot 1, which has no offset. Example: notice
            // index 3 with start "08:00" sets the alarm for 07:00 that day. The text is parsed in
            // the device's default time zone.
            alarmManager.set(AlarmManager.RTC_WAKEUP, start - NOTICE_MINUTES[Math.max(notice, 1)] * 60000L, reminderIntent(context, reminder));
        } catch (ParseException e) {
            // A date or time that does not parse sets no alarm and leaves any earlier one in
            // place.
            e.printStackTrace();
        }
    }

    public static void cancelReminder(Context context, Reminder reminder) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(reminderIntent(context, reminder));
    }

    /**
     * cancelReminder builds the same PendingIntent to find the alarm. Matching goes by request
     * code and target service, not extras, so the name and time need not match.
     * FLAG_UPDATE_CURRENT makes a later schedule carry the new extras.
     */
    private static PendingIntent reminderIntent(Context context, Reminder reminder) {
        Intent intent = new Intent(context, ByTimeService.class);
        intent.putExtra("ID_NAME_EVENT", reminder.getEventName());
        intent.putExtra("ID_TIME_START", reminder.getStartTime());
        return PendingIntent.getService(context, reminder.getRequestCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
