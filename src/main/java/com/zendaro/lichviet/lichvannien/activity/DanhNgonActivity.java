/*
 * Full-screen quote browser with eighteen category tiles. `loadData` loads two parallel string
 * arrays and the tile list, then selects and shows category 0. After that, each tap re-highlights
 * the tiles and reloads quotes for that category. Quotes come from the `DataBaseHelper` singleton
 * via `getQuotesByCategory`, keyed by the `categoryNames` entry, and are listed through
 * `QuoteAdapter`, which reuses rows with `QuoteViewHolder`. `categoryLabels` supplies tile text,
 * and `categoryNames` supplies both the heading and the query key.
 */
package com.zendaro.lichviet.lichvannien.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zendaro.lichviet.lichvannien.R;
import com.zendaro.lichviet.lichvannien.database.DataBaseHelper;
import com.zendaro.lichviet.lichvannien.model.Quote;
import com.zendaro.lichviet.lichvannien.view.TextViewWithFontBold;
import com.zendaro.lichviet.lichvannien.view.TextViewWithFontPink;

import java.util.ArrayList;

public class DanhNgonActivity extends Activity {
	/**
	 * Replaced with a fresh list on every `showQuotes` call.
	 */
	private ArrayList<Quote> quotes;
	private ArrayList<LinearLayout> categoryButtons;
	/**
	 * Tile captions; entry i is written onto tile i by `selectCategory`.
	 */
	private String[] categoryLabels;
	private ArrayAdapter adapter;
	private ListView quoteList;
	/**
	 * Category keys, used both as the visible heading and as the database lookup value.
	 */
	private String[] categoryNames;
	private TextViewWithFontPink categoryTitleView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // Full Screen Mode
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setupViews();
		loadData();
		setClickListeners();
	}
	/**
	 * The heading changes first; the list is replaced only when `openDatabase()` returns true.
	 * Otherwise the previous category's quotes stay visible under the new heading.
	 */
	private void showQuotes(int i){
		categoryTitleView.setText(categoryNames[i]);
		quotes = new ArrayList<Quote>();
		DataBaseHelper database = DataBaseHelper.getInstance();
		if(database.openDatabase()){
			quotes.addAll(database.getQuotesByCategory(categoryNames[i]));
			// A new adapter is built on each call rather than updating the old one.
			adapter = new QuoteAdapter(getApplicationContext(), quotes);
			quoteList.setAdapter(adapter);
		}
	}
	private void loadData(){
		categoryLabels = getResources().getStringArray(R.array.array_category_quote_2);
		categoryNames = getResources().getStringArray(R.array.array_category_quote);
		categoryButtons = new ArrayList<LinearLayout>();
		categoryButtons.add((LinearLayout) findViewById(R.id.phatGiao));
		categoryButtons.add((LinearLayout) findViewById(R.id.cadao));
		categoryButtons.add((LinearLayout) findViewById(R.id.tinhyeu));
		categoryButtons.add((LinearLayout) findViewById(R.id.giadinh));
		categoryButtons.add((LinearLayout) findViewById(R.id.phunu));
		categoryButtons.add((LinearLayout) findViewById(R.id.tinhcach));
		categoryButtons.add((LinearLayout) findViewById(R.id.danhdu));
		categoryButtons.add((LinearLayout) findViewById(R.id.doinhanxuthe));
		categoryButtons.add((LinearLayout) findViewById(R.id.giaoduc));
		categoryButtons.add((LinearLayout) findViewById(R.id.cuocsong));
		categoryButtons.add((LinearLayout) findViewById(R.id.tinhban));
		categoryButtons.add((LinearLayout) findViewById(R.id.hanhphuc));
		categoryButtons.add((LinearLayout) findViewById(R.id.thanhcong));
		categoryButtons.add((LinearLayout) findViewById(R.id.phapluat));
		categoryButtons.add((LinearLayout) findViewById(R.id.thoigian));
		categoryButtons.add((LinearLayout) findViewById(R.id.kinhdoanh));
		categoryButtons.add((LinearLayout) findViewById(R.id.giaotiep));
		categoryButtons.add((LinearLayout) findViewById(R.id.khac));
		// Category 0 is the default: its tile is highlighted and its quotes are listed.
		selectCategory(0);
		showQuotes(0);
	}
	private void setClickListeners(){
		for(LinearLayout categoryBtn : categoryButtons){
			categoryBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					for(int i = 0; i < categoryButtons.size(); i++){
						// Reference comparison identifies the tapped tile; its list position is
						// the category index.
						if(categoryButtons.get(i) == v){
							selectCategory(i);
							showQuotes(i);
						}
					}
				}
			});
		}
	}
	private void setupViews() {
		setContentView(R.layout.activity_quote);
		((TextViewWithFontBold) findViewById(R.id.titleHeader)).setText("Danh Ngôn");
		((TextViewWithFontBold) findViewById(R.id.titleHeader)).setTextColor(getResources().getColor(R.color.text_color_header));
		categoryTitleView = (TextViewWithFontPink) findViewById(R.id.titleCategory);
		quoteList = (ListView) findViewById(R.id.content);
		LinearLayout leftBtn = (LinearLayout) findViewById(R.id.llbtnLeft);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * Caches a row's quote and author views so recycled rows skip `findViewById`.
	 */
	public class QuoteViewHolder {
		private TextView quoteView;
		private TextView authorView;

		QuoteViewHolder(View layout) {
			quoteView = (TextView) layout.findViewById(R.id.quote);
			authorView = (TextView) layout.findViewById(R.id.author);
		}

		void bind(Quote quote) {
			quoteView.setText(quote.getText());
			String author = quote.getAuthor();
			// A null or empty author falls back to the fixed attribution text.
			if (author == null || author.equals("")) {
				author = "Sưu tầm";
			}
			// The author is wrapped in `<i>` and parsed as HTML, so it shows in italics, and any
			// markup in the author text is interpreted too.
			authorView.setText(Html.fromHtml("<i>" + author + "</i>"));
			// The bound `Quote` is kept as the quote view's tag.
			quoteView.setTag(quote);
		}
	}

	public class QuoteAdapter extends ArrayAdapter<Quote> {
		private ArrayList<Quote> quotes;
		private Context context;

		/**
		 * `super` receives the same list that is stored in `quotes`, so the count and the item
		 * lookups read the same data.
		 */
		public QuoteAdapter(Context context, ArrayList<Quote> objects) {
			super(context, android.R.layout.simple_list_item_1, objects);
			quotes = objects;
			this.context = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			QuoteViewHolder holder;
			// New rows are inflated from `item_quote` and their holder is stored as the view tag;
			// recycled rows get their holder back from the tag.
			if (view == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				view = inflater.inflate(R.layout.item_quote, parent, false);
				holder = new QuoteViewHolder(view);
				view.setTag(holder);
			} else {
				holder = (QuoteViewHolder) view.getTag();
			}
			// Binding is skipped when the list is empty.
			if (quotes.size() > 0) {
				holder.bind(quotes.get(position));
			}
			return view;
		}
	}
	/**
	 * Besides toggling the selected state and label color, every call rewrites every tile's
	 * caption from `categoryLabels`, which needs at least eighteen entries.
	 */
	private void selectCategory(int index){
		for(int i = 0; i < categoryButtons.size(); i++){
			if(i == index){
				categoryButtons.get(i).setSelected(true);
				TextView name = (TextView) categoryButtons.get(i).getChildAt(1);
				name.setTextColor(Color.parseColor("#ffffff"));				
			}else{
				categoryButtons.get(i).setSelected(false);
				TextView name = (TextView) categoryButtons.get(i).getChildAt(1);
				name.setTextColor(Color.parseColor("#98734d"));								
			}
			TextView name = (TextView) categoryButtons.get(i).getChildAt(1);
			name.setText(categoryLabels[i]);
		}
	}
	
}
