/*
 * Integer layout resource IDs, one per inflatable layout; each binding's inflate passes its own
 * entry, e.g. InvoiceActivityListBinding inflates invoice_activity_list. The fields are non-final
 * statics and the private constructor prevents instantiation.
 */
package com.ralsadex.bminvoice;

public final class R$layout {

    public static int invoice_activity_detail = 2131558669;

    public static int invoice_activity_list = 2131558670;

    public static int invoice_dialog_choose_year = 2131558671;

    public static int invoice_fragment_list = 2131558672;

    public static int invoice_item_detail_device = 2131558673;

    public static int invoice_item_list = 2131558674;

    public static int invoice_layout_detail_balance_power = 2131558675;

    public static int invoice_layout_detail_simple_power = 2131558676;

    public static int invoice_layout_detail_tab = 2131558677;

    public static int invoice_layout_tab = 2131558678;

    public static int invoice_layout_year_pickerview = 2131558679;

    private R$layout() {
    }
}
