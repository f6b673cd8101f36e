/*
 * Shows a product search screen: each edit in the search box goes to DevSearchViewModel.search,
 * and the screen follows three LiveData streams from that view model: page state, search results
 * and history records. The category list the search needs comes from the launching intent (see
 * start). If the intent has none, it comes from ManualViewModel once requestDeviceClass delivers
 * it, and only then is DevSearchViewModel.init called. Until init runs, a non-empty keyword is
 * ignored by the view model. One adapter shows either results or history; tapping a row opens the
 * product through IotJumpHelper and saves it to history, while the row delete button and the
 * clear-all dialog remove history records.
 */
package com.ralsadex.tsmart.confignet.manual;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.raltavel.BaseDataBindingActivity;
import com.ralsadex.raltavel.bean.TitleBean;
import com.ralsadex.raltavel.frame.LoadCallback;
import com.ralsadex.zensano.R;
import com.ralsadex.zensano.databinding.DevSearchBinding;
import com.ralsadex.bmiot_device_search.beans.DeviceClassBean;
import com.ralsadex.liblog.TLog;
import com.ralsadex.tsmart.confignet.adapter.DevSearchAdapter;
import com.ralsadex.tsmart.confignet.bean.DevSearchWrapper;
import com.ralsadex.tsmart.confignet.helper.IotJumpHelper;
import com.ralsadex.tsmart.confignet.util.ConfigDialogs;
import com.ralsadex.tsmart.confignet.view.ItemSlideHelper;
import com.syroza.mibemex.callback.OnHorizontalButtonClickListener;

import java.util.ArrayList;
import java.util.Collections;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 产品搜索页面
 *
 * @see com.ralsadex.zensano.R.layout#config_activity_dev_search
 */
public class DevSearchActivity extends BaseDataBindingActivity<DevSearchBinding> implements ItemSlideHelper.SlideCallback{
    private static final String TAG = "DevSearchActivity";
    /**
     * Intent extra key for the category list; loadData reads it back with
     * getParcelableArrayListExtra, so the list elements must stay Parcelable.
     */
    public static final String DATA_LIST = "data_list";
    private DevSearchViewModel mSearchViewModel;
    protected RecyclerView mSearchRecycler;
    private ManualViewModel mViewModelProvider;
    private IotJumpHelper mIotJumpHelper;
    private DevSearchAdapter mSearchAdapter;
    private View mSearchEmptyView;
    private View mNetworkErrorView;
    private View mHeadView;
    /**
     * Category list used to build the search; filled from the intent or later from
     * ManualViewModel, and null until one of them supplies it.
     */
    private ArrayList<DeviceClassBean> mBigClassBeans;

    /**
     * Passing a null list is allowed: loadData then falls back to requesting the categories
     * through ManualViewModel.
     */
    public static void start(Context context, ArrayList<DeviceClassBean> bigClassBeans) {
        Intent intent = new Intent(context, DevSearchActivity.class);
        intent.putExtra(DATA_LIST, bigClassBeans);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.config_activity_dev_search;
    }

