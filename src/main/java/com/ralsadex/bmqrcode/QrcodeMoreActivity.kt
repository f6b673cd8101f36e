/*
 * Shows a screen titled with the learn_more string through setCommTitle; initBinding,
 * initViewModel and loadData add no behaviour, so the layout is shown as it is.
 */
package com.ralsadex.bmqrcode

import com.ZalleNia.R
import com.ralsadex.raltavel.BaseActivity
import com.ralsadex.raltavel.bean.TitleBean
import com.ralsadex.raltavel.ktx.setCommTitle
import com.ralsadex.bmqrcode.databinding.BmqrcodeActivityMoreBinding

/**
 * 学习更多界面
 */
class QrcodeMoreActivity : BaseActivity<BmqrcodeActivityMoreBinding>() {

    override fun initTitle(): TitleBean? {
        return setCommTitle(getString(R.string.learn_more))
    }

    override fun initBinding() {

    }

    override fun initViewModel() {

    }

    override fun loadData() {

    }

}
