/*
 * Shows a full-screen lock screen with the clock, the solar and lunar date, battery readings and a
 * random background picture. onCreate sets the layout, looks up the views, prepares the shimmer
 * views and swipe-to-dismiss, draws the date once, then registers batteryReceiver. From then on
 * that receiver drives all updates: battery broadcasts refresh the battery texts, progress bar and
 * shimmer state, and time broadcasts redraw the date and clock. The screen closes on a finished
 * swipe, the up button or the HOME key, and the receiver is unregistered in onDestroy.
 */
package com.zendaro.lichviet.lichvannien.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;

import com.zendaro.lichviet.lichvannien.R;
import com.zendaro.lichviet.lichvannien.lunar.AppUtils;
import com.zendaro.lichviet.lichvannien.lunar.LunarDate;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class LockScreenActivity extends FragmentActivity implements View.OnClickListener {

  private ShimmerFrameLayout shimmerContainer;
  private ShimmerFrameLayout shimmerBattery;
  private ShimmerFrameLayout shimmerContainer1;
  private ShimmerFrameLayout shimmerContainer2;
  private ShimmerFrameLayout shimmerContainer3;
  private TextView shimmerView1;
  private TextView shimmerView2;
  private TextView shimmerView3;

  private TextView dateView;
  private TextView lunarDateView;
  private TextView timeView;
  private TextView percentView;
  private TextView batteryTempView;
  private TextView batteryVoltageView;
  private TextView healthView;
  /**
   * Starts at 75 and changes only when a battery broadcast arrives; it is the value given to the
   * progress bar.
   */
  private int batteryLevel = 75;
  private ProgressBar batteryProgress;
  private FrameLayout container;


  private void initViews() {
    // container is assigned before loadBackground runs, because loadBackground reads and sets the
    // background of this same view.
    container = findViewById(R.id.lockscreen_container);
    loadBackground();

    dateView = findViewById(R.id.tvDate);
    lunarDateView = findViewById(R.id.tv_lunar_date);
    timeView = findViewById(R.id.tvTime);
    percentView = findViewById(R.id.tv_percent);
    batteryTempView = findViewById(R.id.tvBatteryStatus1);
    batteryVoltageView = findViewById(R.id.tvBatteryStatus2);
    healthView = findViewById(R.id.tvBatteryStatus3);
    batteryProgress = findViewById(R.id.progressBarBattery);

    // Find buttons in the UI
    View settingButton = findViewById(R.id.bt_setting_container);
    View closeButton = findViewById(R.id.bt_up_container);
    
    // Set click listeners for the buttons
    settingButton.setOnClickListener(this);
    closeButton.setOnClickListener(this);
    
    setupAnimations();
  }


  /**
   * Load a random background image from assets
   */
  private void loadBackground() {
    Random random = new Random();
    InputStream inputStream = null;
    // positionScr is in 0..36. Values 0..12 read "scr/source1".."scr/source13" as raw bytes;
    // values 13..36 load "scr/source14.png".."scr/source37.png". For example, 12 opens
    // "scr/source13" and 13 opens "scr/source14.png".
    int positionScr = random.nextInt(37);
    try {
      // Recycles the view's existing drawing-cache bitmap, if there is one that is not yet
      // recycled, before a new background is set.
      if (container.getDrawingCache() != null && !container.getDrawingCache().isRecycled()) {
        container.getDrawingCache().recycle();
      }

      if (positionScr < 13) {
        inputStream = getResources().getAssets().open("scr/source" + (positionScr + 1));
        // The whole asset is read into memory and XORed with DailyCalendarFragment.DECRYPT_KEY
        // through AppUtils.xorBytes. Only the XORed bytes are decoded as an image.
        byte[] data = DailyCalendarFragment.readStream(inputStream);
        data = AppUtils.xorBytes(data, DailyCalendarFragment.DECRYPT_KEY);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
        container.setBackground(background);
      } else {
        inputStream = getResources().getAssets().open("scr/source" + (positionScr + 1) + ".png");
        Drawable drawable = Drawable.createFromStream(inputStream, null);
        container.setBackground(drawable);
      }
      // Runs after either branch. An IOException from opening or reading is only logged, and the
      // container keeps whatever background it had.
      inputStream.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }


  private void initShimmer() {
    shimmerContainer = findViewById(R.id.shimmer_view_container);
    // The outer container shimmers from the start. The other three containers are left to
    // updateShimmer, so these lookups must finish before the receiver is registered in onCreate.
    shimmerContainer.startShimmer();
    shimmerBattery = findViewById(R.id.shimmer_battery);
    shimmerContainer1 = findViewById(R.id.shimmer_view_container_1);
    shimmerContainer2 = findViewById(R.id.shimmer_view_container_2);
    shimmerContainer3 = findViewById(R.id.shimmer_view_container_3);

    shimmerView1 = findViewById(R.id.shimmer_view_1);
    shimmerView2 = findViewById(R.id.shimmer_view_2);
    shimmerView3 = findViewById(R.id.shimmer_view_3);
  }

  /**
   * status is a BATTERY_STATUS_* value. While charging, the level picks one
   * container: below 80 the first, 80..94 the second, 95 and up the third. Full keeps all labels
   * opaque. Any other status dims them to 0.65 alpha.
   */
  private void updateShimmer(int level, int status) {
    if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
      shimmerBattery.startShimmer();
      shimmerView1.setAlpha(1f);
      shimmerView2.setAlpha(1f);
      shimmerView3.setAlpha(1f);
      // Example: charging at level 94 fails 94 < 80 and passes 94 < 95, so only the second
      // container shimmers.
      if (level < 80) {
        shimmerContainer1.startShimmer();
        shimmerContainer2.stopShimmer();
        shimmerContainer3.stopShimmer();
      } else if (level < 95) {
        shimmerContainer1.stopShimmer();
        shimmerContainer2.startShimmer();
        shimmerContainer3.stopShimmer();
      } else {
        shimmerContainer1.stopShimmer();
        shimmerContainer2.stopShimmer();
        shimmerContainer3.startShimmer();
      }
    } else if (status == BatteryManager.BATTERY_STATUS_FULL) {
      shimmerBattery.stopShimmer();
      shimmerContainer1.stopShimmer();
      shimmerContainer2.stopShimmer();
      shimmerContainer3.stopShimmer();
      shimmerView1.setAlpha(1f);
      shimmerView2.setAlpha(1f);
      shimmerView3.setAlpha(1f);
    } else {
      shimmerBattery.stopShimmer();
      shimmerContainer1.stopShimmer();
      shimmerContainer2.stopShimmer();
      shimmerContainer3.stopShimmer();
      shimmerView1.setAlpha(0.65f);
      shimmerView2.setAlpha(0.65f);
      shimmerView3.setAlpha(0.65f);
    }
  }

  public void setupAnimations() {
  }

  private void setupSwipeDismiss() {
    // The cast requires lockscreen_container to be a direct child of a CoordinatorLayout. The
    // behavior is attached through its layout params, and a completed swipe calls onDismiss, which
    // finishes the activity.
    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) findViewById(R.id.lockscreen_container).getLayoutParams();
    SwipeDismissBehavior<FrameLayout> swipeDismissBehavior = new SwipeDismissBehavior<>();

    swipeDismissBehavior.setSensitivity(2.0f);
    swipeDismissBehavior.setListener(new SwipeDismissBehavior.OnDismissListener() {
      @Override
      public void onDismiss(View view) {
        finish();
      }

      @Override
      public void onDragStateChanged(int i) {

      }
    });
    params.setBehavior(swipeDismissBehavior);
  }

  @SuppressLint("SimpleDateFormat")
  public void updateDateTime() {
    Calendar cal = Calendar.getInstance();
    // Uses a 24-hour clock, so 2:05 PM shows as "14:05".
    timeView.setText(DateFormat.format("HH:mm", cal.getTime()));

    // Lấy ngày dương lịch
    SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMMM - yyyy", new Locale("vi"));
    String date = sdf.format(new Date());
    dateView.setText(date);

    // Tính ngày âm lịch
    Calendar calendar = Calendar.getInstance(new Locale("vi"));
    try {
      // Calendar.MONTH counts from zero, hence the +1 before converting to the lunar date. Lunar
      // month 1 is named "Tháng Giêng", month 12 "Tháng Chạp", and any other month "Tháng N". For
      // example, day 15 of month 8 gives "15 Tháng 8 " followed by the lunar year. If the
      // conversion throws, the error is logged and the old lunar text stays.
      LunarDate lunarDate = new LunarDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH));
      lunarDate = LunarDate.solarToLunar(lunarDate);
      String lunarDateStr = lunarDate.getDay() +" ";
      if(lunarDate.getMonth() == 1) {
        lunarDateStr += "Tháng Giêng";
      } else if(lunarDate.getMonth() == 12) {
        lunarDateStr += "Tháng Chạp";
      } else {
        lunarDateStr += "Tháng "+ lunarDate.getMonth();
      }
      lunarDateStr += " "+ lunarDate.getYear();
      lunarDateView.setText(lunarDateStr);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
        // Missing extras default to 0. A status of 0 matches neither charging nor full, so
        // updateShimmer dims the labels.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        percentView.setText(String.format("%d%%", level));

        batteryLevel = level;
        // Temperature arrives in tenths of a degree and is cut by integer division, so 325 shows
        // "32°C". Voltage arrives in millivolts, so 4123 shows "4.12V"; if the extra is missing it
        // defaults to 5000, which shows "5.00V".
        final int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
        final float voltage = (float) intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 5000) / 1000.0f;
        final int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
        // "Tốt" stays for good health and for any code not listed below. Unknown health and
        // unspecified failure share the label "Không rõ".
        String healthStatus = "Tốt";
        batteryTempView.setText(String.format("%d°C", temperature));
        batteryVoltageView.setText(String.format("%.2fV", voltage));
        switch (health) {
          case BatteryManager.BATTERY_HEALTH_UNKNOWN:
          case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
            healthStatus = "Không rõ";
            break;
          case BatteryManager.BATTERY_HEALTH_OVERHEAT:
            healthStatus = "Quá nhiệt";
            break;
          case BatteryManager.BATTERY_HEALTH_COLD:
            healthStatus = "Lạnh";
            break;
          case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
            healthStatus = "Quá điện áp";
            break;
          case BatteryManager.BATTERY_HEALTH_DEAD:
            healthStatus = "Đã chết";
            break;
        }
        healthView.setText(healthStatus);
        batteryProgress.setProgress(batteryLevel);

        updateShimmer(level, status);
      } else if (action.equals(Intent.ACTION_TIME_CHANGED) ||
          action.equals(Intent.ACTION_TIMEZONE_CHANGED) ||
          action.equals(Intent.ACTION_TIME_TICK)) {
        // ACTION_TIME_TICK is sent every minute and only reaches receivers registered at runtime,
        // which is why the receiver is registered in code.
        updateDateTime();
      }
    }
  };

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // HOME finishes the screen. Other keys go to the default handling. If that throws, the error
    // is logged and the event still counts as handled, because the method returns true.
    if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
      closeLockScreen();
    } else {
      try {
        return super.dispatchKeyEvent(event);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return true;
  }
  public void closeLockScreen() {
    finish();
  }

  @Override
  public void onClick(View view) {
    // The settings button opens ChargeSettingActivity and keeps this screen open, while the up
    // button closes it.
    switch (view.getId()) {
      case R.id.bt_setting_container: {
        Intent intent = new Intent(this, ChargeSettingActivity.class);
        startActivity(intent);
        break;
      }
      case R.id.bt_up_container: {
        finish();
        break;
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The window feature and fullscreen flags are set before any content view exists, which
    // requestWindowFeature requires.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      // setNavigationBarColor takes effect only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so
      // the flag is added first.
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setNavigationBarColor(Color.parseColor("#20000000"));
    }
    setContentView(R.layout.activity_lockscreen);
    initViews();
    initShimmer();
    setupSwipeDismiss();

    // Draws the date right away, because the first time tick arrives only at the next minute.
    // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering the receiver delivers the
    // current battery state at once.
    updateDateTime();
    IntentFilter filter = new IntentFilter();
    filter.addAction(Intent.ACTION_BATTERY_CHANGED);
    filter.addAction(Intent.ACTION_TIME_CHANGED);
    filter.addAction(Intent.ACTION_TIME_TICK);
    filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
    registerReceiver(batteryReceiver, filter);
    // Sets LOCK_SCREEN_KEY to true on every creation. apply() writes the value in the background.
    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
    editor.putBoolean(ChargeSettingActivity.LOCK_SCREEN_KEY, true);
    editor.apply();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    try {
      // unregisterReceiver throws if the receiver is not registered. That exception is caught and
      // logged here, so destruction continues.
      unregisterReceiver(batteryReceiver);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }
}
