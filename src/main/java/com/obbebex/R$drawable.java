/*
 * Holds integer resource IDs for two drawable entries.
 */
package com.obbebex;

public final class R$drawable {
	private R$drawable() {}

	public static int bg_account_btn = 2131230830;

	public static int sel_account_btn_color = 2131231505;
}
