/*
 * Holds integer IDs of views declared in layouts, which code passes to view lookups to reach title
 * bars, web views, the progress bar and the load-state views.
 */
package com.dalbetia;

public final class R$id {
	/**
	 * The private constructor keeps this a holder of static IDs that is never instantiated.
	 */
	private R$id() {
	}

	public static int btn_ok = 2131361970;
	public static int comm_webview_title_bar_bean = 2131362067;
	public static int fragment_single = 2131362264;
	public static int left_ll = 2131362584;
	public static int load_no_message = 2131362638;
	public static int load_refresh = 2131362639;
	public static int progressbar = 2131362818;
	public static int right_ll = 2131362852;
	public static int space = 2131362986;
	public static int toolbar_rl = 2131363138;
	public static int toolbar_root = 2131363139;
	public static int toolbar_title = 2131363140;
	public static int tsv_bottom = 2131363157;
	public static int view_line = 2131363496;
	public static int wb_title_bar = 2131363540;
	public static int web = 2131363541;
	public static int web_container = 2131363542;
	public static int webview_container = 2131363545;
	public static int webview_loading = 2131363546;
}
