/*
 * Holds integer IDs of layout resources, passed when inflating or setting content for web view
 * screens, fragments and title bars.
 */
package com.dalbetia;

public final class R$layout {
	private R$layout() {
	}

	public static int base_ui_view_load = 2131558451;
	public static int common_webview_activity = 2131558514;
	public static int common_webview_fragment = 2131558515;
	public static int layout_webview_js_title_bar = 2131558725;
	public static int web_view_uidwebview = 2131558896;
	public static int webview_activity = 2131558897;
}
