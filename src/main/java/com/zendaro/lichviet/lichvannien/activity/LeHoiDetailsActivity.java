package com.zendaro.lichviet.lichvannien.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zendaro.lichviet.lichvannien.R;
import com.zendaro.lichviet.lichvannien.view.TextViewWithFontBold;
import com.zendaro.lichviet.lichvannien.view.TextViewWithFontNormal;

/**
 * Activity hiển thị chi tiết lễ hội
 * 
 * Cấu trúc:
 * - Hiển thị thông tin chi tiết về lễ hội
 * - Các trường thông tin: vùng miền, thời gian, địa điểm, nội dung
 */
public class LeHoiDetailsActivity extends Activity {
  /** Key cho intent extra tên lễ hội */
  public static String EXTRA_TITLE = "ID_TITLE_LH";
  
  /** Key cho intent extra vùng miền */
  public static String EXTRA_REGION = "ID_MIEN_LH";
  
  /** Key cho intent extra thời gian */
  public static String EXTRA_TIME = "ID_TIME_LH";
  
  /** Key cho intent extra địa điểm */
  public static String EXTRA_ADDRESS = "ID_ADD_LH";
  
  /** Key cho intent extra nội dung */
  public static String EXTRA_CONTENT = "ID_CONTENT_LH";

  /** TextView hiển thị vùng miền */
  private TextViewWithFontBold regionView;
  
  /** TextView hiển thị thời gian */
  private TextViewWithFontBold timeView;
  
  /** TextView hiển thị địa điểm */
  private TextViewWithFontBold placeView;
  
  /** TextView hiển thị nội dung */
  private TextViewWithFontNormal contentView;

  /**
   * Khởi tạo và thiết lập giao diện
   */
  private void initViews() {
    setContentView(R.layout.activity_lehoi_detail);
    ((TextViewWithFontBold) findViewById(R.id.titleHeader)).setText(getIntent().getStringExtra(EXTRA_TITLE));
    ((TextViewWithFontBold) findViewById(R.id.titleHeader)).setTextColor(getResources().getColor(R.color.text_color_header));
    
    ((LinearLayout) findViewById(R.id.llbtnLeft)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    regionView = (TextViewWithFontBold) findViewById(R.id.location);
    // The region extra holds only the region name. "Miền " is prefixed here for display.
    regionView.setText("Miền " + getIntent().getStringExtra(EXTRA_REGION));

    timeView = (TextViewWithFontBold) findViewById(R.id.time);
    // Time and content hold HTML markup and are rendered via Html.fromHtml. The address below is
    // plain text.
    timeView.setText(Html.fromHtml(getIntent().getStringExtra(EXTRA_TIME)));
    
    placeView = (TextViewWithFontBold) findViewById(R.id.place);
    placeView.setText(getIntent().getStringExtra(EXTRA_ADDRESS));
    
    contentView = (TextViewWithFontNormal) findViewById(R.id.content);
    contentView.setText(Html.fromHtml(getIntent().getStringExtra(EXTRA_CONTENT)));
  }

  /**
   * Tạo và khởi tạo Activity
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // This must come before setContentView in initViews, or Android throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    initViews();
    initFooter();
  }

  private void initFooter() {

  }
}
