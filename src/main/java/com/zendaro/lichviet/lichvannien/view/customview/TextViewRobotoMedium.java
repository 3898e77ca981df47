/*
 * A TextView that, when inflated from a layout, takes its typeface from
 * AppUtils.loadRobotoMediumFont for the given context.
 */
package com.zendaro.lichviet.lichvannien.view.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zendaro.lichviet.lichvannien.lunar.AppUtils;

public class TextViewRobotoMedium extends TextView {

    public TextViewRobotoMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = AppUtils.loadRobotoMediumFont(context);
        this.setTypeface(typeface);
    }


}
