package com.ralsadex.bmloginui.utils

import com.ralsadex.libaccount.bean.TclError

/**
 * 登录异常类
 * 负责将 TclError 包装为可抛出的异常
 */
class LoginThrowable(val tclError: TclError?) : Throwable()
