/*
 * Backs the bind-success screen: it loads app info for the new device, loads recent share targets,
 * shares the device with several users and assigns it to the selected project. Each request goes
 * through a ConfigureRepository and publishes its outcome on a LiveData field. initRepository must
 * be called before any of these methods, since the repository is created there from the lifecycle
 * owner. Two view models from the application-level provider supply the selected project and a
 * per-device AppInfo map that convertData writes into. Failed requests publish null or false;
 * shareDevices publishes nothing for an empty list or a JSON error.
 */
package com.ralsadex.tsmart.confignet.auto;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.comm.utils.UnPeekLiveData;
import com.velraria.viewmodel.AppInfoViewModel;
import com.velraria.viewmodel.AppProjectViewModel;
import com.ralsadex.raltavel.bean.ProjectInfo;
import com.ralsadex.raltavel.frame.BaseApplication;
import com.ralsadex.raltavel.frame.LifecycBaseViewModel;
import com.ralsadex.raltavel.frame.LoadCallback;
import com.ralsadex.bmdb.table.AppInfo;
import com.ralsadex.bmiot_device_search.beans.AppInfoCallbackBean;
import com.ralsadex.liblog.TLog;
import com.ralsadex.libsoftap.util.TLogUtils;
import com.ralsadex.tsmart.confignet.bean.ShareAccountInfo;
import com.ralsadex.tsmart.confignet.bean.ShowDeviceDetailInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完成绑定后请求设备应用信息，
 */
public class BindSuccessViewModel extends LifecycBaseViewModel {


    private static final String TAG = "BindSuccessViewModel";

    private final MutableLiveData<String> sharedData = new MutableLiveData<>();
    private final MutableLiveData<List<ShareAccountInfo>> recentlyShareUsersData = new MutableLiveData<>();
    private final MutableLiveData<ShowDeviceDetailInfo> showDeviceDetailData = new MutableLiveData<>();
    /**
     * Public result of deviceBoundProject(): true when the request succeeds, false when it fails.
     */
    public final UnPeekLiveData<Boolean> deviceBoundProject = new UnPeekLiveData<>();
    /**
     * Null until initRepository runs; every request method dereferences it.
     */
    private ConfigureRepository mConfigureRepository;
    private AppProjectViewModel appProjectViewModel;
    private AppInfoViewModel appInfoViewModel;

    public BindSuccessViewModel(@NonNull Application application) {
        super(application);
        // Taken from the application-level provider rather than this ViewModel's owner, so their
        // state outlives this screen.
        appProjectViewModel = BaseApplication.getInstance().getAppViewModelProvider().get(AppProjectViewModel.class);
        appInfoViewModel = BaseApplication.getInstance().getAppViewModelProvider().get(AppInfoViewModel.class);
    }

    @Override
    public void initRepository(LifecycleOwner lifecycleOwner) {
        mConfigureRepository = new ConfigureRepository(lifecycleOwner);
    }


    public MutableLiveData<List<ShareAccountInfo>> getRecentlyShareUsersData() {
        return recentlyShareUsersData;
    }

    public MutableLiveData<String> getSharedData() {
        return sharedData;
    }

    public MutableLiveData<ShowDeviceDetailInfo> getShowDeviceDetailData() {
        return showDeviceDetailData;
    }


    /**
     * 加载设备应用信息
     */
    public void loadAppInfo(final String finalProductKey, final String finalDeviceName, final String finalDeviceId) {
        // The device name is not sent here, where an empty string goes; it goes only into the
        // posted ShowDeviceDetailInfo. A failure and a null bean both post null.
        mConfigureRepository.loadDeviceAppInfo(finalProductKey, "", finalDeviceId, new LoadCallback<AppInfoCallbackBean>() {
            @Override
            public void onLoadFailed(Throwable error) {
                showDeviceDetailData.postValue(null);
            }

            @Override
            public void onLoadSuccess(AppInfoCallbackBean bean) {
                if (bean != null) {
                    convertData(bean, finalDeviceId, finalProductKey, finalDeviceName);
                } else {
                    showDeviceDetailData.postValue(null);
                }
            }
        });
    }

