package com.ralsadex.networkapi.errorhandler

// 定义注解：不再触发异常
// 适用于HttpException中code()不属于有效响应的场景
// 仅作用于后端原因导致的请求失败场景，客户端，网络错误除外
@Target(AnnotationTarget.FUNCTION) // 作用于接口方法
@Retention(AnnotationRetention.RUNTIME) // 运行时可获取
annotation class IgnoreHttpCode(vararg val value:Int)
