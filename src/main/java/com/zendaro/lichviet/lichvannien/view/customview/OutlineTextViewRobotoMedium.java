/*
 * A TextView whose constructor applies the typeface returned by AppUtils.loadRobotoRegularFont, so
 * the font is fixed as soon as the view is inflated.
 */
package com.zendaro.lichviet.lichvannien.view.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.zendaro.lichviet.lichvannien.lunar.AppUtils;

import android.widget.TextView;

public class OutlineTextViewRobotoMedium extends TextView {
    public OutlineTextViewRobotoMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = AppUtils.loadRobotoRegularFont(context);
        this.setTypeface(typeface);
    }
}
