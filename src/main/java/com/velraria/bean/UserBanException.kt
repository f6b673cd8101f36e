/*
 * Extends Throwable, not Exception, so generic Exception handlers skip it.
 */
package com.velraria.bean

class UserBanException(message: String) : Throwable(message)
