/*
 * Text view that, when inflated from XML, takes MainActivity's bold typeface and a fixed text
 * colour; the styling is skipped in the layout editor preview, where isInEditMode is true.
 */
package com.zendaro.lichviet.lichvannien.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zendaro.lichviet.lichvannien.MainActivity;

public class TextViewWithFontBold extends AppCompatTextView {
	
	public TextViewWithFontBold(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyStyle(context);
	}
	
	private void applyStyle(Context c) {
		if (!isInEditMode()) {
			this.setTypeface(MainActivity.getBoldTypeface());
			this.setTextColor(Color.parseColor("#876644"));
		}
	}

}
