/*
 * Holds one integer resource ID for a color entry.
 */
package com.obbebex;

public final class R$color {
	private R$color() {}

	public static int color_FF1B4B = 2131099972;
}
