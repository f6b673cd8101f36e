/*
 * Lists friend accounts that can be picked for sharing, with a tick on each row. setData wraps
 * each ShareAccountInfo in a ShareUserDp and installs the new list. Tapping a row flips that
 * wrapper's checked flag and redraws, and getShareUsers reads the flags back as user ids. The
 * ticks live on the wrapper objects, so a new setData call replaces the wrappers that hold them.
 */
package com.ralsadex.tsmart.confignet.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.zensano.R;
import com.ralsadex.tsmart.confignet.bean.ShareAccountInfo;
import com.ralsadex.tsmart.confignet.bean.ShareUserDp;

import java.util.ArrayList;
import java.util.List;

public class FriendAdapter extends BaseQuickAdapter<ShareUserDp,BaseViewHolder> {

    private Context mContext;
    public FriendAdapter(Context context){
        super(R.layout.config_share_user_item);
        this.mContext = context;
    }

    /**
     * Returns the ids in list order, or an empty list when nothing is ticked.
     */
    public List<String> getShareUsers(){
        List<String> userIds = new ArrayList<>();
        List<ShareUserDp> shareUsers = getData();
        for (ShareUserDp user:shareUsers){
            if (user.isChecked()){
                userIds.add(user.getAccount().getUserId());
            }
        }
        return userIds;
    }

    public void setData(List<ShareAccountInfo> friends){
        // A null argument leaves the current rows as they are, while an empty list clears them.
        if (friends == null){
            return;
        }
        List<ShareUserDp> shareUserDps = new ArrayList<>();
        for (ShareAccountInfo account:friends){
            ShareUserDp shareUserDp = new ShareUserDp(account);
            shareUserDps.add(shareUserDp);
        }
        setNewData(shareUserDps);
    }

    @Override
    protected void convert(BaseViewHolder holder,final ShareUserDp item) {
        // setVisible hides the tick as INVISIBLE, so the row layout does not shift when it is
        // toggled.
        holder.setVisible(R.id.iv_select,item.isChecked());
        holder.setText(R.id.tv_user_name,item.getAccount().getNickName());
        holder.setText(R.id.tv_userid,item.getAccount().getUserId());
        ImageView imageView = holder.getView(R.id.cv_avatar);
        // The same default head icon is used while loading and on error.
        RequestBuilder<Drawable> requestBuilder = Glide.with(mContext)
                .load(item.getAccount().getHeadUrl())
                .placeholder(R.drawable.comm_tmp_head_icon)
                .error(R.drawable.comm_tmp_head_icon);

        requestBuilder.into(imageView);
        // The listener is set again on each bind and captures this row's item; a toggle redraws
        // the whole list so the tick is refreshed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setChecked(!item.isChecked());
                FriendAdapter.this.notifyDataSetChanged();
            }
        });
    }


}
