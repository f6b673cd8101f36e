/*
 * Integer IDs for mipmap image resources, held as non-final static fields.
 */
package com.ralsadex.bminvoice;

public final class R$mipmap {

    public static int invoice_bg_detail = 2131689506;

    public static int invoice_ic_arrow_down = 2131689507;

    public static int invoice_ic_calendar = 2131689508;

    private R$mipmap() {
    }
}
