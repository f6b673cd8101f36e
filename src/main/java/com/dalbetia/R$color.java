/*
 * Holds integer IDs of color resources, used when code resolves colors.
 */
package com.dalbetia;

public final class R$color {
	private R$color() {
	}

	public static int white = 2131100695;
	public static int color_F5140E = 2131099947;
}
