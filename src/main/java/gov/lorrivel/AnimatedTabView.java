package gov.lorrivel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.widget.LinearLayout;

import com.mymedia.file.manager.R;

/**
 * Row of tabs with a line under the selected one. currentIndex is the selected tab and offset the
 * scroll towards the next; setPosition moves the line.
 */
class AnimatedTabView extends LinearLayout {
    int currentIndex;
    float offset;
    private int left = -1;
    private int right = -1;
    private final Paint paint = new Paint();

    AnimatedTabView(Context context) {
        super(context);
        setWillNotDraw(false);
        paint.setColor(ContextCompat.getColor(context, R.color.home_header));
    }

    void setPosition(int left, int right) {
        if (left != this.left || right != this.right) {
            this.left = left;
            this.right = right;
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (left >= 0 && right > left) {
            float lineHeight = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
        }
    }
}