    @Override
    protected void initBinding() {
        // The layout binds its clear and cancel actions to this activity, which is why clear and
        // onClickCancel are public.
        binding.setCallback(this);
        binding.setShowClear(true);
        binding.editSearch.requestFocus();
        mSearchRecycler = findViewById(R.id.search_recycler);
        mSearchRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 0.33dp gap above every row except adapter position 0, so a thin divider sits
        // between rows but not above the first row or header.
        mSearchRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != 0) {
                    float height = 0.33F;
                    outRect.top = AutoSizeUtils.dp2px(view.getContext(), height);
                }
            }
        });
        mSearchAdapter = new DevSearchAdapter();
        mSearchRecycler.setAdapter(mSearchAdapter);
        // Swipe-to-reveal handling for rows; ItemSlideHelper asks this activity, as its
        // SlideCallback, which view to slide and how far (see findTargetView and
        // getHorizontalRange).
        binding.searchRecycler.addOnItemTouchListener(new ItemSlideHelper(this, this));
        // Only the delete button is registered for child clicks, so the child-click listener below
        // only ever handles tv_delete.
        mSearchAdapter.addChildClickViewIds(R.id.tv_delete);
        // The position is taken from adapter.getData(), so it is treated as an index into the data
        // list, not the header-shifted layout position.
        mSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            TLog.d(TAG, "click " + position);
            DevSearchWrapper wrapper = (DevSearchWrapper) adapter.getData().get(position);
            if (mIotJumpHelper != null && wrapper != null) {
                mIotJumpHelper.start(wrapper.getProductInfo());
                // A tapped row is both opened and saved as a history record; opening is skipped
                // entirely when the jump helper has not been created yet.
                mSearchViewModel.addHistoryRecord(wrapper);
            }
        });
        mSearchAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_delete) {
                DevSearchWrapper wrapper = (DevSearchWrapper) adapter.getData().get(position);
                // Deletes just this one record; the row leaves the adapter only after the
                // repository reports success, and a failure leaves the list unchanged.
                mSearchViewModel.deleteHistoryRecord(Collections.singletonList(wrapper), new LoadCallback() {
                    @Override
                    public void onLoadSuccess(Object data) {
                        onDeleteSuccess((String) data);
                    }

                    public void onDeleteSuccess(String msg) {
                        mSearchAdapter.remove(wrapper);
                    }

                    @Override
                    public void onLoadFailed(Throwable t) {
                        //Do nothing
                    }
                });
            }
        });
        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Called after every edit with the trimmed text; an empty or blank box makes the
                // view model reload history instead of searching.
                mSearchViewModel.search(s.toString().trim());
            }
        });

        findViewById(R.id.btn_history_record_clear).setOnClickListener(view -> {
            ConfigDialogs.INSTANCE.showClearHistoryDialog(this, new OnHorizontalButtonClickListener() {
                @Override
                public void onClickLeft() {
                    //Do nothing.
                }

                @Override
                public void onClickRight() {
                    // Passes every row now shown; the view model keeps only history-type entries
                    // with product info, so result rows in the list are skipped.
                    mSearchViewModel.deleteHistoryRecord(mSearchAdapter.getData(), new LoadCallback() {
                        @Override
                        public void onLoadSuccess(Object data) {
                            onDeleteSuccess((String) data);
                        }

                        public void onDeleteSuccess(String msg) {
                            // On success the page drops back to the default state and the adapter
                            // is emptied, instead of waiting for a fresh history load.
                            dealPageState(DevSearchViewModel.PageState.STATE_DEFAULT);
                            mSearchAdapter.setNewInstance(new ArrayList<>());
                        }

                        @Override
                        public void onLoadFailed(Throwable e) {
                            //Do nothing.
                        }
                    });
                }
            });
        });

        // Spacer of 12dp, created once and reused: initViewModel adds it as a header above search
        // results and removes it when history records are shown.
        mHeadView = new View(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AutoSizeUtils.dp2px(this, 12));
        mHeadView.setLayoutParams(params);
    }

    @Override
    @Nullable
    protected TitleBean initTitle() {
        // No title bar is configured for this screen; the search box layout takes its place.
        return null;
    }

    @Override
    protected void initViewModel() {
        // The jump helper is created here, so item clicks arriving before initViewModel do nothing
        // (see the null check in the click listener).
        mIotJumpHelper = new IotJumpHelper(this, TAG, 2);
        mViewModelProvider = getActivityViewModelProvider().get(ManualViewModel.class);
        mSearchViewModel = getActivityViewModelProvider().get(DevSearchViewModel.class);
        // The repository must exist before init or any search, since history loading and deletion
        // go through it.
        mSearchViewModel.initRepository(this);
        mSearchViewModel.getPageStateLiveData().observe(this, this::dealPageState);
        mSearchViewModel.getSearchWrapperLiveData().observe(this, devSearchWrappers -> {
            // Search results always get the spacer header; the check prevents adding it twice
            // across repeated searches.
            if (!mSearchAdapter.hasHeaderLayout()) {
                mSearchAdapter.addHeaderView(mHeadView);
            }
            mSearchAdapter.setNewInstance(devSearchWrappers);
        });
        mSearchViewModel.getSearchRecordLiveData().observe(this, records -> {
            // History is applied only if the adapter does not already hold these records, which
            // avoids resetting the list and header when the same records are posted again.
            if (!mSearchAdapter.hasContain(records)) {
                if (mSearchAdapter.hasHeaderLayout()) {
                    mSearchAdapter.removeHeaderView(mHeadView);
                }
                mSearchAdapter.setNewInstance(records);
            }
        });
    }

    @Override
    protected void loadData() {
        showSuccess();
        // A missing extra yields null here, which selects the ManualViewModel path below.
        ArrayList<DeviceClassBean> parcelableArrayList = getIntent().getParcelableArrayListExtra(DATA_LIST);
        mBigClassBeans = parcelableArrayList;
        if (mBigClassBeans == null) {
            // The observer is registered before requestDeviceClass so the first category list
            // delivered is not missed; each delivery rebuilds the search with init.
            mViewModelProvider.getDeviceClassBean().observe(this, deviceClassBeans -> {
                mBigClassBeans = (ArrayList<DeviceClassBean>) deviceClassBeans;
                mSearchViewModel.init(mBigClassBeans);
            });
            mViewModelProvider.requestDeviceClass();
        } else {
            mSearchViewModel.init(parcelableArrayList);
        }
    }

    /**
     * Clearing the text triggers afterTextChanged with an empty string, which switches the list
     * back to history records.
     */
    public void clear() {
        binding.editSearch.setText("");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void onClickCancel(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mIotJumpHelper != null) {
            mIotJumpHelper.release();
        }
    }

    /**
     * A row can slide only if it is a LinearLayout whose second child exists and is visible; other
     * rows, such as the spacer header, return null and are never swiped.
     */
    @Override
    public View findTargetView(float x, float y) {
        View child = binding.searchRecycler.findChildViewUnder(x, y);
        if (child instanceof LinearLayout) {
            View contentView = ((LinearLayout) child).getChildAt(1);
            if (contentView != null && contentView.getVisibility() == View.VISIBLE) {
                return child;
            }
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View child) {
        return binding.searchRecycler.getChildViewHolder(child);
    }

    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {
        // Slide distance is half the declared width of the row's second child; for example, a
        // width of 160 px gives a range of 80 px, and a non-LinearLayout row gives 0, so it cannot
        // slide.
        if (holder.itemView instanceof LinearLayout) {
            return ((LinearLayout) holder.itemView).getChildAt(1).getLayoutParams().width / 2;
        }
        return 0;
    }

    @Override
    public void updateItem() {

    }

    /**
     * Maps each view-model page state to a set of visibility changes; a null value, as LiveData
     * may deliver, is ignored.
     */
    private void dealPageState(DevSearchViewModel.PageState state) {
        if (state == null) {
            return;
        }
        switch (state) {
            case STATED_EMPTY:
                showEmptyView();
                break;
            case STATE_NET_ERROR:
                showNetworkError();
                break;
            case STATE_SEARCHED:
                showDevListPage();
                break;
            case STATE_DEFAULT:
                showDefault();
                break;
            case SATE_HISTORY_RECORD:
                showHistoryRecord();
                break;
            default:
                break;
        }
    }

    private void showRecycleView() {
        if (binding.flContainer.getVisibility() != View.VISIBLE) {
            binding.flContainer.setVisibility(View.VISIBLE);
        }
    }

    private void showNetworkError() {
        String tag = "show net work error";
        TLog.d(TAG, tag);
        // The error layout is inflated lazily from its ViewStub and kept in mNetworkErrorView, so
        // later calls only toggle its visibility.
        if (binding.viewstubDevSearchNetError.getViewStub() != null) {
            if (binding.viewstubDevSearchNetError.isInflated() || mNetworkErrorView == null) {
                mNetworkErrorView = binding.viewstubDevSearchNetError.getViewStub().inflate();
            }
        }
        if (mNetworkErrorView != null && mNetworkErrorView.getVisibility() != View.VISIBLE) {
            mNetworkErrorView.setVisibility(View.VISIBLE);
        }
        // Hides the list container and the empty view, so only the error layout is visible.
        binding.flContainer.setVisibility(View.GONE);
        hideEmptyView();
    }

    private void showDevListPage() {
        TLog.d(TAG, "show device list page");
        showRecycleView();
        hideEmptyView();
        hideNetErrorView();
        // In search-results mode the history controls (with the clear button) are hidden and the
        // top margin view is shown; showHistoryRecord does the reverse.
        binding.includeDevSearchOperator.setVisibility(View.GONE);
        binding.viewSearchMargin.setVisibility(View.VISIBLE);
    }

    private void showHistoryRecord() {
        TLog.d(TAG, "show history record");
        showRecycleView();
        hideEmptyView();
        hideNetErrorView();
        binding.includeDevSearchOperator.setVisibility(View.VISIBLE);
        binding.viewSearchMargin.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        TLog.d(TAG, "show empty view");
        if (binding.viewstubDevSearchEmpty.getViewStub() != null) {
            // Inflates the empty layout on first use; once inflated, getViewStub() returns null in
            // data binding, so later calls reuse mSearchEmptyView.
            if (!binding.viewstubDevSearchEmpty.isInflated() || mSearchEmptyView == null) {
                mSearchEmptyView = binding.viewstubDevSearchEmpty.getViewStub().inflate();
            }
        }
        if (mSearchEmptyView != null && mSearchEmptyView.getVisibility() != View.VISIBLE) {
            TLog.d(TAG, "set visible");
            mSearchEmptyView.setVisibility(View.VISIBLE);
        }
        binding.flContainer.setVisibility(View.GONE);
        hideNetErrorView();
    }

    /**
     * Hides only the history controls and margin; the list, empty and error views keep their
     * current visibility.
     */
    private void showDefault() {
        TLog.d(TAG, "show default");
        binding.includeDevSearchOperator.setVisibility(View.GONE);
        binding.viewSearchMargin.setVisibility(View.GONE);
    }

    private void hideEmptyView() {
        if (mSearchEmptyView != null && mSearchEmptyView.getVisibility() == View.VISIBLE) {
            mSearchEmptyView.setVisibility(View.GONE);
        }
    }

    private void hideNetErrorView() {
        if (mNetworkErrorView != null && mNetworkErrorView.getVisibility() == View.VISIBLE) {
            mNetworkErrorView.setVisibility(View.GONE);
        }
    }
}
