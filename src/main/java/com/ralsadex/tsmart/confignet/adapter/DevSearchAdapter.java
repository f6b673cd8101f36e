/*
 * Binds device search results into rows with a Glide-loaded icon, a name with an optional keyword
 * highlight, and a delete button. The adapter starts with an empty list. hasContain lets callers
 * compare a candidate list with the current data by name, for example before they replace it.
 */
package com.ralsadex.tsmart.confignet.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.zensano.R;
import com.ralsadex.tsmart.confignet.bean.DevSearchWrapper;
import com.ralsadex.tsmart.confignet.view.KeywordHiLightTextView;
import com.ralsadex.tsmart.confignet.view.PlaceHolderDrawable;

import util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class DevSearchAdapter extends BaseQuickAdapter<DevSearchWrapper, BaseViewHolder> {

    public DevSearchAdapter() {
        super(R.layout.config_item_dev_search, new ArrayList<>());
    }

    public boolean hasContain(List<DevSearchWrapper> recommendWrapperList) {
        // Returns false when either list is empty. Otherwise both lists must hold the same names
        // in the same order.
        if (!CollectionUtils.isNotEmpty(recommendWrapperList)
                || !CollectionUtils.isNotEmpty(getData())
                || recommendWrapperList.size() != getData().size()) {
            return false;
        }
        boolean isSame = true;
        // Only the names are compared, through TextUtils.equals, so two null names count as equal:
        // [A,B] against [A,B] is true, and [B,A] against [A,B] is false.
        for (int i = 0; i < recommendWrapperList.size(); i++) {
            if (!TextUtils.equals(recommendWrapperList.get(i).getName(), getData().get(i).getName())) {
                isSame = false;
                break;
            }
        }
        return isSame;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DevSearchWrapper item) {
        if (item == null) {
            return;
        }
        // The error and placeholder images each get their own PlaceHolderDrawable, and the icon is
        // centre-cropped into iv_head.
        RequestBuilder<Drawable> glidePic = Glide.with(getContext())
                .load(item.getIcon())
                .error(new PlaceHolderDrawable(getContext()));
        // @formatter:off
                glidePic
                        .placeholder(new PlaceHolderDrawable(getContext()))
                        .centerCrop()
                        .into((ImageView) helper.getView(R.id.iv_head));
        // @formatter:on

        KeywordHiLightTextView mTvName = helper.findView(R.id.tv_content);
        if (mTvName != null) {
            if (item.getSourceType() == 1 || item.getSourceType() == 4) {
                // 这两类来源的数据不做关键字高亮
                mTvName.setHighLightPoints(null);
                mTvName.setKeyword("");
            } else {
                // 对名称中的关键字进行高亮处理
                mTvName.setHighLightPoints(item.getHighLightPoints());
                mTvName.setKeyword(item.getKeyword());
            }

            // The highlight points, keyword and colour are all set before setText hands over the
            // name.
            mTvName.setKeywordTextColor(Color.parseColor("#FF4040"));
            mTvName.setText(item.getName(), TextView.BufferType.NORMAL);
        }
        // The delete frame shows only for sourceType 4 and is gone for every other source.
        helper.setGone(R.id.fl_delete, item.getSourceType() != 4);
    }
}
