/*
 * Paints shadows for those direct children that implement ShadowConfig. The shadows are painted
 * after the children have drawn, so they land on top of anything in the same area. Nested
 * descendants are not checked.
 */
package dallatec.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 在Item绘制Shadow
 */
public class CustomShadowLayout extends ConstraintLayout {
    private ShadowDrawable shadowDrawable;

    public CustomShadowLayout(@NonNull Context context) {
        this(context, null);
    }

    public CustomShadowLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomShadowLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof ShadowConfig) {
                ShadowConfig item = (ShadowConfig) view;
                // Children that are invisible or gone, and children with needShadow off, get no
                // shadow.
                if (view.getVisibility() != VISIBLE || !item.needShadow()) continue;
                int shadowSize = item.getShadowSize();
                // A new ShadowDrawable is built for each shadowed child on every draw pass, from
                // that child's current settings.
                shadowDrawable = new ShadowDrawable(new ColorDrawable(Color.TRANSPARENT), item.getShadowRadius(), item.getShadowSize(), item.getShadowSize(), item.getShadowColor(), false);
                int childLeft = view.getLeft();
                int childTop = view.getTop();
                int childRight = view.getRight();
                int childBottom = view.getBottom();

                // The bounds grow by shadowSize on each side: a child spanning 100..300 with size
                // 5 gets 95..305.
                shadowDrawable.setBounds(childLeft - shadowSize, childTop - shadowSize, childRight + shadowSize, childBottom + shadowSize);
                shadowDrawable.draw(canvas);
            }
        }
        // Clearing the field drops the last drawable, so nothing is held between passes.
        shadowDrawable = null;
    }
}
