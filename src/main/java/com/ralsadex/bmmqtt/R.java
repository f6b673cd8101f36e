package com.ralsadex.bmmqtt;

public final class R {
  private R() {
  }
}
