package com.ralsadex.tsmart.confignet.chosewifi;

/**
 * Empty abstract class with no members or behaviour to inherit.
 */
public abstract class ChoseWifiBase {
}
