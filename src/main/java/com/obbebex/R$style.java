/*
 * Holds integer resource IDs for three style entries.
 */
package com.obbebex;

public final class R$style {
	private R$style() {}

	public static int obbebex_comfrim_buttom = 2131952704;

	public static int check_style = 2131952707;

	public static int submit_dialog = 2131952734;
}
