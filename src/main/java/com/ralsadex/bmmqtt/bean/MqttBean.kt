/*
 * Empty open base class that several beans here extend as a shared type.
 */
package com.ralsadex.bmmqtt.bean

open class MqttBean
