package com.zendaro.lichviet.lichvannien.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.lichviet.lichvannien.R;
import com.zendaro.lichviet.lichvannien.view.TextViewWithFontBold;

import java.util.ArrayList;

/**
 * Activity hiển thị phong tục Việt Nam
 * 
 * Cấu trúc:
 * - Hiển thị nội dung phong tục qua WebView
 * - Danh sách các nút điều hướng
 * - Hiệu ứng highlight khi chọn nút
 */
public class PhongtucActivity extends Activity {

  /** WebView hiển thị nội dung phong tục */
  private WebView contentWebView;
  
  /** Danh sách các nút điều hướng */
  private ArrayList<LinearLayout> categoryLayouts;
  
  /** Mảng tên các file HTML cho từng trang */
  private String[] pageNames = {
      "xongnha", 
      "cunggiaothua", 
      "loc", 
      "xemcuoihoi", 
      "nhaptrach", 
      "tele", 
      "cunggio", 
      "lehoi", 
      "lecungongtao", 
      "thocungtotien"
  };

  /**
   * Tải nội dung trang
   */
  private void loadPage(int position) {
    contentWebView.loadUrl("file:///android_asset/phongtuc/" + pageNames[position] + ".html");
  }

  /**
   * Khởi tạo danh mục
   * 
   * Cấu trúc:
   * - Khởi tạo danh sách các LinearLayout
   * - Khởi tạo trạng thái ban đầu
   */
  private void setupCategories() {
    // The add order must match pageNames, because index i in both lists names the same category.
    categoryLayouts = new ArrayList<>();
    categoryLayouts.add((LinearLayout) findViewById(R.id.xongDat));
    categoryLayouts.add((LinearLayout) findViewById(R.id.cunggiaothua));
    categoryLayouts.add((LinearLayout) findViewById(R.id.haiLoc));
    categoryLayouts.add((LinearLayout) findViewById(R.id.cuoiHoi));
    categoryLayouts.add((LinearLayout) findViewById(R.id.nhapTrach));
    categoryLayouts.add((LinearLayout) findViewById(R.id.tele));
    categoryLayouts.add((LinearLayout) findViewById(R.id.cunggio));
    categoryLayouts.add((LinearLayout) findViewById(R.id.lehoi));
    categoryLayouts.add((LinearLayout) findViewById(R.id.lecungongtao));
    categoryLayouts.add((LinearLayout) findViewById(R.id.thocungtotien));
    // The first category starts highlighted with its page loaded.
    this.highlightCategory(0);
    this.loadPage(0);
  }

  /**
   * Thiết lập sự kiện click cho danh mục
   * 
   * Cấu trúc:
   * - Tạo listener cho từng nút
   * - Xử lý sự kiện click
   */
  private void setupClickListeners() {
    for (LinearLayout layout : categoryLayouts) {
      layout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The clicked view is matched by identity to find its index for both highlight and page.
          for (int i = 0; i < categoryLayouts.size(); i++) {
            if (categoryLayouts.get(i) == view) {
              highlightCategory(i);
              loadPage(i);
            }
          }
        }
      });
    }
  }


  /**
   * Khởi tạo các view
   * 
   * Cấu trúc:
   * - Khởi tạo WebView
   * - Khởi tạo ScrollView
   * - Khởi tạo các nút điều hướng
   */
  private void initViews() {
    setContentView(R.layout.activity_phongtuc);
    ((TextViewWithFontBold) findViewById(R.id.titleHeader)).setText("Phong Tục Việt Nam");
    ((TextViewWithFontBold) findViewById(R.id.titleHeader)).setTextColor(getResources().getColor(R.color.text_color_header));
    contentWebView = (WebView) findViewById(R.id.content);
    // Page text is shown at 110% of the default size.
    contentWebView.getSettings().setTextZoom(110);
    ((LinearLayout) findViewById(R.id.llbtnLeft)).setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        finish();
      }
    });
  }

  /**
   * Đánh dấu danh mục được chọn
   * 
   * Cấu trúc:
   * - Duyệt qua danh sách các nút
   * - Cập nhật trạng thái selected
   * - Thay đổi màu text
   */
  private void highlightCategory(int position) {
    // Exactly one layout ends up selected. Child 1 of every category layout must be a TextView, or
    // the cast fails.
    for (int i = 0; i < categoryLayouts.size(); i++) {
      if (i == position) {
        categoryLayouts.get(i).setSelected(true);
        ((TextView) categoryLayouts.get(i).getChildAt(1)).setTextColor(Color.parseColor("#ffffff"));
      } else {
        categoryLayouts.get(i).setSelected(false);
        ((TextView) categoryLayouts.get(i).getChildAt(1)).setTextColor(Color.parseColor("#98734d"));
      }
    }
  }


  /**
   * Tạo và khởi tạo Activity
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must precede setContentView, which runs in initViews.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // initViews must run first so the WebView exists when setupCategories loads page 0.
    // setupClickListeners needs the filled category list.
    initViews();
    setupCategories();
    setupClickListeners();
  }
}
