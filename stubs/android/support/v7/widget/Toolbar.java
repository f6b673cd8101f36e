// Stand-in for the old support library's Toolbar (com.android.support:appcompat-v7, which ucrop
// 2.2.0's crop page layout names and which is not served by Maven Central): the AndroidX one, so
// that the crop page inflates.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends androidx.appcompat.widget.Toolbar {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
