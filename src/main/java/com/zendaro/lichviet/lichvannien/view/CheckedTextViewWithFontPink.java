/*
 * Text view that, outside the layout editor preview, switches to MainActivity's bold typeface and
 * a fixed text colour; its only constructor is the one XML inflation uses.
 */
package com.zendaro.lichviet.lichvannien.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zendaro.lichviet.lichvannien.MainActivity;

public class CheckedTextViewWithFontPink extends TextView {
	public CheckedTextViewWithFontPink(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyStyle();
	}

	private void applyStyle() {
		if (!isInEditMode()) {
			this.setTypeface(MainActivity.getBoldTypeface());
			this.setTextColor(Color.parseColor("#d1394d"));
		}
	}
}
