/*
 * Holds the three view IDs that the offline dialog binding looks up.
 */
package com.obbebex;

public final class R$id {
	private R$id() {}

	public static int confirm_tv = 2131362087;

	public static int content_tv = 2131362095;

	public static int title_tv = 2131363134;
}
