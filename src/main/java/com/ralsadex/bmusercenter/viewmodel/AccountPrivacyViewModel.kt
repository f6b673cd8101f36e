/*
 * Fetches agreement texts from the account library's CoreApi and passes each one to the UI through
 * a single LiveData. All three getters write into agreementLiveData, so an observer sees only the
 * latest callback and cannot tell which getter produced it.
 */
package com.ralsadex.bmusercenter.viewmodel

import android.app.Application
import com.comm.utils.UnPeekLiveData
import com.ralsadex.raltavel.frame.BaseViewModel
import com.ralsadex.libaccount.bean.Agreement
import com.ralsadex.libaccount.openapi.AccountBuilder
import com.ralsadex.libaccount.openapi.CoreApi

class AccountPrivacyViewModel(app: Application) : BaseViewModel(app) {

    private val _agreementLiveData = UnPeekLiveData<Agreement.Pact>()

    val agreementLiveData = _agreementLiveData.asLiveData()

    fun getPrivacyAgreement() {
        // The API is looked up again on every call rather than kept in a field.
        AccountBuilder.getInstance()
            .getApi(CoreApi::class.java)
            .getUserAgreement {
                _agreementLiveData.value = it
            }
    }

    fun getRegisterAgreement() {
        AccountBuilder.getInstance()
            .getApi(CoreApi::class.java)
            .getPrivacyAgreement {
                _agreementLiveData.value = it
            }
    }

    fun getServiceAgreement() {
        AccountBuilder.getInstance()
            .getApi(CoreApi::class.java)
            .getServiceAgreement {
                _agreementLiveData.value = it
            }
    }
}
