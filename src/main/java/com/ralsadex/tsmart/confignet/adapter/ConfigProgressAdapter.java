/*
 * Shows the stages of network configuration as a list, with a status icon, a stage text and an
 * optional help link on each row. Callers push stage beans through update(). It drops or replaces
 * beans by stateId, appends new ones, marks every earlier stage as succeeded and redraws.
 * showExtraWaitState() swaps the last row for a copy in wait-extra status, and resetState()
 * empties the list. onBindViewHolder turns each bean's status into an icon or spinner through
 * updateProgressState and wires the help text to the click listener.
 */
package com.ralsadex.tsmart.confignet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ZalleNia.R;
import com.blankj.utilcode.util.GsonUtils;
import com.ralsadex.liblog.TLog;
import com.ralsadex.tsmart.confignet.bean.ConfigureProcessStateBean;
import com.ralsadex.tsmart.confignet.bean.ConfigureProgressStatus;

import listener.OnProcessItemClickListener;
import util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 配网各阶段进度adapter
 */
public class ConfigProgressAdapter extends RecyclerView.Adapter<ConfigProgressAdapter.ProgressViewHolder> {

    /**
     * Holds the three views of one config_item_process_description row, looked up by id once per
     * holder.
     */
    static class ProgressViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        final ImageView animView;
        @NonNull
        final TextView processText;
        @NonNull
        final TextView helpText;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            animView = itemView.findViewById(R.id.iv_progress_anim_state);
            processText = itemView.findViewById(R.id.tv_progress);
            helpText = itemView.findViewById(R.id.tv_help);
        }
    }

    private static final String TAG = "ConfigProgressAdapter";
    @NonNull
    private final Context mContext;
    @NonNull
    private final List<ConfigureProcessStateBean> mProcessStateBeanList = new ArrayList<>();
    private final OnProcessItemClickListener mClickListener;

    public ConfigProgressAdapter(@NonNull Context context, OnProcessItemClickListener clickListener) {
        mContext = context;
        mClickListener = clickListener;
    }

    /**
     * 配网阶段是否已存在
     *
     * @param stateBean stateBean
     * @return index
     */
    private int contains(@NonNull ConfigureProcessStateBean stateBean) {
        // Matches on stateId alone, so a bean with a new status but a known id is still found;
        // returns the first matching index, or -1 when the list is empty or has no match.
        for (int i = 0; i < mProcessStateBeanList.size(); i++) {
            if (stateBean.getStateId() == mProcessStateBeanList.get(i).getStateId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 开始转圈
     */
    private void startRotate(@NonNull ImageView imgView) {
        // The null check keeps a rebind of a row that is already spinning from restarting the
        // rotation at 0 degrees.
        if (imgView.getAnimation() == null) {
            // RESTART has the same value as Animation.RELATIVE_TO_SELF, so the 0.5f pivots put the
            // centre of rotation at the middle of the view; one full turn per 1000 ms at a linear
            // rate, repeated without end.
            Animation rotate = new RotateAnimation(0, 360, RotateAnimation.RESTART, 0.5f, RotateAnimation.RESTART, 0.5f);
            rotate.setFillAfter(true);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setDuration(1000);
            rotate.setInterpolator(new LinearInterpolator());
            imgView.setAnimation(rotate);
            rotate.start();
        }
    }

    /**
     * 停止转圈
     */
    private void stopRotate(@NonNull ImageView imgView) {
        Animation rotateAnimation = imgView.getAnimation();
        if (rotateAnimation != null) {
            // Cancelling and then clearing leaves getAnimation() null, so a later startRotate on
            // this view can build a fresh rotation.
            rotateAnimation.cancel();
            imgView.clearAnimation();
        }
    }

    /**
     * ING shows the "dealing" drawable and spins it; SUC stops the spin and shows done; FAIL and
     * WAIT_EXTRA share the error icon; any other status hides the icon.
     */
    private void updateProgressState(ConfigureProgressStatus progressStatus, @NonNull ImageView imageView) {
        switch (progressStatus) {
            case PROGRESS_STATUS_ING:
                imageView.setBackgroundResource(R.drawable.config_process_dealing);
                startRotate(imageView);
                break;
            case PROGRESS_STATUS_SUC:
                stopRotate(imageView);
                imageView.setBackgroundResource(R.drawable.config_process_done);
                break;
            case PROGRESS_STATUS_FAIL:
            case PROGRESS_STATUS_WAIT_EXTRA:
                stopRotate(imageView);
                imageView.setBackgroundResource(R.drawable.config_process_error);
                break;
            default:
                imageView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sets every stage with a lower id to succeeded: adding id 3 to [1 ING, 2 FAIL] turns both
     * into SUC, while stages with an equal or higher id keep their status.
     */
    private void updateStateId(int stateId) {
        for (ConfigureProcessStateBean configureProcessStateBean : mProcessStateBeanList) {
            if (configureProcessStateBean.getStateId() < stateId) {
                configureProcessStateBean.setProgressStatus(ConfigureProgressStatus.PROGRESS_STATUS_SUC);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mProcessStateBeanList == null ? 0 : mProcessStateBeanList.size();
    }

    /**
     * 重置
     */
    public void resetState() {
        mProcessStateBeanList.clear();
        notifyDataSetChanged();
    }

    /**
     * 显示“提示进入扩展等待模式”
     */
    public void showExtraWaitState() {
        // An empty list has no last row to mark.
        if (!CollectionUtils.isNotEmpty(mProcessStateBeanList)) {
            return;
        }
        int lastIndex = mProcessStateBeanList.size() - 1;
        ConfigureProcessStateBean tmpStateBean = mProcessStateBeanList.get(lastIndex);
        try {
            // The new status and the "trying to connect" text go on the clone, which then takes
            // the last slot; if cloning or a setter throws, the trace is printed and the row stays
            // as it was.
            ConfigureProcessStateBean beanClone = tmpStateBean.clone();
            beanClone.setProgressStatus(ConfigureProgressStatus.PROGRESS_STATUS_WAIT_EXTRA);
            beanClone.setProcessText(mContext.getString(R.string.config_trying_to_connect));
            mProcessStateBeanList.set(lastIndex, beanClone);
            notifyItemChanged(lastIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新各阶段状态
     *
     * @param stateBean stateBean
     */
    public void update(@Nullable ConfigureProcessStateBean stateBean) {
        // Beans that are null, have no status or have a stateId of 0 or less are ignored, so valid
        // ids start at 1.
        if (stateBean != null && stateBean.getProgressStatus() != null
                && stateBean.getStateId() > 0) {
            // With ids [1,2,3], a bean with id 3 replaces the last entry, id 2 is logged and
            // dropped without a redraw, and id 4 is appended.
            int index = contains(stateBean);
            if (index >= 0) {
                // 已包含该状态
                if (index == mProcessStateBeanList.size() - 1) {
                    // 更新最后一个元素
                    mProcessStateBeanList.set(index, stateBean);
                } else {
                    // 不是最后一个元素且存在，丢掉
                    TLog.d(TAG, "state Id " + stateBean.getStateId() + "已存在,丢掉");
                    return;
                }
            } else {
                // 未包含
                mProcessStateBeanList.add(stateBean);
            }
            // Runs after both a replace and an append, so every stage before the newest one shows
            // as done.
            updateStateId(stateBean.getStateId());
            TLog.d(TAG, "list =" + GsonUtils.toJson(mProcessStateBeanList));
            // 更新UI
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ConfigProgressAdapter.ProgressViewHolder holder, int position) {
        final ConfigureProcessStateBean stateBean = mProcessStateBeanList.get(position);
        updateProgressState(stateBean.getProgressStatus(), holder.animView);
        holder.processText.setText(stateBean.getProcessText(mContext));
        // On FAIL the help view is shown and clickable even when the help text is empty.
        if (!TextUtils.isEmpty(stateBean.getProcessHelpText()) || stateBean.getProgressStatus() == ConfigureProgressStatus.PROGRESS_STATUS_FAIL) {
            // 有帮助文本或失败时显示帮助信息
            holder.helpText.setVisibility(View.VISIBLE);
            holder.helpText.setText(stateBean.getProcessHelpText());
            // The lambda keeps the bean bound at this position; the null check is needed because
            // the constructor accepts a null listener.
            holder.helpText.setOnClickListener(v -> {
                if (mClickListener != null) {
                    mClickListener.onItemClick(stateBean);
                }
            });
        } else {
            holder.helpText.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ProgressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.config_item_process_description, parent, false);
        return new ProgressViewHolder(view);
    }
}
