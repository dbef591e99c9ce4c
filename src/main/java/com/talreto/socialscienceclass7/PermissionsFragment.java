/*
 * Contract through which an implementer returns the permission names it requires.
 */
package com.talreto.socialscienceclass7;

public interface PermissionsFragment {
  String[] requiredPermissions();
}