    /**
     * 数据转换
     */
    private void convertData(AppInfoCallbackBean bean, final String finalDeviceId, final String finalProductKey, final String finalDeviceName) {
        if (bean == null) {
            TLogUtils.wTag(TAG, "result is null");
            showDeviceDetailData.postValue(null);
            return;
        }
        // A missing or empty product list posts null, the same signal as a failed request.
        if (bean.getProductInfos() == null || bean.getProductInfos().isEmpty()) {
            TLogUtils.wTag(TAG, "result pro");
            showDeviceDetailData.postValue(null);
            return;
        }

        // Only the first product entry is used. Its fields are copied into a new AppInfo for
        // display, while the entry itself is what goes into the shared map.
        AppInfo tempData = bean.getProductInfos().get(0);
        AppInfo showDeviceDetailInfo = null;
        if (tempData != null) {
            showDeviceDetailInfo = new AppInfo();
            showDeviceDetailInfo.setProductKey(tempData.getProductKey());
            showDeviceDetailInfo.setDeviceId(tempData.getDeviceId());
            showDeviceDetailInfo.setCategory(tempData.getCategory());
            showDeviceDetailInfo.setDeviceType(tempData.getDeviceType());
            showDeviceDetailInfo.setProductName(tempData.getProductName());
            showDeviceDetailInfo.setAppType(tempData.getAppType());
            showDeviceDetailInfo.setPackageName(tempData.getPackageName());
            showDeviceDetailInfo.setParams(tempData.getParams());
            showDeviceDetailInfo.setEventAppParams(tempData.getEventAppParams());
            showDeviceDetailInfo.setLetAppVersion(tempData.getLetAppVersion());
            showDeviceDetailInfo.setLetAppUrl(tempData.getLetAppUrl());
            showDeviceDetailInfo.setSubApps(tempData.getSubApps());
        }
        // Changes the map held by that LiveData in place instead of setting a new value. A null
        // first entry is stored as null under this device id.
        appInfoViewModel.getAppInfoLiveData().getValue().put(finalDeviceId, tempData);

        // The ids and name come from the caller, not the response, so they are set even when the
        // app info is null.
        ShowDeviceDetailInfo info = new ShowDeviceDetailInfo();
        info.setAppInfo(showDeviceDetailInfo);
        info.setDeviceId(finalDeviceId);
        info.setDeviceName(finalDeviceName);
        info.setProductKey(finalProductKey);
        showDeviceDetailData.postValue(info);


    }

    /**
     * 获取最近分享过的用户--分享设备用
     */
    public void loadRecentlyShareUsers() {
        mConfigureRepository.loadRecentlyShareUsers(new LoadCallback<List<ShareAccountInfo>>() {
            @Override
            public void onLoadFailed(Throwable error) {
                TLog.d(TAG, "loadRecentlyShareUsers fail:" + error);
                // A failure posts null, the same value a success with a null list would post.
                recentlyShareUsersData.postValue(null);
            }

            @Override
            public void onLoadSuccess(List<ShareAccountInfo> list) {
                recentlyShareUsersData.postValue(list);
            }
        });
    }

    public void shareDevices(List<String> shareUserIds, String deviceId) {
        // An empty list returns before any request, and nothing is posted to sharedData.
        if (shareUserIds.isEmpty()) return;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceId", deviceId);
            JSONArray jsArray = new JSONArray();
            // The array goes into the object before it is filled; JSONObject stores the reference,
            // so later entries still appear. Users "u1","u2" for device "D1" give
            // {"deviceId":"D1","shareUserIds":[{"shareUserId":"u1"},{"shareUserId":"u2"}]}.
            jsonObject.put("shareUserIds", jsArray);
            for (String shareUserId : shareUserIds) {
                JSONObject json = new JSONObject();
                json.put("shareUserId", shareUserId);
                jsArray.put(json);
            }

            mConfigureRepository.shareToMany(jsonObject.toString(), new LoadCallback<String>() {
                @Override
                public void onLoadFailed(Throwable error) {
                    // setValue, unlike postValue, must be called on the main thread, so this
                    // callback has to arrive there.
                    sharedData.setValue(null);
                }

                @Override
                public void onLoadSuccess(String s) {
                    sharedData.setValue(s);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 过户设备到指定项目
     */
    public void deviceBoundProject(String deviceId) {
        ProjectInfo selectedProject = appProjectViewModel.getSelectedProjectLiveData().getValue();
        // With no selected project, an empty project id is sent.
        String projectId = selectedProject != null ? selectedProject.getId() : "";
        mConfigureRepository.deviceBoundProject(projectId, deviceId, new LoadCallback<String>() {
            @Override
            public void onLoadFailed(Throwable error) {
                deviceBoundProject.setValue(false);
            }

            @Override
            public void onLoadSuccess(String s) {
                deviceBoundProject.setValue(true);
            }
        });
    }


}
