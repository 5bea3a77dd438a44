/*
 * Turns each entry's target text into upper-case initials with initials(), which uses GB2312
 * row-and-column codes for hanzi, then sorts and indexes the list. onDraw and onTouchEvent split
 * the padded height into the same equal cells, so a touch's y maps to the letter drawn there. Set
 * needRealIndex before calling setmSourceDatas, because that call reads it; the touch path reads
 * the layout manager, hint view and header count.
 */
package com.welvivia.guoshuoapp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Letter index at the side of a list. setmSourceDatas tags every entry with the first letter of
 * its target's pinyin ("#" when there is none), sorts the list in place by that tag and lists the
 * letters; touching a letter shows it in the hint view and scrolls the list to its first entry.
 */
public class IndexBar extends View {

    private static final List<String> ALL = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");
    /** GB2312 level-1 hanzi are ordered by pinyin; these codes start each initial's range. */
    private static final int[] GB_STARTS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472,
            3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /**
     * The 23 initials matched to GB_STARTS by index. Entry i covers codes from GB_STARTS[i] up to
     * GB_STARTS[i + 1], which is why that array holds one more entry.
     */
    private static final String GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts as the full A-Z and "#" list, so the bar shows every letter before any data is set.
     */
    private List<String> indexDatas = new ArrayList<>(ALL);
    private List<? extends BaseIndexPinyinBean> sourceDatas;
    private TextView pressedShowTextView;
    private LinearLayoutManager layoutManager;
    private boolean needRealIndex;
    private int headerViewCount;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public IndexBar setmPressedShowTextView(TextView view) {
        pressedShowTextView = view;
        return this;
    }

    /** true: only the letters that occur in the data are listed; false: A-Z and #. */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /** Rows (such as an adapter header) standing before the data in the list. */
    public IndexBar setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    public int getHeaderViewCount() {
        return headerViewCount;
    }

    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        sourceDatas = datas;
        // A null list clears sourceDatas but leaves the listed letters as they were.
        if (datas == null) return this;
        for (BaseIndexPinyinBean bean : datas) {
            String pinyin = initials(bean.getTarget());
            bean.setBaseIndexPinyin(pinyin);
            // An empty pinyin gives the tag "#": for "123", initials drops every character. "bmw"
            // gives the pinyin "BMW" and the tag "B".
            String tag = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1);
            bean.setBaseIndexTag(ALL.contains(tag) ? tag : "#");
        }
        // Sorts the caller's list in place. Entries are ordered first by the tag's position in
        // ALL, so "#" comes last, then by the full pinyin, so "BA" comes before "BMW" under "B".
        Collections.sort(datas, (a, b) -> {
            int t = order(a.getBaseIndexTag()) - order(b.getBaseIndexTag());
            return t != 0 ? t : a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
        });
        // Letters are collected in order of their first appearance in the sorted list, so they
        // come out alphabetical with "#" last.
        if (needRealIndex) {
            indexDatas = new ArrayList<>();
            for (BaseIndexPinyinBean bean : datas) {
                if (!indexDatas.contains(bean.getBaseIndexTag())) indexDatas.add(bean.getBaseIndexTag());
            }
        } else {
            indexDatas = new ArrayList<>(ALL);
        }
        requestLayout();
        return this;
    }

    private static int order(String tag) {
        return ALL.indexOf(tag);
    }

    /** Upper-case initials of the text: letters as they are, hanzi by their pinyin initial, others dropped. */
    static String initials(String text) {
        StringBuilder sb = new StringBuilder();
        // Null gives an empty string, which setmSourceDatas tags as "#".
        if (text == null) return "";
        for (char c : text.toCharArray()) {
            // For ASCII characters only letters are kept; digits, spaces and punctuation are
            // dropped.
            if (c < 128) {
                if (Character.isLetter(c)) sb.append(Character.toUpperCase(c));
                continue;
            }
            byte[] gb;
            try {
                // A character GB2312 cannot encode gives no two-byte result and is skipped at the
                // length check.
                gb = String.valueOf(c).getBytes(Charset.forName("GB2312"));
            } catch (Exception e) {
                continue;
            }
            if (gb.length != 2) continue;
            // The code is the row times 100 plus the column, each taken as its byte minus 160:
            // bytes 0xB0 and 0xA1 give 16 * 100 + 1 = 1601.
            int code = ((gb[0] & 0xff) - 160) * 100 + ((gb[1] & 0xff) - 160);
            // A code below the first start, or at or above the last one, matches no range and adds
            // nothing.
            for (int i = 0; i < GB_LETTERS.length(); i++) {
                if (code >= GB_STARTS[i] && code < GB_STARTS[i + 1]) {
                    sb.append(GB_LETTERS.charAt(i));
                    break;
                }
            }
        }
        return sb.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = indexDatas.size();
        if (n == 0) return;
        // Each letter gets an equal share of the padded height: 540px with no padding and 27
        // letters gives 20px cells.
        float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) n;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < n; i++) {
            float center = getPaddingTop() + cell * i + cell / 2;
            // Shifting the baseline by half of ascent plus descent centres the glyph on the cell's
            // middle.
            canvas.drawText(indexDatas.get(i), x, center - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int n = indexDatas.size();
        if (n == 0) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) n;
                // Uses the same cell split as onDraw. y is clamped, so a drag above the bar picks
                // the first letter and a drag below it picks the last.
                int i = Math.max(0, Math.min(n - 1, (int) ((event.getY() - getPaddingTop()) / cell)));
                String tag = indexDatas.get(i);
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(View.VISIBLE);
                    pressedShowTextView.setText(tag);
                }
                // A letter with no entries, which can happen with the full A-Z list, still shows
                // in the hint but scrolls nothing.
                int pos = positionOf(tag);
                if (layoutManager != null && pos >= 0) layoutManager.scrollToPositionWithOffset(pos + headerViewCount, 0);
                return true;
            // Up and cancel hide the hint. Returning true for every action keeps the rest of the
            // gesture coming to this view.
            default:
                if (pressedShowTextView != null) pressedShowTextView.setVisibility(View.GONE);
                return true;
        }
    }

    /**
     * Finds the first entry with the tag; after the sort, that entry begins the letter's block.
     */
    private int positionOf(String tag) {
        if (sourceDatas == null) return -1;
        for (int i = 0; i < sourceDatas.size(); i++) {
            if (tag.equals(sourceDatas.get(i).getBaseIndexTag())) return i;
        }
        return -1;
    }
}
