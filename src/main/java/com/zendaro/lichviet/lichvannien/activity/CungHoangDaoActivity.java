/*
 * Full-screen Android screen that shows a reading for one of twelve zodiac signs. `onCreate` binds
 * the text views, then `loadData` reads an asset, parses its JSON `data` array into
 * `PalaceReading` objects and shows the first sign, and only then are click listeners attached to
 * the twelve sign tiles. A tap highlights the tapped tile and fills the detail views from the
 * reading whose palace name equals that sign's name from a string resource. Tile position, name
 * position and date position share one index.
 */
package com.zendaro.lichviet.lichvannien.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.lichviet.lichvannien.R;
import com.zendaro.lichviet.lichvannien.model.PalaceReading;
import com.zendaro.lichviet.lichvannien.view.TextViewWithFontBold;
import com.zendaro.lichviet.lichvannien.view.TextViewWithFontNormal;
import com.zendaro.lichviet.lichvannien.view.TextViewWithFontPink;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CungHoangDaoActivity extends Activity {
	/**
	 * Sign names from a string resource; entry i labels tile i and is the key matched against
	 * `getPalaceName()` in `showSign`.
	 */
	private String[] zodiacNames;
	/**
	 * Twelve sign tiles in the order `loadData` adds them; that list position is the index passed
	 * to `selectSign` and `showSign`.
	 */
	private ArrayList<LinearLayout> zodiacButtons;
	private TextViewWithFontPink signNameView;
	private TextViewWithFontNormal loveView;
	private TextViewWithFontNormal careerView;
	private TextViewWithFontNormal moodView;
	private TextViewWithFontNormal traitView;
	private TextViewWithFontNormal colorLuckyView;
	private TextViewWithFontNormal compatibleStarView;
	private TextViewWithFontNormal numberLuckyView;
	private TextViewWithFontNormal successView;
	private TextViewWithFontNormal dateView;
	/**
	 * Readings parsed from the asset; rebuilt from scratch by `parseHoroscopes`.
	 */
	private ArrayList<PalaceReading> horoscopes;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// `requestWindowFeature` must run before content is set, which is why it comes before
		// `setupViews` calls `setContentView`.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // Full Screen Mode
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// `setupViews` binds the detail views that `loadData` writes to through `showSign`, and
		// `loadData` fills `zodiacButtons`, which `setClickListeners` iterates, so these three
		// calls must stay in this order.
		setupViews();
		loadData();
		setClickListeners();
	}
	private void parseHoroscopes(final String json){
		// The list is recreated before parsing, so if a `JSONException` occurs it keeps whatever
		// entries were added before the failure.
		horoscopes = new ArrayList<>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONArray palaceList = jsonObject.optJSONArray("data");
			for(int i = 0; i < palaceList.length(); i++){
				PalaceReading palace = new PalaceReading(palaceList.optJSONObject(i));
				horoscopes.add(palace);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Sets the sign name unconditionally but fills the date and details only when a reading's name
	 * equals `zodiacNames[index]`; with no match, the previous sign's details stay on screen. If
	 * several readings match, the last one wins. For example, index 2 uses `zodiacNames[2]` and
	 * `dateList[2]`.
	 */
	private void showSign(int index){
		String[] dateList = getResources().getStringArray(R.array.array_ngay_cung_hoang_dao);
		signNameView.setText(zodiacNames[index]);
		for (int j = 0; j < horoscopes.size(); j++) {
			if(zodiacNames[index].equals(horoscopes.get(j).getPalaceName())){
				dateView.setText(dateList[index]);
				loveView.setText(horoscopes.get(j).getEmotion());
				careerView.setText(horoscopes.get(j).getCareer());
				moodView.setText(horoscopes.get(j).getMood());
				traitView.setText(horoscopes.get(j).getTrait());
				colorLuckyView.setText(horoscopes.get(j).getLuckyColor());
				compatibleStarView.setText(horoscopes.get(j).getCompatibility());
				numberLuckyView.setText(horoscopes.get(j).getLuckyNumber());
				successView.setText(horoscopes.get(j).getSuccessNote());
			}
		}
	}
	private void loadData(){
		zodiacNames = getResources().getStringArray(R.array.array_ten_cung_hoang_dao);
		zodiacButtons = new ArrayList<>();
		zodiacButtons.add((LinearLayout) findViewById(R.id.bachDuong));
		zodiacButtons.add((LinearLayout) findViewById(R.id.kimNguu));
		zodiacButtons.add((LinearLayout) findViewById(R.id.songTu));
		zodiacButtons.add((LinearLayout) findViewById(R.id.cuGiai));
		zodiacButtons.add((LinearLayout) findViewById(R.id.suTu));
		zodiacButtons.add((LinearLayout) findViewById(R.id.xuNu));
		zodiacButtons.add((LinearLayout) findViewById(R.id.thienBinh));
		zodiacButtons.add((LinearLayout) findViewById(R.id.thienYet));
		zodiacButtons.add((LinearLayout) findViewById(R.id.nhanMa));
		zodiacButtons.add((LinearLayout) findViewById(R.id.maKet));
		zodiacButtons.add((LinearLayout) findViewById(R.id.thuyBinh));
		zodiacButtons.add((LinearLayout) findViewById(R.id.songNgu));
		
		// Despite the asset's file name, its contents are parsed as JSON.
		String json = readDataFile();
		parseHoroscopes(json);
		
		// The first tile is the default: it is highlighted and its reading is shown.
		selectSign(0);
		showSign(0);
	}
	private void setClickListeners(){
		for(LinearLayout signBtn : zodiacButtons){
			signBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The tapped tile is found by reference comparison with each list entry, so
					// its list position becomes the sign index.
					for(int i = 0; i < zodiacButtons.size(); i++){
						if(zodiacButtons.get(i) == v){
							selectSign(i);
							showSign(i);
						}
					}
				}
			});
		}
	}
	private void setupViews() {
		setContentView(R.layout.activity_cung_hoang_dao);
		((TextViewWithFontBold) findViewById(R.id.titleHeader)).setText("Cung Hoàng Đạo");
		((TextViewWithFontBold) findViewById(R.id.titleHeader)).setTextColor(getResources().getColor(R.color.text_color_header));
		signNameView = (TextViewWithFontPink) findViewById(R.id.nameCung);
		
		// The left header button closes the screen.
		LinearLayout leftBtn = (LinearLayout) findViewById(R.id.llbtnLeft);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		dateView = (TextViewWithFontNormal) findViewById(R.id.ngayCung);
		loveView = (TextViewWithFontNormal) findViewById(R.id.tinhCamDiscription);
		careerView = (TextViewWithFontNormal) findViewById(R.id.suNghiepDiscription);
		moodView = (TextViewWithFontNormal) findViewById(R.id.tamTrangDiscription);
		traitView = (TextViewWithFontNormal) findViewById(R.id.theChatDiscription);
		colorLuckyView = (TextViewWithFontNormal) findViewById(R.id.colorLucky);
		compatibleStarView = (TextViewWithFontNormal) findViewById(R.id.saoHopCa);
		numberLuckyView = (TextViewWithFontNormal) findViewById(R.id.numberLucky);
		successView = (TextViewWithFontNormal) findViewById(R.id.damPhanThanhCong);
		
	}
	/**
	 * Exactly one tile is marked selected. Child 1 of each tile is treated as its label
	 * `TextView`: it is white when selected and #98734d otherwise.
	 */
	private void selectSign(int index){
		for(int i = 0; i < zodiacButtons.size(); i ++){
			if(i == index){
				zodiacButtons.get(i).setSelected(true);
				TextView name = (TextView) zodiacButtons.get(i).getChildAt(1);
				name.setTextColor(Color.parseColor("#ffffff"));				
			}else{
				zodiacButtons.get(i).setSelected(false);
				TextView name = (TextView) zodiacButtons.get(i).getChildAt(1);
				name.setTextColor(Color.parseColor("#98734d"));				
			}
		}
	}
	/**
	 * Sizes a buffer from `available()`, fills it with a single `read`, then decodes it as UTF-8.
	 * Returns null on `IOException`.
	 */
	public String readDataFile() {
		String json = null;
		try {
			InputStream is = getAssets().open("data.xml");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
		return json;
	}
	
}
