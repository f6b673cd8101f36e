/*
 * Supplies a title, a list of host keys with a default key, and two button labels.
 */
package com.syroza.mibemex.core;

import java.util.List;

public interface IHostChangeDialogData {
    public String getTitle();

    public List<String> getHostKeyList();

    public String getDefaultKey();



    public String getBtnText1();

    public String getBtnText2();
}
