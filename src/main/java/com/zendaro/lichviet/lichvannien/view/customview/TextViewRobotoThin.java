/*
 * A TextView that takes its typeface from AppUtils.loadRobotoThinFont and forces white text;
 * because this runs after super applies the attributes, any layout textColor is overridden.
 */
package com.zendaro.lichviet.lichvannien.view.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zendaro.lichviet.lichvannien.lunar.AppUtils;

public class TextViewRobotoThin extends TextView {
    public TextViewRobotoThin(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = AppUtils.loadRobotoThinFont(context);
        this.setTypeface(typeface);
        this.setTextColor(Color.WHITE);
    }
}
