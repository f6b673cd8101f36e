/*
 * Shows a grid that mixes product-category headers (item type 1) with product tiles (item type 2),
 * all built from AddDeviceContentCover items. Glide loads each tile's picture. Tapping a tile logs
 * a page-click event and then passes the tile's ProductInfo to an IotJumpHelper. That helper is
 * created in onAttachedToRecyclerView, so the adapter must be attached before tiles are tapped.
 * simulateEmpty also needs the attached RecyclerView: it measures the last header group in the
 * list and appends a footer sized to fill the rest of the view's height.
 */
package com.ralsadex.tsmart.confignet.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.zensano.R;
import com.ralsadex.bmiot_device_search.beans.ProductInfo;
import com.ralsadex.tsmart.confignet.auto.AddDeviceActivity;
import com.ralsadex.tsmart.confignet.bean.AddDeviceContentCover;
import com.ralsadex.tsmart.confignet.bean.AddDeviceTitleCover;
import com.ralsadex.tsmart.confignet.helper.IotJumpHelper;
import com.ralsadex.tsmart.confignet.view.CBAlignTextView;
import com.ralsadex.tsmart.confignet.view.PlaceHolderDrawable;

import app.valtalio.ConfigNetSensorUtil;

public class AddDeviceContentCoverAdapter extends BaseMultiItemQuickAdapter<AddDeviceContentCover, BaseViewHolder> {
    private static final String TAG = "AddDeviceContentCoverAdapter";
    private IotJumpHelper mIotJumpHelper;

    public AddDeviceContentCoverAdapter() {
        addItemType(1, R.layout.config_item_sub_device_title);
        addItemType(2, R.layout.config_item_sub_device);
    }

    /**
     * Columns per row: the span count when a GridLayoutManager is used, otherwise a fixed 3.
     */
    private int getLineCount() {
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else {
            return 3;
        }
    }

    /**
     * Any exception from the chain of parent, title and data getters is caught and printed, so a
     * missing link only skips the event and never breaks the tap.
     */
    private void reportClick(AddDeviceContentCover contentCover) {
        try {
            ConfigNetSensorUtil.logPageClick(
                    AddDeviceActivity.class.getSimpleName(),
                    "添加设备",
                    contentCover.getParent().getData().getName(),
                    contentCover.getContentTitle().getData().getProductName(),
                    null,
                    contentCover.getData().getProductName()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Created here because getContext is available once the adapter is attached; the tile
        // click listeners in convert use it.
        mIotJumpHelper = new IotJumpHelper(getContext(), "AddDeviceContentCoverAdapter", 1);
    }

    /**
     * Scans backward from the end of the list. It counts content items that come after the last
     * header, and headers that share that header's parent, and stops at the first header with a
     * different parent. For example, with [T(A), C, C, T(B), T(B), C, C, C, C] it gets 4 contents
     * and 2 titles. Null entries are skipped.
     */
    public void simulateEmpty() {
        AddDeviceTitleCover preParent = null;
        int lastContentSize = 0;
        int lastTitleSize = 0;
        for (int i = getData().size() - 1; i >= 0; i--) {
            AddDeviceContentCover cover = getData().get(i);
            if (cover == null) {
                continue;
            }

            if (!cover.isTitle()) {
                // 内容
                if (preParent == null) {
                    lastContentSize++;
                }
            } else {
                // 标题
                AddDeviceTitleCover parent = cover.getParent();
                if (preParent == null) {
                    preParent = parent;
                }

                if (preParent != parent) {
                    break;
                } else {
                    lastTitleSize++;
                }
            }

        }

        int lineCount = getLineCount();
        // Ceiling division for the number of rows: 4 items in 3 columns gives differ 1 and
        // emptyLine 1, which is raised to 2.
        int differ = lastContentSize % lineCount;
        int emptyLine = lastContentSize / lineCount;
        if (differ != 0) {
            emptyLine++;
        }

        // Height of the last group in pixels: header height times header count, plus content-row
        // height times row count.
        int h = (int) (getContext().getResources().getDimension(R.dimen.config_add_dev_title_height) * lastTitleSize + getContext().getResources().getDimension(R.dimen.config_add_dev_content_height) * emptyLine);
        int emptyHeight = getRecyclerView().getHeight() - h;
        View view = new View(getContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, emptyHeight));
        // Every call appends another footer view.
        addFooterView(view);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AddDeviceContentCover item) {
        ProductInfo data = item.getData();
        switch (item.getItemType()) {
            case 1:
                // A header row shows the product name of its own ProductInfo.
                holder.setText(R.id.tv_title, data.getProductName());
                break;
            case 2:
                CBAlignTextView tvName = (CBAlignTextView) holder.findView(R.id.tv_dev_name);
                if (tvName != null) {
                    // Holders are recycled, so the name view is reset before it gets the new text.
                    tvName.reset();
                    tvName.setText(data.getProductName());
                }

                // Separate PlaceHolderDrawable instances are used for the error and the
                // placeholder images.
                Glide.with(getContext()).load(data
                        .getProductUrl())
                        .error(new PlaceHolderDrawable(getContext()))
                        .placeholder(new PlaceHolderDrawable(getContext()))
                        .centerCrop().into((ImageView) holder.getView(R.id.iv_dev_icon));
                // The listener is set again on every bind, so it captures the item currently shown
                // in this recycled holder.
                holder.itemView.setOnClickListener(view -> {
                    reportClick(item);
                    mIotJumpHelper.start(data);
                });
                break;
        }
    }
}
