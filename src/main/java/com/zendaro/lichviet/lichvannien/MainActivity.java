/*
 * Hosts the main screen: a bottom bar of five tabs, each of which swaps one fragment into the
 * container view. onCreate sets the window flags first. Then initViews builds the layout, ads and
 * fragments and shows the day tab, setupListeners wires the tabs, and updateBottomBar highlights
 * the day tab. Each tab click restyles the bar through updateBottomBar, which may also show an
 * interstitial, and then calls switchFragment, which records the shown fragment in
 * currentFragment. dispatchTouchEvent and onBackPressed both read currentFragment: touches go on
 * to the month or day fragment, and back returns to the day tab before any exit flow starts.
 */
package com.zendaro.lichviet.lichvannien;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zendaro.lichviet.lichvannien.activity.ConvertFragment;
import com.zendaro.lichviet.lichvannien.activity.DailyCalendarFragment;
import com.zendaro.lichviet.lichvannien.activity.DiscoveryFragment;
import com.zendaro.lichviet.lichvannien.activity.ExitActivity;
import com.zendaro.lichviet.lichvannien.activity.MonthViewFragment;
import com.zendaro.lichviet.lichvannien.activity.PrayFragment;
import com.zendaro.lichviet.lichvannien.activity.RatingDialog;
import com.zendaro.lichviet.lichvannien.lunar.AdManager;

import java.util.Random;

public class MainActivity extends AppCompatActivity {

    /**
     * Assigned only at the end of onCreate, so it is null until the first MainActivity has run
     * initViews, setupListeners and updateBottomBar, and cleared when that activity is destroyed.
     */
    public static Activity currentActivity;

    /**
     * One view per tab in the order today, month, change, pray, more, which matches the tab
     * numbers 0 to 4 used by updateBottomBar.
     */
    private TextView todayTitle, monthTitle, changeTitle, prayTitle, moreTitle;
    private RelativeLayout todayButton, monthButton, changeButton, prayButton, moreButton;
    private ImageView todayIcon, monthIcon, changeIcon, prayIcon, moreIcon;

    /**
     * Holds only the latest transaction; each switch begins a new one.
     */
    private FragmentTransaction fragmentTransaction;

    /**
     * Compared by identity with the tab fragments below, so it must reference one of those same
     * instances.
     */
    private Fragment currentFragment;
    /**
     * Created anew in every onCreate and reused for all later switches while this activity lives.
     */
    private Fragment dayFragment, monthFragment, changeFragment, prayFragment, moreFragment;
    /**
     * Cache fields behind the two getters. Reading them directly gives null until a getter has
     * run.
     */
    public static Typeface regularTypeface,boldTypeface;
    /**
     * Created on first use and then shared by all instances. The assets come from the application,
     * so a screen that Android restores in a new process, before any MainActivity, has them too.
     */
    public static Typeface getRegularTypeface(){
        if(regularTypeface == null)
            regularTypeface = Typeface.createFromAsset(AppApplication.appContext.getAssets(), "times.ttf");
        return regularTypeface;
    }
    public static Typeface getBoldTypeface(){
        if(boldTypeface == null)
            boldTypeface = Typeface.createFromAsset(AppApplication.appContext.getAssets(), "timesbd.ttf");
        return boldTypeface;
    }
    // =========================================================
    // INIT VIEW
    // =========================================================
    private void initViews() {

        // The layout must be set before the findViewById lookups below, which all depend on it.
        setContentView(R.layout.activity_main);
        // Runs on every creation of the activity, including a recreation, before any tab views are
        // found.
        AdManager.showStartInterstitialAd(this);
        AdManager.loadInterstitialAd(this);
        // Button
        todayButton = findViewById(R.id.btn_to_day);
        monthButton = findViewById(R.id.btn_month);
        changeButton = findViewById(R.id.btn_change);
        prayButton = findViewById(R.id.btn_pray);
        moreButton = findViewById(R.id.btn_more);

        // Icon
        todayIcon = findViewById(R.id.img_to_day);
        monthIcon = findViewById(R.id.img_month);
        changeIcon = findViewById(R.id.img_change);
        prayIcon = findViewById(R.id.img_pray);
        moreIcon = findViewById(R.id.img_more);

        // Title
        todayTitle = findViewById(R.id.title_today);
        monthTitle = findViewById(R.id.title_month);
        changeTitle = findViewById(R.id.title_change);
        prayTitle = findViewById(R.id.title_pray);
        moreTitle = findViewById(R.id.title_more);

        // Fragment
        dayFragment = new DailyCalendarFragment();
        monthFragment = new MonthViewFragment();
        changeFragment = new ConvertFragment();
        prayFragment = new PrayFragment();
        moreFragment = new DiscoveryFragment();

        // The tags must match the ones dispatchTouchEvent looks up.
        replaceFragment(dayFragment, "day");
    }

