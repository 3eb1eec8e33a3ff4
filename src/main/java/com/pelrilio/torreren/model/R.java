package com.pelrilio.torreren.model;

public final class R {

  private R() {
    // To prevent this class from being instantiated
  }

  public static final class string {
    private string() {
      // To prevent this nested class from being instantiated
    }

    public static final int dummy = 2131689637;
  }
}
