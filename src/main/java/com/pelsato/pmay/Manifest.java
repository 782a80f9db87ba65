/*
 * Holds the app-specific permission name as a nested string constant.
 */
package com.pelsato.pmay;

public final class Manifest {
  public static final class permission {
    public static final String
        C2D_MESSAGE = "com.pelsato.pmay.permission.C2D_MESSAGE";
  }
}
