package com.zendaro.lichviet.lichvannien.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zendaro.lichviet.lichvannien.R;
import com.zendaro.lichviet.lichvannien.database.FestivalDatabase;
import com.zendaro.lichviet.lichvannien.model.Festival;
import com.zendaro.lichviet.lichvannien.view.TextViewWithFontBold;

import java.util.ArrayList;

/**
 * Activity hiển thị danh sách lễ hội theo tháng
 * 
 * Cấu trúc:
 * - Spinner lựa chọn tháng
 * - ListView hiển thị danh sách lễ hội
 * - ArrayAdapter cho danh sách lễ hội
 */
public class LeHoiActivity extends Activity {
  /** ListView hiển thị danh sách lễ hội */
  private ListView festivalList;
  
  /** Spinner lựa chọn tháng */
  private Spinner monthSpinner;
  
  /** Danh sách lễ hội */
  private ArrayList<Festival> festivals;
  
  /** Adapter cho ListView */
  private ArrayAdapter adapter;
  
  /** TextView hiển thị tiêu đề */
  private TextViewWithFontBold titleView;

  /** Mảng tên các tháng */
  private String[] monthNames = {
      "Tất cả", "Tháng 1", "Tháng 2", "Tháng 3", "Tháng 4", "Tháng 5",
      "Tháng 6", "Tháng 7", "Tháng 8", "Tháng 9", "Tháng 10", "Tháng 11", "Tháng 12"
  };

  /**
   * Khởi tạo và thiết lập danh sách lễ hội
   */
  private void setupFestivalList() {
    // This one list instance is shared by the adapter and the click listener. It is only cleared
    // and refilled, never replaced, so a row position always indexes the festival that row shows.
    festivals = new ArrayList<>();
    FestivalDatabase database = FestivalDatabase.getInstance();

    // If the database does not open, no adapter is set and the list stays empty until a later
    // spinner selection opens it.
    if (database.openDatabase()) {
      festivals.addAll(database.getAllFestivals());
      adapter = new FestivalAdapter(getApplicationContext(), festivals);
      festivalList.setAdapter(adapter);
    }

    // A spinner position is also the month number: 0 means all months, and 1 to 12 mean that
    // month, which is why monthNames has 13 entries.
    ArrayAdapter spinnerAdapter = new ArrayAdapter(this, R.layout.item_spiner, monthNames);
    spinnerAdapter.setDropDownViewResource(R.layout.item_list_single);
    monthSpinner.setAdapter(spinnerAdapter);
    
    monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        FestivalDatabase festivalDatabase = FestivalDatabase.getInstance();

        if (festivalDatabase.openDatabase()) {
          // The list is cleared in place so the click listener keeps reading the same object the
          // new adapter wraps.
          festivals.clear();
          
          if (position == 0) {
            titleView.setText("Tất cả lễ hội");
            festivals.addAll(festivalDatabase.getAllFestivals());
          } else {
            titleView.setText(monthNames[position]);
            // Months are sent to searchByMonth as two-digit text. Position 3 becomes "03", while
            // positions 10 to 12 pass through unchanged, for example "11".
            if (position < 10) {
              festivals.addAll(festivalDatabase.searchByMonth("0" + position));
            } else {
              festivals.addAll(festivalDatabase.searchByMonth(position + ""));
            }
          }
          
          // A new adapter is built over the refilled list after every selection.
          adapter = new FestivalAdapter(getApplicationContext(), festivals);
          festivalList.setAdapter(adapter);
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    
    festivalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This index is valid only because the adapter is backed by this same list.
        Festival selectedFestival = festivals.get(position);
        // Each field goes as a string extra under the detail activity's keys. That activity reads
        // them back with the same keys.
        Intent intent = new Intent(getApplicationContext(), LeHoiDetailsActivity.class);
        intent.putExtra(LeHoiDetailsActivity.EXTRA_TITLE, selectedFestival.getTitle());
        intent.putExtra(LeHoiDetailsActivity.EXTRA_REGION, selectedFestival.getRegion());
        intent.putExtra(LeHoiDetailsActivity.EXTRA_TIME, selectedFestival.getTime());
        intent.putExtra(LeHoiDetailsActivity.EXTRA_ADDRESS, selectedFestival.getAddress());
        intent.putExtra(LeHoiDetailsActivity.EXTRA_CONTENT, selectedFestival.getContent());
        startActivity(intent);
      }
    });
  }

  /**
   * Khởi tạo các view cho Activity
   */
  private void initViews() {
    setContentView(R.layout.activity_lehoi);
    titleView = (TextViewWithFontBold) findViewById(R.id.titleHeader);
    monthSpinner = (Spinner) findViewById(R.id.spinnerMonth);
    festivalList = (ListView) findViewById(R.id.listFestival);
    
    titleView.setText("Tất cả lễ hội");
    ((TextViewWithFontBold) findViewById(R.id.titleHeader)).setTextColor(getResources().getColor(R.color.text_color_header));
    
    ((LinearLayout) findViewById(R.id.llbtnLeft)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  /**
   * Tạo và khởi tạo Activity
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // requestWindowFeature must run before setContentView, which happens in initViews, or Android
    // throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    initViews();
    setupFestivalList();
  }

  /**
   * Adapter cho ListView lễ hội
   * Cấu trúc:
   * - Hiển thị thông tin lễ hội
   * - Hỗ trợ tái sử dụng view
   */
  public class FestivalAdapter extends ArrayAdapter<Festival> {
    /** Danh sách lễ hội */
    ArrayList<Festival> festivals;
    
    /** Context của ứng dụng */
    Context context;

    /**
     * Khởi tạo adapter với context và danh sách lễ hội
     */
    public FestivalAdapter(Context context, ArrayList<Festival> festivals) {
      // This row layout is handed to the superclass, but getView always inflates item_festival
      // instead.
      super(context, android.R.layout.simple_list_item_1, festivals);
      this.festivals = festivals;
      this.context = context;
    }

    /**
     * Tạo hoặc tái sử dụng view cho item lễ hội
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      FestivalViewHolder viewHolder;
      
      // Recycled rows carry their holder as the view tag, so findViewById runs only when a row is
      // first inflated.
      if (convertView == null) {
        convertView = LayoutInflater.from(context).inflate(R.layout.item_festival, parent, false);
        viewHolder = new FestivalViewHolder(convertView);
        convertView.setTag(viewHolder);
      }
      else {
        viewHolder = (FestivalViewHolder) convertView.getTag();
      }

      // An empty list binds nothing and returns the row as it was.
      if (festivals.size() > 0) {
        viewHolder.bind(festivals.get(position));
      }

      return convertView;
    }
  }

  /**
   * ViewHolder giữ các view của một item lễ hội
   */
  public class FestivalViewHolder {
    /** TextView hiển thị tên lễ hội */
    TextView titleView;
    
    /** TextView hiển thị thời gian */
    TextView timeView;

    /** Constructor khởi tạo với view */
    FestivalViewHolder(View view) {
      titleView = (TextView) view.findViewById(R.id.nameFestival);
      timeView = (TextView) view.findViewById(R.id.timeFestival);
    }

    /**
     * Liên kết dữ liệu với view
     */
    void bind(Festival festival) {
      titleView.setText(festival.getTitle());
      // Festival time holds HTML markup, so it is rendered through Html.fromHtml rather than set
      // as plain text.
      timeView.setText(Html.fromHtml(festival.getTime()));
      titleView.setTag(festival);
    }
  }
}
