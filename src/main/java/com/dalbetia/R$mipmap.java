/*
 * Holds integer IDs of mipmap image resources for code to reference.
 */
package com.dalbetia;

public final class R$mipmap {
	private R$mipmap() {
	}

	public static int ic_web_no_network = 2131689504;
	public static int no_message = 2131689511;
}
