/*
 * A ConstraintLayout that draws no shadow itself and only exposes shadow settings through
 * ShadowConfig. A CustomShadowLayout parent reads these settings in its dispatchDraw and paints
 * the shadow around this view. The settings come from XML attributes at construction, and only
 * needShadow can change afterwards.
 */
package dallatec.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallatec.R;

/**
 * 给ConstraintLayout包个壳，做一下阴影
 */
public class CustomShadowChildLayout extends ConstraintLayout implements ShadowConfig{

    private static final int DEFAULT_SHADOW_COLOR = 0xff444444;

    private int shadowRadius;
    private int shadowColor;
    private boolean needShadow;
    private int shadowSize;

    public CustomShadowChildLayout(@NonNull Context context) {
        this(context, null);
    }

    public CustomShadowChildLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomShadowChildLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
    }

    private void initAttr(Context context, AttributeSet attrs){
        // Without attributes, as when built from code, each field keeps its Java default: radius
        // 0, size 0, needShadow false, and color 0 rather than DEFAULT_SHADOW_COLOR.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomShadowChildLayout);
            shadowRadius = (int)array.getDimension(R.styleable.CustomShadowChildLayout_cusShadowRadius, 0);
            shadowColor = array.getColor(R.styleable.CustomShadowChildLayout_cusShadowColor, DEFAULT_SHADOW_COLOR);
            needShadow = array.getBoolean(R.styleable.CustomShadowChildLayout_needShadow, false);
            // The fallback 5 is a pixel value, since getDimension returns pixels.
            shadowSize = (int)array.getDimension(R.styleable.CustomShadowChildLayout_cusShadowSize, 5);
            array.recycle();
        }
    }

    @Override
    public int getShadowColor() {
        return shadowColor;
    }

    @Override
    public int getShadowRadius() {
        return shadowRadius;
    }

    @Override
    public int getShadowSize(){
        return shadowSize;
    }

    @Override
    public boolean needShadow() {
        return needShadow;
    }

    public void setNeedShadow(boolean needShadow) {
        this.needShadow = needShadow;
        // The parent is invalidated too, because the parent paints the shadow outside this view's
        // bounds.
        invalidate();
        if (getParent() instanceof View) {
            ((View) getParent()).invalidate();
        }
    }
}
