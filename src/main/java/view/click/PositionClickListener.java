/*
 * Click listener bound to a fixed position. It forwards each click, with that position and the
 * clicked view, to a callback, so one callback can tell which of several views was clicked.
 */
package view.click;

import android.view.View;

/**
 * Description:带位置（position）的点击事件
 */
public final class PositionClickListener implements View.OnClickListener {
    final ClickCallback listener;
    final int position;

    public PositionClickListener(ClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.listener._internalCallbackOnClick(position, v);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int position, View v);
    }
}
