/*
 * Configures and starts the account SDK. It maps indexes 0 to 3 to the four environment classes
 * and builds a TclConfig with a logger, error codes, toasts, a loading-dialog factory and a data
 * reporter. Logging follows the application's debug flag, and WeChat and QQ login are switched
 * off. It then sets the device ID, initializes AccountBuilder with the config and finally requests
 * the public key.
 */
package com.obbebex.startup;

import android.content.Context;
import android.util.ArrayMap;

import com.ralsadex.raltavel.frame.BaseApplication;
import com.ralsadex.raltavel.utils.UuidUtils;
import com.ralsadex.libaccount.bean.TclError;
import com.ralsadex.libaccount.callback.TclResult;
import com.ralsadex.libaccount.config.AccountEnv;
import com.ralsadex.libaccount.config.Easy;
import com.ralsadex.libaccount.config.TclConfig;
import com.ralsadex.libaccount.log.DefaultLogCatLogger;
import com.ralsadex.libaccount.openapi.AccountBuilder;
import com.ralsadex.libaccount.openapi.CoreApi;
import com.ralsadex.libaccount.statistics.DataReport;
import com.ralsadex.libregion.utils.HostConstant;
import elrevan.accountcode.AccountCodeMaps;
import ui.ToastUtils;

import java.util.Map;

public abstract class AccountSdkInitializer {

    public static void initialize(Context context){
        // account environment per host type index
        ArrayMap<Integer, AccountEnv> classArrayMap = new ArrayMap<>();
        // Going by each class's getBaseUrl, index 0 is the product host, 1 develop, 2 overseas and
        // 3 test.
        classArrayMap.put(0,new AccountEnvFirst());
        classArrayMap.put(1,new AccountEnvSecond());
        classArrayMap.put(2,new AccountEnvThird());
        classArrayMap.put(3,new AccountEnvFourth());
        TclConfig tclConfig = new TclConfig();
        boolean debugRuntime = BaseApplication.getInstance().isDebugRuntime();
        tclConfig
                .addAccountEnv(classArrayMap)
                .addIEasy(new Easy("YOUR_EASY_KEY", "YOUR_EASY_SECRET"))
                .addLogger(new DefaultLogCatLogger())
                .addDataReport(createDataReport())
                .addErrorCode(AccountCodeMaps.getCodeMap())
                .addToast(ToastUtils::showToast)
                .addLoadingFactory(new LoadingDialogFactory())
                .openLog(debugRuntime)
                .setWeChatCanUse(false)
                .setQQCanUse(false);
        // Set before init so the device ID is already on the config when AccountBuilder receives
        // it.
        tclConfig.setDeviceId(UuidUtils.INSTANCE.getDefaultUuid());
        AccountBuilder.getInstance().init(tclConfig, context);
        // Runs after init because CoreApi is obtained from the AccountBuilder configured just
        // above. On success the key is only printed. On failure a toast appears only when
        // HostConstant reports an overridden host.
        AccountBuilder.getInstance().getApi(CoreApi.class)
                .fetchPublicKey(new TclResult.PublicKeyCallback() {
                    @Override
                    public void onPublicKey(String publicKey) {
                        System.out.println("tsest:"+publicKey);
                    }

                    @Override
                    public void onError(TclError tclError) {
                        if(HostConstant.isHostOverride()){
                            ToastUtils.showToast("获取公钥失败"+tclError.message);
                        }
                    }
                });
    }



    /**
     * Wraps reportData in a lambda so that each SDK report event reaches it as a name and a
     * payload map.
     */
    private static DataReport createDataReport(){
        return (s, map) -> reportData(s,map);
    }

    private static void reportData(String eventName, Map map) {
    }
}
