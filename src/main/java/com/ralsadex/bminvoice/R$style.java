/*
 * Integer IDs for style resources; the private constructor prevents creating instances.
 */
package com.ralsadex.bminvoice;

public final class R$style {

    public static int InvoiceBottomDialogTheme = 2131951921;

    public static int InvoiceTabSelectedStyle = 2131951922;

    public static int InvoiceTabUnSelectedStyle = 2131951923;

    private R$style() {
    }
}
