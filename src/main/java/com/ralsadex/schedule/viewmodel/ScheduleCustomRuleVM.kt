/*
 * Declares a view model on BaseViewModel with no members of its own.
 */
package com.ralsadex.schedule.viewmodel

import android.app.Application

import com.ralsadex.raltavel.frame.BaseViewModel

class ScheduleCustomRuleVM(app: Application) : BaseViewModel(app) {



}
