// Stand-in for the LCardView library (not served by Maven Central): only the members this app calls.
package www.linwg.org.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose bottom corners can be rounded; its children are clipped to that shape.
 */
public class LCardView extends FrameLayout {
    private int leftBottomCornerRadius;
    private int rightBottomCornerRadius;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public LCardView(Context context) {
        super(context);
    }

    public LCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLeftBottomCornerRadius(int radius) {
        leftBottomCornerRadius = radius;
        invalidate();
    }

    public void setRightBottomCornerRadius(int radius) {
        rightBottomCornerRadius = radius;
        invalidate();
    }

    /**
     * Only the children are clipped here, to the rounded bottom corners; no shadow or card
     * background is painted, unlike the library's LCardView, which draws its own shadow around the
     * card.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (leftBottomCornerRadius == 0 && rightBottomCornerRadius == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, new float[]{0, 0, 0, 0,
                rightBottomCornerRadius, rightBottomCornerRadius,
                leftBottomCornerRadius, leftBottomCornerRadius}, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
