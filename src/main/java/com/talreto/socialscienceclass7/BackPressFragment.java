/*
 * Contract whose implementer handles a back press and returns a boolean result.
 */
package com.talreto.socialscienceclass7;

public interface BackPressFragment {
  boolean handleBackPress();
}
