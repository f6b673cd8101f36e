/*
 * Supplies the path-to-class table that RouteNavigator's registerRoutes walks after ARouter.init.
 * Each path's first segment becomes its ARouter group. A class implementing IProvider is
 * registered as a provider and also indexed under each IProvider sub-interface it directly
 * implements. Every other class becomes an activity route. Groups are handed to ARouter as one
 * IRouteGroup each, in the order their first path appears here.
 */
package route.nav

/**
 * 应用的路由表（@Route 的 path 与类名）。按类名登记，未编入本次构建的类在初始化时跳过。
 */
internal object AppRoutes {
    /**
     * Each path must start with a slash and contain a second one, since the group is cut out
     * between them: "/config/bind" gives group "config", while "/config" would make indexOf('/',
     * 1) return -1 and the substring call throw during init. Paths sharing a first segment go into
     * one group map, so a repeated path keeps only its last class. Class names must be fully
     * qualified for Class.forName to find them; a misspelled one is logged and skipped like a
     * class absent from the build.
     */
    val routes: List<Pair<String, String>> = listOf(
        "/agreement/agreement" to "com.ralsadex.bmloginui.ui.activity.AgreementActivity",
        "/app/home" to "com.ralsadex.appmain.activity.HomeActivity",
        "/bmreact/detail" to "com.ralsadex.bmreact.DevControlRnActivity",
        "/config/bind" to "com.ralsadex.tsmart.confignet.auto.BindSuccessActivity",
        "/config/choosedevice" to "com.ralsadex.tsmart.confignet.chosewifi.ChoseDeviceWorkWifiActivity",
        "/config/configNet" to "com.ralsadex.tsmart.confignet.auto.AddDeviceActivity",
        "/config/device_network" to "com.ralsadex.tsmart.confignet.auto.ConfigureDeviceNetWorkActivity",
        "/config/json_service" to "com.ralsadex.tsmart.confignet.util.JsonConvertService",
        "/config/reset_dev" to "com.ralsadex.tsmart.confignet.manual.ResetDevActivity",
        "/config/reset_router" to "com.ralsadex.tsmart.confignet.router.AddRouterTipsActivity",
        "/devicelist/search" to "com.ralsadex.bmdevice.ui.activity.SearchDeviceListActivity",
        "/devicesetting/firmwareUpgrade" to "com.ralsadex.bmdevicesetting.ui.activity.FirmwareUpgradeActivity",
        "/devicesetting/groupmanager" to "com.ralsadex.bmdevicesetting.ui.activity.GroupManagerActivity",
        "/devicesetting/migrateDevice" to "com.ralsadex.bmdevicesetting.ui.activity.MigrateDeviceActivity",
        "/devicesetting/unbind" to "com.ralsadex.bmdevicesetting.ui.activity.UnbindActivity",
        "/fault/main" to "com.ralsadex.bmfault.ui.activity.FaultMainActivity",
        "/invoice/detail" to "com.ralsadex.bminvoice.ui.InvoiceDetailActivity",
        "/invoice/list" to "com.ralsadex.bminvoice.ui.InvoiceListActivity",
        "/iot/msg_box" to "com.ralsadex.bmreact.MsgBoxRnActivity",
        "/iot/device_ota" to "com.ralsadex.bmdevicesetting.ui.activity.DeviceUpgradeActivity",
        "/iot/ota_device_history" to "com.ralsadex.bmdevicesetting.ui.activity.OtaHistoryActivity",
        "/iot/ota_info" to "com.ralsadex.bmdevicesetting.ui.activity.SingleDeviceOtaActivity",
        "/login/enter" to "com.ralsadex.bmloginui.ui.activity.LoginMainActivity",
        "/message/messageActivity" to "com.ralsadex.bmmessage.ui.activity.MessageActivity",
        "/qrcode/scan" to "com.ralsadex.bmqrcode.ui.IotScanActivity",
        "/quickControl/home" to "com.ralsadex.bmquickcontrol.ui.activity.QuickControlMainActivity",
        "/scanConfig/bindFail" to "com.zensano.BindResultFailActivity",
        "/scanConfig/bindSuccess" to "com.zensano.BindResultSuccessActivity",
        "/scanConfig/reset_dev" to "com.zensano.ResetDevActivity",
        "/schedule/add" to "com.ralsadex.schedule.ui.AddScheduleActivity",
        "/schedule/home" to "com.ralsadex.schedule.ui.ScheduleHomeActivity",
        "/usercenter/degrade_service" to "com.ralsadex.bmusercenter.interceptor.UserCenterServiceImpl",
        "/usercenter/language_select" to "com.ralsadex.bmusercenter.ui.activity.LanguageSelectActivity",
        "/usercenter/main" to "com.ralsadex.bmusercenter.ui.activity.UserCenterActivity",
        "/webView/web" to "com.dalbetia.WebViewActivity",
    )
}