    // =========================================================
    // EXIT PENDING (QUAY LẦN NỮA ĐỂ THOÁT)
    // =========================================================
    private boolean exitPending = false;

    /**
     * Posted by onBackPressed to run two seconds after the first back press, which closes the
     * double-press window.
     */
    private void resetExitPending() {
        exitPending = false;
    }

    // =========================================================
    // CLICK HANDLE
    // =========================================================
    private void onDayClicked(View v) {
        // Each click handler restyles the bar with the index of its tab, then switches using that
        // tab's fragment and tag. The "day" and "month" tags are the ones dispatchTouchEvent looks
        // up.
        updateBottomBar(0);
        switchFragment(dayFragment, "day");
    }

    private void onMonthClicked(View v) {
        updateBottomBar(1);
        switchFragment(monthFragment, "month");
    }

    private void onChangeClicked(View v) {
        updateBottomBar(2);
        switchFragment(changeFragment, "change");
    }

    private void onPrayClicked(View v) {
        updateBottomBar(3);
        switchFragment(prayFragment, "pray");
    }

    private void onMoreClicked(View v) {
        updateBottomBar(4);
        switchFragment(moreFragment, "more");
    }

    // =========================================================
    // CONTROL VIEW
    // =========================================================
    private void updateBottomBar(int tab){
        // A new Random is made on each call. nextInt(3) yields 0, 1 or 2, so the interstitial is
        // requested on about one call in three. This includes the call from onCreate and those
        // from back presses.
        Random rand = new Random();
        int randomNum = rand.nextInt(3);
        if (randomNum == 1)
            AdManager.showInterstitialAd(this);
        // Each case sets the chosen tab's icon to its light or selected image and its title to the
        // highlight color, and sets all the others to dark. A value outside 0 to 4 matches no case
        // and leaves the bar unchanged.
        switch(tab){
            case 0:{
                todayIcon.setImageResource(R.drawable.btn_bottom_block_light);
                monthIcon.setImageResource(R.drawable.btn_bottom_month_dark);
                changeIcon.setImageResource(R.drawable.btn_bottom_change_dark);
                prayIcon.setImageResource(R.drawable.btn_bottom_pray_dark);
                // Cases 0 to 3 all use the plain image for the more tab; only case 4 switches it
                // to the selected image.
                moreIcon.setImageResource(R.drawable.btn_bottombar_more);


                todayTitle.setTextColor(getResources().getColor(R.color.common_signin_btn_default_background));
                monthTitle.setTextColor(getResources().getColor(R.color.primary_dark_material_light));
                changeTitle.setTextColor(getResources().getColor(R.color.primary_dark_material_light));
                prayTitle.setTextColor(getResources().getColor(R.color.primary_dark_material_light));
                moreTitle.setTextColor(getResources().getColor(R.color.primary_dark_material_light));

                break;
            }
            case 1:{
                todayIcon.setImageResource(R.drawable.btn_bottom_block_dark);
                monthIcon.setImageResource(R.drawable.btn_bottom_month_light);
                changeIcon.setImageResource(R.drawable.btn_bottom_change_dark);
                prayIcon.setImageResource(R.drawable.btn_bottom_pray_dark);
                moreIcon.setImageResource(R.drawable.btn_bottombar_more);


                todayTitle.setTextColor(getResources().getColor(R.color.primary_dark_material_light));
                monthTitle.setTextColor(getResources().getColor(R.color.common_signin_btn_default_background));
                changeTitle.setTextColor(getResources().getColor(R.color.primary_dark_material_light));
                prayTitle.setTextColor(getResources().getColor(R.color.primary_dark_material_light));
                moreTitle.setTextColor(getResources().getColor(R.color.primary_dark_material_light));

                break;
            }
            case 2:{
                todayIcon.setImageResource(R.drawable.btn_bottom_block_dark);
                monthIcon.setImageResource(R.drawable.btn_bottom_month_dark);
                changeIcon.setImageResource(R.drawable.btn_bottom_change_light);
                prayIcon.setImageResource(R.drawable.btn_bottom_pray_dark);
                moreIcon.setImageResource(R.drawable.btn_bottombar_more);


                todayTitle.setTextColor(getResources().getColor(R.color.primary_dark_material_light));
                monthTitle.setTextColor(getResources().getColor(R.color.primary_dark_material_light));
                changeTitle.setTextColor(getResources().getColor(R.color.common_signin_btn_default_background));
                prayTitle.setTextColor(getResources().getColor(R.color.primary_dark_material_light));
                moreTitle.setTextColor(getResources().getColor(R.color.primary_dark_material_light));

                break;
            }
            case 3:{
                todayIcon.setImageResource(R.drawable.btn_bottom_block_dark);
                monthIcon.setImageResource(R.drawable.btn_bottom_month_dark);
                changeIcon.setImageResource(R.drawable.btn_bottom_change_dark);
                prayIcon.setImageResource(R.drawable.btn_bottom_pray_light);
                moreIcon.setImageResource(R.drawable.btn_bottombar_more);


                todayTitle.setTextColor(getResources().getColor(R.color.primary_dark_material_light));
                monthTitle.setTextColor(getResources().getColor(R.color.primary_dark_material_light));
                changeTitle.setTextColor(getResources().getColor(R.color.primary_dark_material_light));
                prayTitle.setTextColor(getResources().getColor(R.color.common_signin_btn_default_background));
                moreTitle.setTextColor(getResources().getColor(R.color.primary_dark_material_light));

                break;
            }
            case 4:{
                todayIcon.setImageResource(R.drawable.btn_bottom_block_dark);
                monthIcon.setImageResource(R.drawable.btn_bottom_month_dark);
                changeIcon.setImageResource(R.drawable.btn_bottom_change_dark);
                prayIcon.setImageResource(R.drawable.btn_bottom_pray_dark);
                moreIcon.setImageResource(R.drawable.btn_bottombar_more_selected);


                todayTitle.setTextColor(getResources().getColor(R.color.primary_dark_material_light));
                monthTitle.setTextColor(getResources().getColor(R.color.primary_dark_material_light));
                changeTitle.setTextColor(getResources().getColor(R.color.primary_dark_material_light));
                prayTitle.setTextColor(getResources().getColor(R.color.primary_dark_material_light));
                moreTitle.setTextColor(getResources().getColor(R.color.common_signin_btn_default_background));

                break;
            }
        }
    }
    // =========================================================
    // LISTENER
    // =========================================================
    private void setupListeners() {
        // Must run after initViews, which assigns these buttons; before that they are null.
        todayButton.setOnClickListener(this::onDayClicked);
        monthButton.setOnClickListener(this::onMonthClicked);
        changeButton.setOnClickListener(this::onChangeClicked);
        prayButton.setOnClickListener(this::onPrayClicked);
        moreButton.setOnClickListener(this::onMoreClicked);
    }

