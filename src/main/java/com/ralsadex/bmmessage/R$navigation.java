/*
 * Holds the integer resource identifier of the module's navigation graph.
 */
package com.ralsadex.bmmessage;

public final class R$navigation {

    public static int bmmessage_main_navigation = 2131755009;

    private R$navigation() {
    }
}
