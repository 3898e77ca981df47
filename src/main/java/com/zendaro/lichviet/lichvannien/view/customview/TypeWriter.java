/*
 * Reveals the view's text one character at a time, in the typeface from
 * AppUtils.loadVniThuphapFont. startTyping snapshots the current text, clears the view and posts
 * typeTask. Each run shows one more leading character and reposts itself after characterDelay.
 */
package com.zendaro.lichviet.lichvannien.view.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zendaro.lichviet.lichvannien.lunar.AppUtils;

public class TypeWriter extends TextView {

    private CharSequence text;
    private int charIndex;
    private long characterDelay = 500;

    /**
     * Handler() binds to the looper of the thread constructing the view, so typeTask runs on that
     * thread.
     */
    private Handler handler = new Handler();
    // Shows one more character of the text on each run until the whole text is visible
    private Runnable typeTask = new Runnable() {
        @Override
        public void run() {
            // The first run shows zero characters, so text of length n takes n+1 runs: "ab" shows
            // "", "a", "ab", then stops once charIndex is 3.
            setText(text.subSequence(0, charIndex++));
            if (charIndex <= text.length()) {
                handler.postDelayed(typeTask, characterDelay);
            }
        }
    };

    public TypeWriter(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = AppUtils.loadVniThuphapFont(context);
        this.setTypeface(typeface);

    }

    public void startTyping() {
        this.text = this.getText();
        this.charIndex = 0;
        this.setText("");
        // Dropping any queued run keeps a single typing chain when startTyping is called again.
        handler.removeCallbacks(typeTask);
        handler.postDelayed(typeTask, characterDelay);
    }

    public void setCharacterDelay(long millis) {
        characterDelay = millis;
    }
}
