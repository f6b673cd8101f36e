// Stand-in for react-native-svg's SvgViewManager (npm package only): its registry of the SVG views
// by React tag, which the panel activity empties when it closes.
package com.ralsadex.libreact.packages.svg;

import android.util.SparseArray;
import android.view.View;

public class SvgViewManager {
    public static final SparseArray<View> mTagToSvgView = new SparseArray<>();
}
