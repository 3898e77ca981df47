package com.zendaro.lichviet.lichvannien.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zendaro.lichviet.lichvannien.R;

/**
 * Show dialog remind user to rate app
 */
public class RatingDialog extends AlertDialog implements View.OnClickListener {
    // Views in layout
    private TextView okButton;
    private TextView cancelButton;
    private RatingBar ratingBar;
    private CheckBox dontRemindCheck;
    private float rating;

    // Shared prefs to save value to a file
    private SharedPreferences prefs;

    private Context context;

    // Determine to show the "dont remind" option
    private boolean showRemindOption;

    // Handle the dialog's action
    private RatingDialogListener listener;

    /**
     * showRemindOption controls the "don't remind" checkbox. listener may be null, and every call
     * on it is guarded.
     */
    public RatingDialog(Context context, boolean showRemindOption, RatingDialogListener listener) {
        super(context);
        this.context = context;
        this.showRemindOption = showRemindOption;
        this.rating = 0;
        this.listener = listener;

        // Shared pref
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Change ok button state
     *
     * @param enabled true if button is enable
     */
    private void setOkEnabled(boolean enabled) {
        // A disabled button is dimmed to 20% alpha so its state is visible, not just unclickable.
        if (enabled) {
            okButton.setAlpha(1.0f);
            okButton.setEnabled(true);
        } else {
            okButton.setAlpha(0.2f);
            okButton.setEnabled(false);
        }
    }

    /**
     * Handle when rating changed
     * Change ok button text follow the rating value
     *
     * @param ratingBar is the rating widget
     * @param value     is the new value
     * @param b         is a from user flag
     */
    private void onRatingChanged(RatingBar ratingBar, float value, boolean b) {
        this.rating = value;
        // OK stays disabled at zero stars, so a rating must be picked first.
        setOkEnabled(value != 0);
        // With whole-star steps, 1–3 stars label the button for feedback and 4–5 for voting. This
        // matches onClick, which sends ratings above 3 to the store.
        if (value < 4) {
            okButton.setText("PHẢN HỒI");
        } else {
            okButton.setText("BÌNH CHỌN");
        }
    }

    /**
     * Handle when dont remind state changed
     * Set cancelButton text to "THOÁT"
     *
     * @param compoundButton is dont remind checkbox
     * @param checked        is checked state
     */
    private void onDontRemindChanged(CompoundButton compoundButton, boolean checked) {
        // Any toggle, checked or unchecked, sets the text. Unchecking does not restore the
        // previous label.
        cancelButton.setText("THOÁT");
    }

    /**
     * Open play store to rate (if have Google Play Store), otherwise open the store page on the web
     */
    private void openPlayStore() {
        final String appPackageName = context.getPackageName();
        try {
            // The market scheme needs a store app. Without one, ActivityNotFoundException falls
            // through to the web page. NEW_TASK is required because context may not be an
            // Activity.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Send email feedback to App
     */
    private void sendFeedbackEmail() {
        // ACTION_SENDTO with a mailto URI limits the chooser to mail apps.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@mail.example", null));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, "feedback@mail.example");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "[Sample_App] App feedback");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        // NEW_TASK lets the chooser start from a non-Activity context.
        context.startActivity(Intent.createChooser(emailIntent, "Send mail to Sample App Team").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // OK dismisses first and then launches; cancel saves and then dismisses. Both save
                // the opt-out only when the box is checked.
                dismiss();
                // Handle dont remind
                if (dontRemindCheck.isChecked())
                    prefs.edit().putBoolean("DONT_REMIND_RATE", true).apply();

                // Handle rating
                if (rating > 3)
                    openPlayStore();
                else
                    sendFeedbackEmail();

                // The listener is told only after the store or mail intent has been started.
                if (listener != null)
                    listener.onConfirm();
                break;
            case R.id.btn_cancel:
                // Handle dont remind
                if (dontRemindCheck.isChecked())
                    prefs.edit().putBoolean("DONT_REMIND_RATE", true).apply();
                dismiss();

                if (listener != null)
                    listener.onCancel();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before setContentView, or the window rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rating);
        setCanceledOnTouchOutside(false);
        // Views exist only after setContentView. onRatingChanged and setOkEnabled use okButton, so
        // their listeners are attached only after this point.
        okButton = (TextView) findViewById(R.id.btn_ok);
        cancelButton = (TextView) findViewById(R.id.btn_cancel);
        ratingBar = (RatingBar) findViewById(R.id.smile_rating);

        // Setup button's listeners
        okButton.setText("PHẢN HỒI");
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // The dialog opens with rating 0, so OK starts disabled to match.
        setOkEnabled(false);
        ratingBar.setOnRatingBarChangeListener((ratingBar1, value, b) -> onRatingChanged(ratingBar1, value, b));

        // Dont remind checkbox
        dontRemindCheck = (CheckBox) findViewById(R.id.cb_dont_remind);
        dontRemindCheck.setOnCheckedChangeListener((compoundButton, b) -> onDontRemindChanged(compoundButton, b));
        // When the checkbox is hidden it is never checked, so neither button saves the opt-out.
        if (showRemindOption) {
            dontRemindCheck.setVisibility(View.VISIBLE);
        } else {
            // When disable the remind option, change the cancel button text to "THOÁT"
            dontRemindCheck.setVisibility(View.GONE);
            cancelButton.setText("THOÁT");
        }

        // This runs after the branch above, so when a listener is present str_quit replaces the
        // "THOÁT" text.
        if (listener != null) {
            cancelButton.setText(context.getString(R.string.str_quit));
        }
    }

    public interface RatingDialogListener {
        void onCancel();

        void onConfirm();
    }
}
