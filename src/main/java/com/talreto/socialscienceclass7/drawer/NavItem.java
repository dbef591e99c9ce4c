/*
 * Holds one drawer row's label, icon, row type, and the fragment class and string data that
 * MainActivity.show() receives on a tap.
 */
package com.talreto.socialscienceclass7.drawer;

import android.app.Fragment;

/** A drawer row: a SECTION header, or an ITEM or EXTRA entry that opens a fragment. */
public class NavItem {
  public static final int SECTION = 0;
  public static final int ITEM = 1;
  public static final int EXTRA = 2;

  private final String text;
  private final int drawable;
  private final int type;
  private final Class<? extends Fragment> fragment;
  /**
   * Becomes the fragment's FRAGMENT_DATA argument; null means no arguments at all.
   */
  private final String[] data;

  /**
   * Header form: no icon (0), no fragment and no data, so it is meant for SECTION rows.
   */
  public NavItem(String text, int type) {
    this(text, 0, type, null, null);
  }

  public NavItem(String text, int drawable, int type, Class<? extends Fragment> fragment, String[] data) {
    this.text = text;
    this.drawable = drawable;
    this.type = type;
    this.fragment = fragment;
    this.data = data;
  }

  public String getText() {
    return text;
  }

  public int getDrawable() {
    return drawable;
  }

  public int getType() {
    return type;
  }

  public Class<? extends Fragment> getFragment() {
    return fragment;
  }

  public String[] getData() {
    return data;
  }
}
