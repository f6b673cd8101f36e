/*
 * Holds the settings for an MQTT session and is built only through the nested Builder, since both
 * constructors are private. The builder's fields start as empty strings and nothing validates
 * them, so any unset value stays empty.
 */
package com.sdk.mqtt.bean

class MqttConfig private constructor(val ssoId: String,
                                     val endpoint: String,
                                     var token: String,
                                     var cognitoId: String,
                                     val regionArea: String? = null,
                                     val poolId: String? = null) {

  /**
   * Copies the builder's fields. Builder defaults regionArea and poolId to empty strings, so a
   * built config never holds null for them.
   */
  private constructor(builder: Builder)
          :this(builder.ssoId, builder.endpoint, builder.token, builder.cognitoId, builder.regionArea, builder.poolId)


   /**
    * Each setter returns the same Builder so calls can chain, and the private setters keep
    * assignment behind those methods.
    */
   class Builder{
      var ssoId: String = ""
          private set
      var endpoint: String = ""
          private set
      var token: String = ""
          private set
      var cognitoId: String = ""
          private set
      var regionArea: String = ""
          private set
      var poolId: String = ""
          private set
      fun setSsoId(ssoId : String) : Builder{
            this.ssoId = ssoId
            return this
      }
      fun setEndpoint(endpoint : String) : Builder{
          this.endpoint = endpoint
          return this
      }
      fun setToken(token : String) : Builder{
          this.token = token
          return this
      }
       fun setCognitoId(cognitoId : String) : Builder{
          this.cognitoId = cognitoId
          return this
      }
        fun setRegionArea(regionArea : String) : Builder{
            this.regionArea = regionArea
            return this
      }
      fun setPoolId(poolId : String ) : Builder{
          this.poolId = poolId
          return this
      }
       // token and cognitoId stay var on the result, so they can change after building.
       fun build(): MqttConfig {
           return MqttConfig(this)
        }
   }
}
