/*
 * Application class with no members; all behaviour comes from BaseApplication.
 */
package com.ralsadex.appinit

import com.ralsadex.raltavel.frame.BaseApplication

class TclApplication: BaseApplication() {
}
