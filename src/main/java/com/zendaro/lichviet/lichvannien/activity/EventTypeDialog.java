/*
 * Shows a full-screen chooser of event kinds and turns a tap into the start of AddEventActivity.
 * The constructor requests a title-less window with a transparent background, then sizeToScreen
 * inflates the layout and sets it as content. Only after that can the four LinearLayouts be found
 * and given this dialog as their click listener. onClick maps the tapped view's id to a type code.
 */
package com.zendaro.lichviet.lichvannien.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zendaro.lichviet.lichvannien.R;

/**
 * Full-screen picker for the kind of event to add. Each choice opens AddEventActivity with
 * a numeric ID_EVENT, and every click closes the dialog.
 */
public class EventTypeDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private LinearLayout btnOutSide, btnWork, btnIndividual, btnFamily;

    public EventTypeDialog(Context context) {
        super(context);
        this.context = context;
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Must come before the findViewById calls below: the dialog has no content view until
        // sizeToScreen sets it, and those lookups would return null.
        sizeToScreen(context);

        btnWork = (LinearLayout) findViewById(R.id.btnWork);
        btnIndividual = (LinearLayout) findViewById(R.id.btnIndividual);
        btnFamily = (LinearLayout) findViewById(R.id.btnFamily);
        btnOutSide = (LinearLayout) findViewById(R.id.outSide);
        btnOutSide.setOnClickListener(this);
        btnFamily.setOnClickListener(this);
        btnWork.setOnClickListener(this);
        btnIndividual.setOnClickListener(this);
    }

    @SuppressLint("NewApi")
    private void sizeToScreen(Context context) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int deviceWidth, deviceHeight;
        // Display.getSize exists from API 13 (HONEYCOMB_MR2). Older systems fall back to getWidth
        // and getHeight, and @SuppressLint silences lint for the newer call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            windowManager.getDefaultDisplay().getSize(size);
            deviceWidth = size.x;
            deviceHeight = size.y;
        } else {
            deviceWidth = windowManager.getDefaultDisplay().getWidth();
            deviceHeight = windowManager.getDefaultDisplay().getHeight();
        }
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = factory.inflate(R.layout.popup_type_event, null);
        // Both the minimum size and the window layout equal the full display size, so the popup
        // covers the whole screen.
        view.setMinimumWidth(deviceWidth);
        view.setMinimumHeight(deviceHeight);
        setContentView(view);
        getWindow().setLayout(deviceWidth, deviceHeight);
    }

    /**
     * The type code travels as an int extra under ID_EVENT. The activity is started from the
     * stored constructor context, before onClick calls dismiss.
     */
    private void openAddEvent(int typeEvent) {
        Intent iAdd = new Intent(context, AddEventActivity.class);
        iAdd.putExtra("ID_EVENT", typeEvent);
        context.startActivity(iAdd);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on this view starts nothing; it only falls through to dismiss below.
            case R.id.outSide:

                break;
            case R.id.btnFamily:
                // ID_EVENT codes: individual 0, family 1, work 2, as AddEventActivity reads
                // them.
                openAddEvent(1);
                break;
            case R.id.btnIndividual:
                openAddEvent(0);
                break;
            case R.id.btnWork:
                openAddEvent(2);
                break;
            default:
                break;
        }
        dismiss();
    }

}
