/*
 * Applies MainActivity's regular typeface instead of the bold one, plus a fixed text colour, when
 * inflated from XML; the layout editor preview keeps the defaults.
 */
package com.zendaro.lichviet.lichvannien.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zendaro.lichviet.lichvannien.MainActivity;

public class TextViewWithFontNormal extends AppCompatTextView {
	
	public TextViewWithFontNormal(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyStyle(context);
	}
	
	private void applyStyle(Context c) {
		if (!isInEditMode()) {
			this.setTypeface(MainActivity.getRegularTypeface());
			this.setTextColor(Color.parseColor("#876644"));
		}
	}
}
