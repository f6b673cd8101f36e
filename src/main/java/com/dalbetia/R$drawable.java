/*
 * Maps drawable resource names to integer IDs that code passes to the Android resource system to
 * load images.
 */
package com.dalbetia;

public final class R$drawable {
	private R$drawable() {
	}

	public static int ic_clound_storage_history = 2131231248;
	public static int ic_clound_storage_history_new_msg = 2131231249;
	public static int ic_clound_storage_qa = 2131231250;
	public static int selector_btn_common = 2131231510;
	public static int web_progress_bg = 2131231581;
}
