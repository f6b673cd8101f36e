/*
 * Holds integer ids whose names match the views the binding classes look up, such as tl_home,
 * vp_home, tab_img and splash_fragment_host. It also holds homeFragment, privacyFragment, nav_main
 * and nav_splash. The fields are public and static but not final.
 */
package com.ralsadex.appmain;

public final class R$id {
  public static int btn_cancel=0x7f0a009a;

  public static int btn_comfirm=0x7f0a009c;

  public static int homeFragment=0x7f0a01f8;

  public static int iv_logo=0x7f0a0282;

  public static int iv_top_bg=0x7f0a02b2;

  public static int main_fragment_host=0x7f0a0367;

  public static int nav_main=0x7f0a03b2;

  public static int nav_splash=0x7f0a03b3;

  public static int privacyFragment=0x7f0a03fc;

  public static int splash_fragment_host=0x7f0a04b5;

  public static int tab_img=0x7f0a04e9;

  public static int tab_name=0x7f0a04ec;

  public static int tl_home=0x7f0a053f;

  public static int tv_content1=0x7f0a0588;

  public static int tv_content2=0x7f0a0589;

  public static int tv_title1=0x7f0a0650;

  public static int tv_title2=0x7f0a0651;

  public static int v_badge=0x7f0a0690;

  public static int vp_home=0x7f0a06ce;

  private R$id() {}
}
