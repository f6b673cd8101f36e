/*
 * Draws a placeholder background, either a full fill, a rounded rectangle or a circle, with a
 * centred icon on top. setBounds stores the bounds and, when they are at least 40dp on each side,
 * decodes the icon and builds a scale-then-translate matrix. draw paints the background shape and
 * then the icon through that matrix. computeScale picks the icon's target width from the bounds'
 * size.
 */
package com.ralsadex.tsmart.confignet.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.ralsadex.zensano.R;

import dallatec.utils.PxConvert;

public class PlaceHolderDrawable extends Drawable {
    private Context context;
    private int backgroundColor;
    private Paint paint;
    private boolean circle;
    private int placeholderResId;
    /**
     * Null until setBounds receives bounds of at least 40dp in both dimensions; draw skips the
     * icon while it is null.
     */
    private Bitmap placeholderBitmap;
    private RectF bounds;
    private Matrix matrix;
    private int cornerRadius;

    public PlaceHolderDrawable(Context context) {
        this(context, Color.WHITE, 0, false);
    }

    public PlaceHolderDrawable(Context context, int backgroundColor, float cornerDp, boolean isCircle) {
        this.context = context;
        this.backgroundColor = backgroundColor;
        placeholderResId = R.drawable.ic_placeholder;
        this.circle = isCircle;
        matrix = new Matrix();

        // The paint and pixel radius exist only for rounded or circular shapes; otherwise
        // cornerRadius stays 0 and draw fills with drawColor.
        if (cornerDp > 0 || isCircle) {
            cornerRadius = PxConvert.dp2px(cornerDp);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(backgroundColor);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The circle is centered within the bounds. Bounds must be set before drawing.
        if (circle) {
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width() / 2, bounds.height() / 2), paint);
        } else if (cornerRadius > 0) {
            if (bounds != null && paint != null) {
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
            } else {
                // Reached when setBounds has not run yet, so the whole clip is filled instead of a
                // rounded shape.
                canvas.drawColor(backgroundColor);
            }
        } else {
            canvas.drawColor(backgroundColor);
        }
        if (placeholderBitmap != null) {
            canvas.drawBitmap(placeholderBitmap, matrix, null);
        }
    }

    /**
     * Returns the factor that maps the bitmap width to a target size: 120dp when both sides reach
     * 120dp, else 60dp or 40dp when the area reaches that square, else the smaller side. For
     * example, 200x80 px at density 1 has area 16000, which is at least 3600, so the target is 60
     * and a 120px bitmap scales by 0.5.
     */
    private float computeScale(int width, int height, int bitmapWidth) {
        int needMinSize;
        float result;
        int area = width * height;
        Log.i("PlaceHolderDrawable", "getScale: WHB " + width +"  ,   " + height + "  ,  " + bitmapWidth);
        if (height >= PxConvert.dp2px(120) && width >= PxConvert.dp2px(120)) {
            Log.i("PlaceHolderDrawable", "case 1");
            needMinSize = PxConvert.dp2px(120);
        } else if (area >= Math.pow(PxConvert.dp2px(60), 2)) {
            Log.i("PlaceHolderDrawable", "case 2");
            needMinSize = PxConvert.dp2px(60);
        } else if (area >= Math.pow(PxConvert.dp2px(40), 2)) {
            Log.i("PlaceHolderDrawable", "case 3");
            needMinSize = PxConvert.dp2px(40);
        } else {
            Log.i("PlaceHolderDrawable", "case 4 ");
            needMinSize = Math.min(width, height);
        }
        // Only the bitmap width sets the factor, and it is applied to both axes, so the icon keeps
        // its aspect ratio.
        result = needMinSize / (float) bitmapWidth;
        return result;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        Log.i("PlaceHolderDrawable", "setBounds: "+left + " , "+ top +" , "+  right + " ,  "+ bottom);
        // Kept as floats for the circle and round-rect calls in draw.
        bounds = new RectF(left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        // Resetting first stops postScale and postTranslate from stacking on the transform left by
        // earlier bounds.
        matrix.reset();
        if (width >= PxConvert.dp2px(40) && height >= PxConvert.dp2px(40)) {
            // The icon is decoded again on every qualifying setBounds call.
            placeholderBitmap = BitmapFactory.decodeResource(context.getResources(), placeholderResId);
            float scale = computeScale(width, height, placeholderBitmap.getWidth());
            Log.i("PlaceHolderDrawable", "setBounds: getScale "+scale);
            matrix.postScale(scale, scale);
            // Centers the scaled icon within the bounds, e.g. width 300 with a 100px bitmap at
            // scale 1.5 gives left + (300 - 150) / 2 = left + 75. The offset is negative when the
            // icon is larger than the bounds, so it overhangs evenly.
            matrix.postTranslate(left + (width - placeholderBitmap.getWidth() * scale) / 2, top + (height - placeholderBitmap.getHeight() * scale) / 2);
        }
    }

    /**
     * Alpha and colour filters have no effect on drawing; getOpacity always reports translucent.
     */
    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
