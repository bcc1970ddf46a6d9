/*
 * Draws one rounded rectangle in the paint's colour inside shape, which updateBounds derives from
 * the bounds. The padding and flag fields feed only that step, so a change to them shows only
 * after an updateBounds call.
 */
package card;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A card's rounded background in one colour. With useCompatPadding the shape is inset from its
 * bounds by the shadow padding (ShadowMath), as the card's padding is.
 */
public final class RoundedBackground extends Drawable {
    public float padding;
    public boolean useCompatPadding;
    public boolean preventCornerOverlap;
    public float cornerRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF shape = new RectF();

    public RoundedBackground(int color, float cornerRadius) {
        paint.setColor(color);
        this.cornerRadius = cornerRadius;
    }

    /**
     * Null takes the current bounds.
     */
    public void updateBounds(Rect bounds) {
        // Copied so the inset changes neither the caller's Rect nor the drawable's own bounds.
        Rect rect = new Rect(bounds == null ? getBounds() : bounds);
        if (useCompatPadding) {
            float horizontal = preventCornerOverlap ? (float) ((1 - ShadowMath.cornerFactor) * cornerRadius + padding) : padding;
            // Example: padding 4, radius 8 and preventCornerOverlap give horizontal 4 + 0.293 × 8
            // ≈ 6.34, an inset of 7. Vertical is 6 + 2.34 ≈ 8.34, an inset of 9.
            rect.inset((int) Math.ceil(horizontal), (int) Math.ceil(ShadowMath.calculateVerticalPadding(padding, cornerRadius, preventCornerOverlap)));
        }
        shape.set(rect);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        updateBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(shape, cornerRadius, cornerRadius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the colour, since the corners outside the rounded shape
        // stay undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
