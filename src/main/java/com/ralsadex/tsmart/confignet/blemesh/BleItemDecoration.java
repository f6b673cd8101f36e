/*
 * Sizes and spaces the cells of a grid RecyclerView. Each item is forced into a square whose side
 * is a third of the screen width, less the outer margins, plus 18 px. The item's column is its
 * adapter position modulo gridCount, and the column picks the horizontal offsets; every item also
 * gets a 6 dp top gap.
 */
package com.ralsadex.tsmart.confignet.blemesh;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;

import dallatec.utils.PxConvert;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class BleItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Column count used as the modulus. It must be nonzero, and only columns 0 to 2 receive
     * horizontal offsets.
     */
    private int gridCount;

    public BleItemDecoration(int gridCount) {
        this.gridCount = gridCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        //得到itemPosition
        int itemPosition = parent.getChildAdapterPosition(view);
        Context context = parent.getContext();
        // 设置item的宽度 = (屏幕宽度-左右marin - 中间间隙*2) / 3 + 18
        int width = (ScreenUtils.getScreenWidth() - AutoSizeUtils.dp2px(context, 10) * 2 - AutoSizeUtils.dp2px(context, 0) * 2) / 3 + 18;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Params are written only when the width differs, because each setLayoutParams call
        // requests a new layout. With a 1080 px screen at 3 px per dp, the width is (1080 - 60 -
        // 0) / 3 + 18 = 358.
        if (width != layoutParams.width) {
            layoutParams.width = width;
            layoutParams.height = width;
            view.setLayoutParams(layoutParams);
        }
        // NO_POSITION (-1) gives a remainder of -1, so it matches no branch.
        if (itemPosition % gridCount == 0) {
            outRect.left = AutoSizeUtils.dp2px(context, 10);
            outRect.right = 0;
        } else if (itemPosition % gridCount == 1) {
            outRect.left = AutoSizeUtils.dp2px(context, 5);
            outRect.right = AutoSizeUtils.dp2px(context, 0);
        } else if (itemPosition % gridCount == 2) {
            outRect.left = 0;
            outRect.right = AutoSizeUtils.dp2px(context, 10);
        }
        outRect.top = PxConvert.dp2px(6);

    }


}
