/*
 * Builds the discovery screen. onCreateView inflates the layout, then setupHeader hides the left
 * header button and sets the title text and colour. setupClickListeners then wires eight image
 * tiles, and a tap on each one starts its own activity. Nothing is kept in fields: both setup
 * methods work only on the view passed in, so they must run after inflation and before that view
 * is returned.
 */
package com.zendaro.lichviet.lichvannien.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.zendaro.lichviet.lichvannien.R;
import com.zendaro.lichviet.lichvannien.view.TextViewWithFontBold;

public class DiscoveryFragment extends Fragment {

    /**
     * Each block looks up one ImageView by id and attaches an anonymous listener that builds an
     * explicit Intent for one activity class and starts it from this fragment. Every id must exist
     * in fragment_discovery, because findViewById returns null for a missing id and the
     * setOnClickListener call would then throw. To add a tile, add a view with a new id to the
     * layout and copy one block.
     */
    private void setupClickListeners(View view) {
        // Tử vi
        ImageView tuvi = (ImageView) view.findViewById(R.id.tuvi);
        tuvi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent's context comes from getActivity() when the tile is tapped, not when the
                // listener is set up.
                Intent intent = new Intent(getActivity(), TuviActivity.class);
                startActivity(intent);
            }
        });

        // Phong tục
        ImageView phongTuc = (ImageView) view.findViewById(R.id.phongTuc);
        phongTuc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PhongtucActivity.class);
                startActivity(intent);
            }
        });

        // Cung hoàng đạo
        ImageView cungHoangDao = (ImageView) view.findViewById(R.id.cungHoangDao);
        cungHoangDao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CungHoangDaoActivity.class);
                startActivity(intent);
            }
        });

        // Danh ngôn
        ImageView danhNgon = (ImageView) view.findViewById(R.id.danhNgon);
        danhNgon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DanhNgonActivity.class);
                startActivity(intent);
            }
        });

        // Lễ hội
        ImageView leHoi = (ImageView) view.findViewById(R.id.leHoi);
        leHoi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LeHoiActivity.class);
                startActivity(intent);
            }
        });

        // Xem sao
        ImageView xemSao = (ImageView) view.findViewById(R.id.xemSao);
        xemSao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), XemSaoActivity.class);
                startActivity(intent);
            }
        });

        // Setting
        ImageView setting = (ImageView) view.findViewById(R.id.setting);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });

        // Văn khấn
        ImageView vankhan = (ImageView) view.findViewById(R.id.vankhan);
        vankhan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PrayActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Looks views up on the freshly inflated view rather than getView(), which is still null while
     * onCreateView runs. The left button container is set to GONE so it takes no room in the
     * header. The title view is looked up twice, once for the string resource and once for the
     * colour.
     */
    private void setupHeader(View view) {
        LinearLayout llBtnLeft = (LinearLayout) view.findViewById(R.id.llbtnLeft);
        llBtnLeft.setVisibility(View.GONE);
        ((TextViewWithFontBold) view.findViewById(R.id.titleHeader)).setText(getString(R.string.menu_discovery));
        ((TextViewWithFontBold) view.findViewById(R.id.titleHeader)).setTextColor(getResources().getColor(R.color.text_color_header));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Passing container still lets the root's layout params be resolved.
        View view = inflater.inflate(R.layout.fragment_discovery, container, false);
        setupHeader(view);
        setupClickListeners(view);
        return view;
    }
}
