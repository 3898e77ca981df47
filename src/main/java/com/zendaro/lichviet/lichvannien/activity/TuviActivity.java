/*
 * Shows a page from the app's tuvi assets in a WebView, chosen by a birth year and a gender picked
 * in two spinners. onCreate removes the title and sets fullscreen, inflates the layout, and fills
 * the spinners with the two genders and the years 1900 to the current year. It then attaches one
 * listener to both spinners, so any selection reloads the page through loadPage. loadPage turns
 * the two spinner positions into a file name with getPageFileName and loads it by asset URL.
 */
package com.zendaro.lichviet.lichvannien.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.zendaro.lichviet.lichvannien.R;
import com.zendaro.lichviet.lichvannien.view.TextViewWithFontBold;

import java.util.Calendar;

public class TuviActivity extends Activity {

	/**
	 * Spinner position 0 reaches getPageFileName as sex 0; position 1 is the other case.
	 */
	private String genders[] = { "Nam", "Nữ" };

	/**
	 * Filled in setSpinnerData; position i holds year 1900 + i, in the same order as the year
	 * spinner.
	 */
	private String years[];
	private WebView content;
	
	private Spinner sexSpinner;
	private Spinner yearSpinner;

	/**
	 * Maps a year onto a page number from 1 to 60 that repeats every 60 years, counted from 1924
	 * (1924 and 1984 both give 1), then adds the gender suffix. Each listed case agrees with the
	 * default formula; for example, 1900 gives floorMod(-24, 60) + 1 = 37, the same page as 1960.
	 */
	private String getPageFileName(int year, int sex) {
		String fileName;
		switch (year) {
		case 1900:
		case 1960:
			fileName = "37";
			break;
		case 1901:
		case 1961:
			fileName = "38";
			break;
		case 1902:
		case 1962:
			fileName = "39";
			break;
		case 1903:
		case 1963:
			fileName = "40";
			break;
		case 1904:
		case 1964:
			fileName = "41";
			break;
		case 1905:
		case 1965:
			fileName = "42";
			break;
		case 1906:
		case 1966:
			fileName = "43";
			break;
		case 1907:
		case 1967:
			fileName = "44";
			break;
		case 1908:
		case 1968:
			fileName = "45";
			break;
		case 1909:
		case 1969:
			fileName = "46";
			break;
		case 1910:
		case 1970:
			fileName = "47";
			break;
		case 1911:
		case 1971:
			fileName = "48";
			break;
		case 1912:
		case 1972:
			fileName = "49";
			break;
		case 1913:
		case 1973:
			fileName = "50";
			break;
		case 1914:
		case 1974:
			fileName = "51";
			break;
		case 1915:
		case 1975:
			fileName = "52";
			break;
		case 1916:
		case 1976:
			fileName = "53";
			break;
		case 1917:
		case 1977:
			fileName = "54";
			break;
		case 1918:
		case 1978:
			fileName = "55";
			break;
		case 1919:
		case 1979:
			fileName = "56";
			break;
		case 1920:
		case 1980:
			fileName = "57";
			break;
		case 1921:
		case 1981:
			fileName = "58";
			break;
		case 1922:
		case 1982:
			fileName = "59";
			break;
		case 1923:
		case 1983:
			fileName = "60";
			break;
		case 1924:
		case 1984:
			fileName = "1";
			break;
		case 1925:
		case 1985:
			fileName = "2";
			break;
		case 1926:
		case 1986:
			fileName = "3";
			break;
		case 1927:
		case 1987:
			fileName = "4";
			break;
		case 1928:
		case 1988:
			fileName = "5";
			break;
		case 1929:
		case 1989:
			fileName = "6";
			break;
		case 1930:
		case 1990:
			fileName = "7";
			break;
		case 1931:
		case 1991:
			fileName = "8";
			break;
		case 1932:
		case 1992:
			fileName = "9";
			break;
		case 1933:
		case 1993:
			fileName = "10";
			break;
		case 1934:
		case 1994:
			fileName = "11";
			break;
		case 1935:
		case 1995:
			fileName = "12";
			break;
		case 1936:
		case 1996:
		case 2056:
			fileName = "13";
			break;
		case 1937:
		case 1997:
			fileName = "14";
			break;
		case 1938:
		case 1998:
			fileName = "15";
			break;
		case 1939:
		case 1999:
			fileName = "16";
			break;
		case 1940:
		case 2000:
			fileName = "17";
			break;
		case 1941:
		case 2001:
			fileName = "18";
			break;
		case 1942:
		case 2002:
			fileName = "19";
			break;
		case 1943:
		case 2003:
			fileName = "20";
			break;
		case 1944:
		case 2004:
			fileName = "21";
			break;
		case 1945:
		case 2005:
			fileName = "22";
			break;
		case 1946:
		case 2006:
			fileName = "23";
			break;
		case 1947:
		case 2007:
			fileName = "24";
			break;
		case 1948:
		case 2008:
			fileName = "25";
			break;
		case 1949:
		case 2009:
			fileName = "26";
			break;
		case 1950:
		case 2010:
			fileName = "27";
			break;
		case 1951:
		case 2011:
			fileName = "28";
			break;
		case 1952:
		case 2012:
			fileName = "29";
			break;
		case 1953:
		case 2013:
			fileName = "30";
			break;
		case 1954:
		case 2014:
			fileName = "31";
			break;
		case 1955:
		case 2015:
			fileName = "32";
			break;
		case 1956:
		case 2016:
			fileName = "33";
			break;
		case 1957:
		case 2017:
			fileName = "34";
			break;
		case 1958:
		case 2018:
			fileName = "35";
			break;
		case 1959:
		case 2019:
			fileName = "36";
			break;
		// Any year not listed (2020 on) takes the page of its place in the 60-year cycle.
		default:
			// floorMod keeps years before 1924 in range 1 to 60; for example, 2020 gives (96 mod
			// 60) + 1 = 37.
			fileName = "" + (Math.floorMod(year - 1924, 60) + 1);
		}

		// For example, 1990 is page 7: with sex 0 the result is 7.html, and with any other value
		// it is 7x.html.
		if (sex == 0) {
			fileName += ".html";
		} else
			fileName += "x.html";

		return fileName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Requested before initViews calls setContentView, since Android requires window features
        // to be set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
		initViews();
		setSpinnerData();
		setSpinnerListeners();
		setWebView();
	}
	
