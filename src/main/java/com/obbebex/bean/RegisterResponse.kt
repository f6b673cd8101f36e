package com.obbebex.bean

/**
 * 注册成功即登录：与密码登录相同的令牌和用户信息
 */
typealias RegisterResponse = PasswordLoginResponse
