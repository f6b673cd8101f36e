package com.sdk.mqtt.utils

/**
 * Replaces the SDK's wake-up period ([com.sdk.mqtt.IotMqttManager.setWakeUp]); the Paho client
 * keeps its own keep-alive, so nothing in this app asks it for a period.
 */
interface IWakeUp
