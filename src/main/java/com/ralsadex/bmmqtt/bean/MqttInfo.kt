/*
 * Mutable nullable strings for load balance, haveSC and user ID, extending Bean.
 */
package com.ralsadex.bmmqtt.bean

import com.ralsadex.raltavel.bean.Bean

class MqttInfo : Bean(){
    /**
     * 负载均衡
     */
    var loadBalance:String? = null
    var haveSC:String? = null
    var userId:String? = null
}
