/*
 * Draws a storage bar from the total set by setTotal, the used amount set by setUsed, and a list
 * of coloured segments keyed by colour. Each setter stores its value and invalidates the view.
 * onDraw scales every value against the total, so nothing shows until a positive total is set.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import gov.lorrivel.LargestFirstComparator;
import gov.lorrivel.SortEntry;

/**
 * The storage bar: the used part in its colour over the whole width, and over it one segment per
 * category, largest first, each as wide as its share of the total.
 */
public class SortListener extends View {
    private final Paint paint = new Paint();
    private final List<SortEntry> segments = new ArrayList<>();
    private long total;
    private long used;
    private int usedColor;

    public SortListener(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotal(long total) {
        this.total = total;
        invalidate();
    }

    public void setUsed(int color, long used) {
        this.usedColor = color;
        this.used = used;
        invalidate();
    }

    /**
     * Replaces the segment of the same colour.
     */
    public void addSegment(int color, long size) {
        SortEntry segment = null;
        for (SortEntry entry : segments) {
            if (entry.color == color) {
                segment = entry;
            }
        }
        if (segment == null) {
            segment = new SortEntry();
            segment.color = color;
            segment.bounds = new Rect();
            segments.add(segment);
        }
        segment.size = size;
        // Re-sorted after every change, so onDraw always lays out the largest segment first.
        Collections.sort(segments, new LargestFirstComparator(this));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A total of zero or less would divide by zero below, so nothing is drawn.
        if (total <= 0) {
            return;
        }
        int width = getWidth();
        paint.setColor(usedColor);
        canvas.drawRect(0, 0, width * (float) used / total, getHeight(), paint);
        int left = 0;
        for (SortEntry segment : segments) {
            // Widths are truncated and laid end to end: with width 400, total 1000 and sizes 500
            // and 300, the segments are [0,200) and [200,320). The right edge is clamped to the
            // view only in bounds.
            int right = left + (int) (width * (double) segment.size / total);
            segment.bounds.set(left, 0, Math.min(right, width), getHeight());
            paint.setColor(segment.color);
            canvas.drawRect(segment.bounds, paint);
            left = right;
        }
    }
}
