package dallatec.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A soft shadow around a content drawable. The bounds take the shadow too: the content is drawn
 * inset by shadowSizeX/shadowSizeY, and the shadow fades out from its edge over that band, from
 * shadowColor to transparent. The shape is a rounded rectangle with cornerRadius, or an oval when
 * circle is set.
 */
public class ShadowDrawable extends Drawable {

    private final Drawable content;
    private final int cornerRadius;
    private final int shadowSizeX;
    private final int shadowSizeY;
    private final int shadowColor;
    private final boolean circle;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int drawAlpha = 255;

    public ShadowDrawable(Drawable content, int cornerRadius, int shadowSizeX, int shadowSizeY,
                          int shadowColor, boolean circle) {
        this.content = content;
        this.cornerRadius = Math.max(0, cornerRadius);
        this.shadowSizeX = Math.max(0, shadowSizeX);
        this.shadowSizeY = Math.max(0, shadowSizeY);
        this.shadowColor = shadowColor;
        this.circle = circle;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (content != null) {
            content.setBounds(bounds.left + shadowSizeX, bounds.top + shadowSizeY,
                    bounds.right - shadowSizeX, bounds.bottom - shadowSizeY);
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect b = getBounds();
        int steps = Math.max(shadowSizeX, shadowSizeY);
        int baseAlpha = Color.alpha(shadowColor);
        // One ring per pixel of the band, from the content edge outwards, each fainter than the last.
        for (int i = 0; i < steps; i++) {
            float dx = steps == 0 ? 0 : shadowSizeX * (float) i / steps;
            float dy = steps == 0 ? 0 : shadowSizeY * (float) i / steps;
            ring.set(b.left + shadowSizeX - dx, b.top + shadowSizeY - dy,
                    b.right - shadowSizeX + dx, b.bottom - shadowSizeY + dy);
            int alpha = baseAlpha * (steps - i) / (steps * 2) * drawAlpha / 255;
            paint.setColor(Color.argb(alpha, Color.red(shadowColor), Color.green(shadowColor), Color.blue(shadowColor)));
            if (circle) {
                canvas.drawOval(ring, paint);
            } else {
                float r = cornerRadius + Math.max(dx, dy);
                canvas.drawRoundRect(ring, r, r, paint);
            }
        }
        if (content != null) {
            content.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        drawAlpha = alpha;
        if (content != null) {
            content.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
