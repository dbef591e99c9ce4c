/*
 * Exposes the package-qualified C2D_MESSAGE permission name as a constant.
 */
package com.talreto.socialscienceclass7;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.talreto.socialscienceclass7.permission.C2D_MESSAGE";
  }
}