    // =========================================================
    // FRAGMENT SWITCH
    // =========================================================
    private void replaceFragment(Fragment fragment, String tag) {

        // Fragment instances are created once in initViews and reused. currentFragment is compared
        // by identity, so it must point to one of those same objects. A recreated activity finds
        // its old fragment restored in the container: replace removes it.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment, tag);
        fragmentTransaction.commit();

        // Set right after commit is called, so it names the new tab even before the transaction
        // has run.
        currentFragment = fragment;
    }

    /**
     * Does the same replace as replaceFragment. Clicks and back presses use it once the first
     * fragment is showing.
     */
    private void switchFragment(Fragment fragment, String tag) {

        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment, tag);
        fragmentTransaction.commit();

        currentFragment = fragment;
    }

    // =========================================================
    // TOUCH EVENT
    // =========================================================
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Every event of a gesture reaches the month or day fragment before normal view dispatch,
        // whichever child view consumes it. The fragment is fetched by tag and cast, so "month"
        // and "day" must stay bound to these two classes. Other tabs go straight to normal
        // dispatch.
        if (currentFragment == monthFragment) {
            ((MonthViewFragment)
                    getSupportFragmentManager().findFragmentByTag("month"))
                    .handleTouch(ev);

        } else if (currentFragment == dayFragment) {
            ((DailyCalendarFragment)
                    getSupportFragmentManager().findFragmentByTag("day"))
                    .handleTouch(ev);
        }

        // The fragments' handleTouch calls do not affect the return value; super alone decides
        // whether the event was consumed.
        return super.dispatchTouchEvent(ev);
    }

    // =========================================================
    // BACK BUTTON
    // =========================================================
    @Override
    public void onBackPressed() {
        // 1. Nếu đang không ở màn hình Ngày -> Quay lại màn hình Ngày
        if (currentFragment != dayFragment) {
            // From any other tab, back only returns to the day tab and never exits.
            updateBottomBar(0);
            switchFragment(dayFragment, "day");
            return;
        }

        // 2. Nếu đang ở màn hình Ngày -> Xử lý thoát ứng dụng
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key reads as false, so the rating dialog keeps appearing until this flag is
        // stored as true.
        boolean dontRemind = prefs.getBoolean("DONT_REMIND_RATE", false);

        if (dontRemind) {
            // Example: back at 0 s shows the toast, and back again at 1.5 s exits. If the second
            // press comes at 2.5 s, the reset has already run, so the toast shows again.
            if (exitPending) {
                // Đây là lần ấn thứ 2: Chuyển sang màn hình ExitActivity
                Intent intent = new Intent(this, ExitActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // finish runs right after startActivity, so this activity is removed and back from
                // the exit screen does not return to it.
                finish(); // Đóng MainActivity hiện tại
            } else {
                // Đây là lần ấn đầu tiên: Báo Toast và đợi 2 giây
                exitPending = true;
                Toast.makeText(this, "Bấm QUAY LẠI lần nữa để thoát", Toast.LENGTH_SHORT).show();
                
                // Đợi 2 giây để reset trạng thái
                new Handler().postDelayed(this::resetExitPending, 2000);
            }
        } else {
            // CHƯA TÍCH "KHÔNG NHẮC" -> HIỆN BẢNG XIN SAO
            showExitDialog();
        }
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which runs inside initViews, or
        // Android throws. So the window setup happens before initViews.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        // Order matters: setupListeners and updateBottomBar use views that initViews finds, and
        // updateBottomBar(0) matches the day fragment that initViews shows.
        initViews();
        setupListeners();
        updateBottomBar(0);
        currentActivity = this;

    }

    @Override
    protected void onDestroy() {
        // A finished or recreated activity is not kept alive by the static reference.
        if (currentActivity == this) currentActivity = null;
        super.onDestroy();
    }
    /**
     * Hiển thị bảng đánh giá khi người dùng thoát
     */
    public void showExitDialog() {
        // The listener decides how the app leaves: confirm opens the exit screen and closes this
        // activity, while cancel only closes it.
        RatingDialog dialog = new RatingDialog(this, true, new RatingDialog.RatingDialogListener() {
            @Override
            public void onConfirm() {
                // Chuyển sang màn hình ExitActivity
                Intent intent = new Intent(MainActivity.this, ExitActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                // Đóng MainActivity
                finish();
            }

            @Override
            public void onCancel() {
                // Cancel still ends MainActivity, but without starting ExitActivity.
                finish();
            }
        });
        dialog.show();
    }
}
