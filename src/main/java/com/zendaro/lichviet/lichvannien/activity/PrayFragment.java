/*
 * Builds the prayer-text list screen. onCreateView inflates the layout, and setupHeader hides the
 * left button, sets the title and finds the ListView. loadPrayers then fills items from nine
 * string arrays and attaches PrayAdapter, and setupItemClick opens the detail activity for tapped
 * rows. The click listener and the adapter both read the items field, so a list position is also
 * an index into items. setupHeader must run first, because both later steps use listView.
 */
package com.zendaro.lichviet.lichvannien.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zendaro.lichviet.lichvannien.R;
import com.zendaro.lichviet.lichvannien.model.PrayItem;
import com.zendaro.lichviet.lichvannien.view.TextViewWithFontBold;
import com.zendaro.lichviet.lichvannien.view.TextViewWithFontPink;

import java.util.ArrayList;

public class PrayFragment extends Fragment {
    ListView listView;
    ArrayAdapter<PrayItem> adapter;
    ArrayList<PrayItem> items;

    /**
     * The first string of each array becomes a section header with no id. Each later string
     * becomes a title whose id is startId plus its index. With startId 300 and an array of one
     * header and three titles, the titles get ids "301", "302" and "303".
     */
    private void addItems(int startId, String[] strings) {
        for (int i = 0; i < strings.length; i++) {
            PrayItem item = new PrayItem();
            if (i == 0) {
                item.setHeader(strings[i]);
            } else {
                item.setTitle(strings[i]);
                int id = startId + i;
                item.setId("" + id);
            }
            items.add(item);
        }
    }

    private void setupItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rows with a non-empty id open the detail. addItems sets that value
                // on every non-header row.
                String itemId = items.get(position).getId();
                if (itemId.length() > 0) {
                    Intent intent = new Intent(getActivity(), PrayDetailActivity.class);
                    intent.putExtra("ID_CONTENT_PRAY", itemId);
                    intent.putExtra("TITLE_CONTENT_PRAY", items.get(position).getTitle());
                    startActivity(intent);
                }
            }
        });
    }

    private void loadPrayers() {
        items = new ArrayList<>();
        // The order of these calls is the display order. The base number sets the ids of its
        // group: the first title of array_tet_nguyen_dan gets "101" and the second gets "102".
        addItems(100, getResources().getStringArray(R.array.array_tet_nguyen_dan));
        addItems(300, getResources().getStringArray(R.array.array_ram_mung_mot));
        addItems(400, getResources().getStringArray(R.array.array_vong_doi));
        addItems(500, getResources().getStringArray(R.array.array_giai_han));
        addItems(600, getResources().getStringArray(R.array.array_tang_le));
        addItems(700, getResources().getStringArray(R.array.array_cung_gio));
        addItems(800, getResources().getStringArray(R.array.array_than_linh));
        addItems(900, getResources().getStringArray(R.array.array_tai_chua));
        addItems(1000, getResources().getStringArray(R.array.array_tai_dinh));
        // getContext is not null here because the fragment is attached while onCreateView runs.
        adapter = new PrayAdapter(getContext(), items);
        listView.setAdapter(adapter);
    }

    private void setupHeader(View view) {
        LinearLayout llBtnLeft = (LinearLayout) view.findViewById(R.id.llbtnLeft);
        llBtnLeft.setVisibility(View.GONE);
        ((TextViewWithFontBold) view.findViewById(R.id.titleHeader)).setText("Văn Khấn");
        ((TextViewWithFontBold) view.findViewById(R.id.titleHeader)).setTextColor(getResources().getColor(R.color.text_color_header));
        // listView is assigned here, so loadPrayers and setupItemClick depend on this method
        // having run before them.
        listView = (ListView) view.findViewById(R.id.listVanKhan);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vankhan, container, false);
        setupHeader(view);
        loadPrayers();
        setupItemClick();
        return view;
    }

    public class PrayItemHolder {
        TextViewWithFontPink titleText;
        TextViewWithFontBold nameText;

        PrayItemHolder(View view) {
            titleText = (TextViewWithFontPink) view.findViewById(R.id.titleMain);
            nameText = (TextViewWithFontBold) view.findViewById(R.id.itemName);
        }

        /**
         * A row with a non-empty header shows only the pink header text; any other row shows only
         * the bold title. Both visibilities are set on every bind, because a recycled row may last
         * have shown the other kind. The title text is set in both cases, though it stays hidden
         * on header rows. The item is stored on titleText, since the row's own tag already holds
         * this holder.
         */
        void bind(Context context, PrayItem item) {
            if (item.getHeader().length() > 0) {
                titleText.setText(item.getHeader());
                titleText.setVisibility(View.VISIBLE);
                nameText.setVisibility(View.GONE);
            } else {
                titleText.setVisibility(View.GONE);
                nameText.setVisibility(View.VISIBLE);
            }
            nameText.setText(item.getTitle());
            titleText.setTag(item);
        }
    }

    public class PrayAdapter extends ArrayAdapter<PrayItem> {
        ArrayList<PrayItem> items;
        Context context;

        public PrayAdapter(Context context, ArrayList<PrayItem> items) {
            super(context, R.layout.item_vankhan, items);
            this.items = items;
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PrayItemHolder holder;
            // New rows are inflated against parent without being attached and store their holder
            // as the tag; recycled rows read it back.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_vankhan, parent, false);
                holder = new PrayItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (PrayItemHolder) convertView.getTag();
            }
            // When items is empty, bind is skipped and the row is returned as it stands.
            if (items.size() > 0) {
                holder.bind(context, items.get(position));
            }
            return convertView;
        }
    }
}
