/*
 * Lists sub-device products under section titles: type 0 is a title row and type 1 is a product
 * row with a name and an icon. Tapping a product row hands its ProductInfo to an IotJumpHelper
 * built in the constructor. release() passes on to that helper's release.
 */
package com.ralsadex.tsmart.confignet.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.zensano.R;
import com.ralsadex.bmiot_device_search.beans.ProductInfo;
import com.ralsadex.tsmart.confignet.helper.IotJumpHelper;
import com.ralsadex.tsmart.confignet.view.CBAlignTextView;
import com.ralsadex.tsmart.confignet.view.PlaceHolderDrawable;

import java.util.ArrayList;

public class SubDeviceAdapter extends BaseMultiItemQuickAdapter<ProductInfo, BaseViewHolder> {
    private static final String TAG = "SubDeviceAdapter";
    /**
     * Used for Glide loads and for building the jump helper.
     */
    Context mContext;
    private final IotJumpHelper mIotJumpHelper;

    public SubDeviceAdapter(Context context) {
        super(new ArrayList());
        mContext = context;
        addItemType(0, R.layout.config_item_sub_device_title);
        addItemType(1, R.layout.config_item_sub_device);
        // Built with this adapter's TAG and 2; one helper serves every row's click.
        mIotJumpHelper = new IotJumpHelper(mContext, TAG, 2);
    }

    public void release() {
        mIotJumpHelper.release();
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProductInfo item) {
        switch (item.getItemType()) {
            case 1:
                CBAlignTextView nameView = helper.findView(R.id.tv_dev_name);
                if (nameView != null) {
                    // reset() is called before each new name because name views are reused across
                    // rows.
                    nameView.reset();
                    nameView.setText(item.getProductName());
                }
                // The error and placeholder images each get a new PlaceHolderDrawable, and the
                // icon is centre-cropped into iv_dev_icon.
                RequestBuilder<Drawable> glidePic = Glide.with(mContext)
                        .load(item.getProductUrl())
                        .error(new PlaceHolderDrawable(getContext()));
                // @formatter:off
                glidePic
                        .placeholder(new PlaceHolderDrawable(getContext()))
                        .centerCrop()
                        .into((ImageView) helper.getView(R.id.iv_dev_icon));
                // @formatter:on
                helper.itemView.setOnClickListener(v -> mIotJumpHelper.start(item));
                break;
            case 0:
                // Title rows show the productName field as their heading.
                helper.setText(R.id.tv_title, item.getProductName());
                break;
            default:
                break;
        }
    }

    public void stop() {
    }
}
