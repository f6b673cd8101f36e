/*
 * Failure screen for distributed network configuration with two layouts: layout A for status A,
 * and layout B, which shows either the B hint or the timeout hint. setViewStatus records the
 * status, fills the matching hint and toggles the two layouts. The help link later reads that same
 * status to choose the dialog variant, so status A is used until setViewStatus is called. All
 * three constructors wire the buttons once, during inflation.
 */
package com.ralsadex.tsmart.confignet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ZalleNia.R;

public class DistributedConfigNetFailView extends CoordinatorLayout {

    public static final int STATUS_FAIL_A = 0;
    public static final int STATUS_FAIL_B = 1;
    public static final int STATUS_FAIL_C = 2;

    private View failViewA;
    private View failViewB;
    private TextView tvHintA;
    private TextView tvHintB;
    private FailViewClickListener mListener;
    /**
     * Starts at 0 (STATUS_FAIL_A) until setViewStatus sets it; showDialog reads it.
     */
    private int mFailStatus = 0;

    public interface FailViewClickListener {
    }

    public DistributedConfigNetFailView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public DistributedConfigNetFailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DistributedConfigNetFailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The layout is inflated into this view, so inflate returns this, and lookups on view and on
     * this search the same tree.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_confignet_distributed_fail, this);
        failViewA = view.findViewById(R.id.view_style_a);
        failViewB = view.findViewById(R.id.view_style_b);
        tvHintA = view.findViewById(R.id.tv_hint1);
        tvHintB = view.findViewById(R.id.tv_hint2);
        findViewById(R.id.btn_quit_a).setOnClickListener(v -> {
            quit();
        });
        findViewById(R.id.btn_quit_b).setOnClickListener(v -> {
            quit();
        });
        findViewById(R.id.btn_retry).setOnClickListener(v -> {
            retry();
        });
        findViewById(R.id.tv_help).setOnClickListener(v -> {
            openHelpView();
        });
    }

    private void openHelpView() {
        showDialog();
    }

    /**
     * Status A writes the A hint into tvHintA. B and every other value write into tvHintB: B gets
     * the B text, while C or any unknown value gets the timeout text. Only one TextView changes
     * per call.
     */
    private void setHintText(int failStatus) {
        String hintA = String.format(getContext().getString(R.string.config_distributed_fail_hint_a));
        String hintB = String.format(getContext().getString(R.string.config_distributed_fail_hint_b));
        String hintTimeout = String.format(getContext().getString(R.string.config_distributed_fail_hint_timeout));
        if (failStatus == STATUS_FAIL_A) {
            tvHintA.setText(hintA);
        } else if (failStatus == STATUS_FAIL_B) {
            tvHintB.setText(hintB);
        } else {
            tvHintB.setText(hintTimeout);
        }
    }

    /**
     * Status B selects dialog variant 2; A, C and any other value select 0.
     */
    private void showDialog() {
        if (mFailStatus == STATUS_FAIL_B) {
            new ConfigDistributedFailDialog(getContext(), 2).show();
        } else{
            new ConfigDistributedFailDialog(getContext(), 0).show();
        }
    }

    private void retry() {

    }

    private void quit() {

    }

    /**
     * 设置显示样式类型
     */
    public void setViewStatus(int failStatus) {
        // Stored first so a later help tap matches what is shown. Only status A shows layout A; B,
        // C or any unknown value shows layout B.
        mFailStatus = failStatus;
        setHintText(failStatus);
        if (failStatus == STATUS_FAIL_A) {
            failViewA.setVisibility(VISIBLE);
            failViewB.setVisibility(GONE);
        } else {
            failViewA.setVisibility(GONE);
            failViewB.setVisibility(VISIBLE);
        }
    }

    public void setOnFailViewClickListener(FailViewClickListener listener) {

    }
}
