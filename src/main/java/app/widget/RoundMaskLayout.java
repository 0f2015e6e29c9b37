/*
 * Clips everything this FrameLayout draws to a rounded rectangle. The children are drawn into an
 * offscreen layer, and only the parts covered by a mask bitmap with DST_IN are kept. The mask is
 * rebuilt on each size change, and while no mask exists drawing falls back to the plain unclipped
 * path. The mode attribute rounds all four corners, or with 1 only the left side and with 2 only
 * the right side.
 */
package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mymedia.file.manager.R;

public class RoundMaskLayout extends FrameLayout {
    private Paint maskPaint;
    /**
     * Corner radius in pixels, read from styleable index 0 with a default of 5.
     */
    private int radius;
    private Bitmap maskBitmap;
    private Xfermode xferMode;
    /**
     * Read from styleable index 1; any value other than 1 or 2, including the default 0, rounds
     * all four corners.
     */
    private int mode;
    private final Paint clearPaint = new Paint();

    public RoundMaskLayout(Context context) {
        this(context, null);
    }

    public RoundMaskLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        xferMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        radius = 5;
        mode = 0;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundMaskLayout);
        // Attributes are read by position in the styleable array, so index 0 must be the radius
        // and index 1 the mode.
        radius = typedArray.getDimensionPixelSize(0, 5);
        mode = typedArray.getInteger(1, 0);
        typedArray.recycle();
        initPaint();
    }

    private void initPaint() {
        // Clearing willNotDraw stops the framework from skipping this view's draw, which the
        // override relies on.
        setWillNotDraw(false);
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setFilterBitmap(true);
        maskPaint.setColor(Color.WHITE);
    }

    private void buildMask() {
        if (maskBitmap != null && !maskBitmap.isRecycled()) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
        // A zero size leaves the mask null, and so does an OutOfMemoryError during allocation;
        // draw then renders the children unclipped.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        try {
            maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
        }
        if (maskBitmap != null) {
            int left = 0;
            float cornerRadius = radius;
            Canvas canvas = new Canvas(maskBitmap);
            int right = maskBitmap.getWidth();
            // Mode 1 pushes the right corners outside, mode 2 the left ones, so only one side is rounded
            if (mode == 1) {
                // For example, width 200 and radius 10 give a rect from 0 to 210, so the right
                // corners fall outside the bitmap.
                right = (int) (right + cornerRadius);
            } else if (mode == 2) {
                left = (int) (0 - cornerRadius);
            }
            RectF rect = new RectF(left, 0, right, maskBitmap.getHeight());
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, maskPaint);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (maskBitmap != null) {
            // Draw the children into a layer and keep only the parts covered by the mask
            int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), clearPaint, Canvas.ALL_SAVE_FLAG);
            super.draw(canvas);
            // DST_IN keeps the layer's pixels only where the mask is opaque. The xfermode is reset
            // afterwards so later fills with maskPaint, such as drawRoundRect in buildMask, draw
            // normally.
            maskPaint.setXfermode(xferMode);
            canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
            maskPaint.setXfermode(null);
            canvas.restoreToCount(saveCount);
        } else {
            super.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildMask();
    }

}
