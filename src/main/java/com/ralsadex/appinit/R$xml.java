/*
 * Holds integer resource ids for the file_paths and network_security_config XML resources.
 */
package com.ralsadex.appinit;

public final class R$xml {
  public static int file_paths=0x7f150000;

  public static int network_security_config=0x7f150002;

  private R$xml() {}
}
