/*
 * Holds a single integer resource ID for one plurals entry.
 */
package com.ZalleNia;

public final class R$plurals {
	private R$plurals() {}

	public static int event_del_dialog_2 = 2131820544;
}
