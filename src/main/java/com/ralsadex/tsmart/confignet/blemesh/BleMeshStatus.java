/*
 * The states a device can be in during mesh adding.
 */
package com.ralsadex.tsmart.confignet.blemesh;

public enum BleMeshStatus {

    STATUS_FOUND, STATUS_CHOOSING, STATUS_ADDING, STATUS_FAIL, STATUS_SUCCESS, STATUS_NONE
}
