package utils

import com.ZalleNia.R
import com.ralsadex.bmdevicesetting.model.bean.OtaTabBean
import com.ralsadex.raltavel.utils.ResourceUtil

/**
 * Device categories the firmware upgrade list is grouped by.
 */
object CategoryUtil {

    /**
     * The tabs of the firmware upgrade screen: every category first, then gateways (MCC), heat
     * pumps (HA), modules (MOD) and air conditioners (AC), the order the list shows its groups in.
     */
    fun assembleCategory(): List<OtaTabBean> = listOf(
        OtaTabBean(ResourceUtil.getString(R.string.txt_all), "ALL"),
        OtaTabBean(ResourceUtil.getString(R.string.txt_mcc_device), "MCC"),
        OtaTabBean(ResourceUtil.getString(R.string.txt_ha_device), "HA"),
        OtaTabBean(ResourceUtil.getString(R.string.txt_mod_device), "MOD"),
        OtaTabBean(ResourceUtil.getString(R.string.txt_ac_device), "AC")
    )
}
