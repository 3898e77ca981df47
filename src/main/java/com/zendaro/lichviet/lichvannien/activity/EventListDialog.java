/*
 * Shows the holidays of one month and year in a centred popup list with a transparent background.
 * The constructor stores month and year, requests a title-less window, and sizes and inflates the
 * popup in initView. loadEvents then queries the shared database helper and fills the list through
 * EventListAdapter. The adapter reuses rows through the EventDayHolder kept as each row's tag.
 */
package com.zendaro.lichviet.lichvannien.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zendaro.lichviet.lichvannien.R;
import com.zendaro.lichviet.lichvannien.database.DataBaseHelper;
import com.zendaro.lichviet.lichvannien.model.LunarEvent;

import java.util.ArrayList;

public class EventListDialog extends Dialog implements View.OnClickListener {
    private ArrayAdapter<LunarEvent> adapter;
    private int month = 0;
    private int year = 0;
    private Context context;

    public EventListDialog(Context context, int month, int year) {
        super(context);
        this.month = month;
        this.year = year;
        this.context = context;
        // requestFeature has to run before setContentView, which initView calls below. Asking for
        // a window feature after content is set throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // initView must run before loadEvents, because loadEvents sets the adapter on eventList,
        // and eventList stays null until initView assigns it.
        initView(context);
        setCanceledOnTouchOutside(true);
        loadEvents();
    }

    /**
     * If openDatabase returns false, no adapter is set and the list stays empty. Otherwise the
     * list from getHolidaysInMonth goes straight to the adapter, which also keeps it as events for
     * getView.
     */
    private void loadEvents() {
        DataBaseHelper db = DataBaseHelper.getInstance();
        if (db.openDatabase()) {
            ArrayList<LunarEvent> listDay = db.getHolidaysInMonth(month, year);
            adapter = new EventListAdapter(context, listDay);
            eventList.setAdapter(adapter);
        }
    }

    private ListView eventList;

    @SuppressLint("NewApi")
    private void initView(Context context) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        int deviceWidth = size.x;
        int deviceHeight = size.y;
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with a null parent, so the root's layout params are not applied;
        // the explicit sizes below take their place.
        View view = factory.inflate(R.layout.popup_list_event, null);
        // The popup is 5/6 of the screen width and 3/4 of its height; a 1080×1920 display gives
        // 899×1440 pixels. The same values serve as the view's minimum size and as the window
        // layout, so the window does not shrink to wrap a short list.
        int width = (int) (deviceWidth * 0.8333333333f);
        view.setMinimumWidth(width);

        int height = (int) (deviceHeight * 0.75f);
        view.setMinimumHeight(height);
        setContentView(view);
        getWindow().setLayout(width, height);
        eventList = (ListView) view.findViewById(R.id.listEvent);
    }

    /**
     * Holds the four row views, found once for each inflated row, so a reused row is not searched
     * again.
     */
    public static class EventDayHolder {
        TextView solarDayText, lunarDayText, nameDayText;
        ImageView iconView;

        EventDayHolder(View view) {
            solarDayText = (TextView) view.findViewById(R.id.solarDay);
            lunarDayText = (TextView) view.findViewById(R.id.lunarDay);
            nameDayText = (TextView) view.findViewById(R.id.nameDay);
            iconView = (ImageView) view.findViewById(R.id.iconTypeDay);
        }

        /**
         * The label goes into the solar-day field and the lunar-day field is hidden. dayType 0
         * hides the icon; 1 and 2 show a drawable. Any other value leaves the icon as the reused
         * row last had it.
         */
        void bind(Context context, LunarEvent day) {
            nameDayText.setText(day.name);
            solarDayText.setText(day.label);
            lunarDayText.setVisibility(View.GONE);
            switch (day.dayType) {
                case 0:
                    iconView.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    iconView.setVisibility(View.VISIBLE);
                    iconView.setImageResource(R.drawable.bg_hoangdao);
                    break;
                case 2:
                    iconView.setImageResource(R.drawable.bg_hacdao);
                    iconView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    public class EventListAdapter extends ArrayAdapter<LunarEvent> {
        ArrayList<LunarEvent> events;
        Context context;

        public EventListAdapter(Context context, ArrayList<LunarEvent> events) {
            // simple_list_item_1 only goes to the superclass; getView below inflates
            // item_event_month itself instead.
            super(context, android.R.layout.simple_list_item_1, events);
            this.events = events;
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EventDayHolder holder;
            // A recycled convertView already carries its holder as its tag, so only newly inflated
            // rows build one.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_event_month, parent, false);
                holder = new EventDayHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (EventDayHolder) convertView.getTag();
            }
            holder.bind(context, events.get(position));
            return convertView;
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

}
