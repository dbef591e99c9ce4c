package com.talreto.socialscienceclass7;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/** The Notifications switch: MainActivity starts RegistrationService only while it is on. */
public class SettingsFragment extends PreferenceFragment {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The switch's key must equal MainActivity.NOTIFICATIONS, which MainActivity reads at launch.
    addPreferencesFromResource(R.xml.settings);
  }
}
