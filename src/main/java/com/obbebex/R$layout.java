/*
 * Holds the integer resource ID for the offline account dialog layout.
 */
package com.obbebex;

public final class R$layout {
	private R$layout() {}

	public static int account_dialog_offline = 2131558428;
}
