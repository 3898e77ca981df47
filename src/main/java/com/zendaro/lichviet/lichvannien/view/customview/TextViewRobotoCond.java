/*
 * A TextView that, when inflated with layout attributes, replaces its typeface with the one
 * AppUtils.loadRobotoCondensedLightFont loads for the given context.
 */
package com.zendaro.lichviet.lichvannien.view.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zendaro.lichviet.lichvannien.lunar.AppUtils;

public class TextViewRobotoCond extends TextView {

    public TextViewRobotoCond(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = AppUtils.loadRobotoCondensedLightFont(context);
        this.setTypeface(typeface);
    }

}