	private void initViews() {
		setContentView(R.layout.fragment_tuvi);
		((TextViewWithFontBold) findViewById(R.id.titleHeader)).setText("Tử Vi");
		((TextViewWithFontBold) findViewById(R.id.titleHeader)).setTextColor(getResources().getColor(R.color.text_color_header));
		content = (WebView) findViewById(R.id.content);
		sexSpinner = (Spinner) findViewById(R.id.spinnerSex);
		yearSpinner = (Spinner) findViewById(R.id.spinnerYear);
		((LinearLayout) findViewById(R.id.llbtnLeft)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				TuviActivity.this.finish();
			}
		});
	}

	private void setSpinnerData() {
		ArrayAdapter<String> spinerArrayAdapter = new ArrayAdapter<>(
				TuviActivity.this, R.layout.item_spiner, genders);
		spinerArrayAdapter.setDropDownViewResource(R.layout.item_list_single);
		sexSpinner.setAdapter(spinerArrayAdapter);
		
		Calendar now = Calendar.getInstance();
		// One entry per year from 1900 to the current year inclusive, so the last position is the
		// current year.
		years = new String[now.get(Calendar.YEAR) - 1900 + 1];
		for (int i = 1900; i <= now.get(Calendar.YEAR); i++) {
			years[i - 1900] = "" + i;
		}
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(
				TuviActivity.this, R.layout.item_spiner, years);
		arrayAdapter.setDropDownViewResource(R.layout.item_list_single);
		yearSpinner.setAdapter(arrayAdapter);
	}
	
	private void setSpinnerListeners() {
		OnItemSelectedListener listener = new OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Either spinner changing reloads from both spinners' current positions, which is
				// why one listener serves both.
				loadPage();
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		};
		sexSpinner.setOnItemSelectedListener(listener);
		yearSpinner.setOnItemSelectedListener(listener);
	}
	
	private void setWebView() {
		WebSettings settings = content.getSettings();
		// Page text is drawn at 110 percent of the normal size.
		settings.setTextZoom(110);
	}
	
	private void loadPage() {
		// The year spinner's position indexes years directly because the spinner's adapter was
		// built from that same array; the string is parsed back to an int below.
		String selectedYear = years[yearSpinner.getSelectedItemPosition()];
		int selectedSex = sexSpinner.getSelectedItemPosition();
		content.loadUrl("file:///android_asset/tuvi/" + getPageFileName(Integer.valueOf(selectedYear).intValue(), selectedSex));
	}
}
