package com.sdk.mqtt.bean

enum class MqttType {
    // 国内
   CN,
   // 海外mqtt 服务
   OVERSEAL
}
