/*
 * Renders medium and bold weights as the default typeface drawn with a 0.7 px fill-and-stroke,
 * instead of switching fonts or using system fake bold. At construction it swaps TextView's
 * internal paint for a FakeBoldPaint by reflection. setTypeface then maps each requested typeface
 * to either that stroked style or plain fill. A reverse map from Typeface to system font name,
 * filled once by reflection, lets setTypeface recognise the sans-serif-medium typeface.
 */
package dallatec.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class TCLTextView extends AppCompatTextView {

    private static final Map<Typeface, String> typefaceNameMap = new HashMap<>();

    // 模拟粗体时的描边宽度
    private static final float typeFaceBoldStrokeWidth = 0.7f;

    static {
        // 获取系统字体名称映射
        try {
            Field typefacesField = Typeface.class.getDeclaredField("sSystemFontMap");
            typefacesField.setAccessible(true);
            // If the field can't be read, the map stays empty, and only DEFAULT_BOLD gets the
            // stroked style.
            Map<String, Typeface> fonts = (Map<String, Typeface>) typefacesField.get(null);
            if (null != fonts) {
                for (Map.Entry<String, Typeface> entry : fonts.entrySet()) {
                    // If several names share one Typeface, the last one iterated wins.
                    typefaceNameMap.put(entry.getValue(), entry.getKey());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private FakeBoldPaint tclPaint;

    public TCLTextView(@NonNull Context context) {
        super(context);
        init();
    }

    public TCLTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TCLTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        try {
            // 反射基类TextView中的mTextPaint来替换掉系统提供的TextPaint
            Field field = this.getClass().getSuperclass().getSuperclass().getDeclaredField("mTextPaint");
            field.setAccessible(true);
            tclPaint = new FakeBoldPaint();
            TextPaint textPaint = (TextPaint) field.get(this);
            // Copying first keeps the size, color and typeface already set on the stock paint
            // during super construction.
            tclPaint.set(textPaint);
            field.set(this, tclPaint); // 替换掉原先系统提供的TextPaint
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public TextPaint getPaint() {
        // Falls back to the stock paint before init runs or if the swap failed.
        return tclPaint != null ? tclPaint : super.getPaint();
    }

    @Override
    public void setTypeface(@Nullable Typeface tf) {
        // 设置medium
        if (tf == Typeface.DEFAULT_BOLD) {
            getPaint().setTextSkewX(0); // 防止重复设置粗体时文字变斜
            // 按描边和填充模拟粗体
            getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            getPaint().setStrokeWidth(TCLTextView.typeFaceBoldStrokeWidth);
            // The view keeps Typeface.DEFAULT underneath, and the weight comes only from the
            // stroke.
            super.setTypeface(Typeface.DEFAULT);
        }
        // 设置Regular
        else if (tf == Typeface.DEFAULT) {
            getPaint().setStyle(Paint.Style.FILL); // 恢复正常默认paint style，变回填充样式
            getPaint().setStrokeWidth(0); // 恢复正常默认stroke width
            super.setTypeface(tf);
        } else {
            // 通过字体名称判断样式
            String fontFamilyName = typefaceNameMap.get(tf);
            // 设置medium为粗体
            if (fontFamilyName != null && fontFamilyName.equals("sans-serif-medium")) {
                getPaint().setTextSkewX(0); // 防止重复设置粗体时文字变斜
                // 按描边和填充模拟粗体
                getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                getPaint().setStrokeWidth(TCLTextView.typeFaceBoldStrokeWidth);
                super.setTypeface(Typeface.DEFAULT);
            }
            // 其他medium外的字体 正常按Normal设置
            else {
                getPaint().setStyle(Paint.Style.FILL); // 恢复正常默认paint style，变回填充样式
                getPaint().setStrokeWidth(0); // 恢复正常默认stroke width
                // Any other face, including one with no mapped name, is applied as given with
                // plain fill.
                super.setTypeface(tf);
            }
        }
    }

    /**
     * Replaces TextView's paint so that a fake-bold request made while the typeface is exactly
     * Typeface.DEFAULT becomes the 0.7 px stroke. On any other typeface the request goes to the
     * normal system fake bold.
     */
    private static final class FakeBoldPaint extends TextPaint {
        public FakeBoldPaint() {
        }

        @Override
        public void setFakeBoldText(boolean fakeBoldText) {
            if (getTypeface() == Typeface.DEFAULT) {
                super.setFakeBoldText(false); // 默认字体下不用系统的伪粗体，改用描边模拟
                if (fakeBoldText)  {
                    // 按描边和填充模拟粗体
                    setStyle(Paint.Style.FILL_AND_STROKE);
                    setStrokeWidth(TCLTextView.typeFaceBoldStrokeWidth);
                } else {
                    setStyle(Paint.Style.FILL);
                    setStrokeWidth(0);
                }
            } else {
                super.setFakeBoldText(fakeBoldText);
            }
        }
    }
}
