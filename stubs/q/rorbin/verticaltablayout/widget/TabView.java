// Stand-in for VerticalTabLayout's tab view (q.rorbin.verticaltablayout.widget.TabView, not
// served): one tab of a vertical tab layout.
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class TabView extends FrameLayout {
    public TabView(Context context) {
        super(context);
    }
}
