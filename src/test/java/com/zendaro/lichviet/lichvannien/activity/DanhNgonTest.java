/*
 * Checks the quote screen. Each category button sets the category title, marks its button selected
 * with a white caption, and reloads the list with that category's quotes. Rows are read by asking
 * the list's adapter for a new view at a position, so the check does not depend on which rows are
 * laid out on screen.
 */
package com.zendaro.lichviet.lichvannien.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zendaro.lichviet.lichvannien.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DanhNgonTest {
    /**
     * Ordered like array_category_quote and array_category_quote_2, which hold each button's
     * category name and caption.
     */
    private static final int[] BUTTONS = {R.id.phatGiao, R.id.cadao, R.id.tinhyeu, R.id.giadinh, R.id.phunu,
            R.id.tinhcach, R.id.danhdu, R.id.doinhanxuthe, R.id.giaoduc, R.id.cuocsong, R.id.tinhban,
            R.id.hanhphuc, R.id.thanhcong, R.id.phapluat, R.id.thoigian, R.id.kinhdoanh, R.id.giaotiep, R.id.khac};
    private DanhNgonActivity screen;
    private ListView quotes;

    @Before
    public void openQuotes() {
        screen = Robolectric.buildActivity(DanhNgonActivity.class).setup().get();
        quotes = screen.findViewById(R.id.content);
    }

    private String shown(int position, int id) {
        View row = quotes.getAdapter().getView(position, null, quotes);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private String category() {
        return ((TextView) screen.findViewById(R.id.titleCategory)).getText().toString();
    }

    private TextView caption(int button) {
        // The caption is the button layout's second child.
        return (TextView) ((LinearLayout) screen.findViewById(button)).getChildAt(1);
    }

    @Test
    public void choosingACategoryShowsItsQuotes() {
        assertEquals("Phật giáo", category());
        // The screen opens on Phật giáo, whose two quotes are listed.
        assertEquals(2, quotes.getAdapter().getCount());
        assertEquals("Giận là mây che trí tuệ.", shown(0, R.id.quote));

        screen.findViewById(R.id.cadao).performClick();
        assertEquals("Ca dao", category());
        assertEquals(1, quotes.getAdapter().getCount());
        assertEquals("Công cha như núi Thái Sơn, nghĩa mẹ như nước trong nguồn chảy ra.", shown(0, R.id.quote));
        assertEquals("Ca dao", shown(0, R.id.author));
        assertTrue(screen.findViewById(R.id.cadao).isSelected());
        assertFalse(screen.findViewById(R.id.phatGiao).isSelected());
        assertEquals(Color.WHITE, caption(R.id.cadao).getCurrentTextColor());
        // Unselected captions return to #98734d.
        assertEquals(Color.parseColor("#98734d"), caption(R.id.phatGiao).getCurrentTextColor());

        // Every button finds the quotes of its category: the names are the database's keys.
        String[] names = screen.getResources().getStringArray(R.array.array_category_quote);
        String[] labels = screen.getResources().getStringArray(R.array.array_category_quote_2);
        // Running from the last button makes the first click move away from Ca dao. A category
        // with no quotes fails the count check, with its name as the message.
        for (int i = BUTTONS.length - 1; i >= 0; i--) {
            screen.findViewById(BUTTONS[i]).performClick();
            assertEquals(names[i], category());
            assertEquals(labels[i], caption(BUTTONS[i]).getText().toString());
            assertTrue(names[i], quotes.getAdapter().getCount() > 0);
        }
        assertEquals("Xử thế", caption(R.id.doinhanxuthe).getText().toString());
    }
}
