/*
 * Hosts the app's one screen: a drawer list built from Config.configuration() above a container in
 * which show() swaps one fragment at a time. Drawer taps replace the fragment without a back-stack
 * entry, while fragments call show(..., true) so that their screens stack. onBackPressed first
 * lets a BackPressFragment use the press, then pops that stack, then finishes. Each launch starts
 * RegistrationService only while two stored flags are both true.
 */
package com.talreto.socialscienceclass7;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talreto.socialscienceclass7.drawer.NavItem;

import io.michaelrocks.paranoid.Deobfuscator;

import java.util.Arrays;
import java.util.List;

public class MainActivity extends Activity {
  /**
   * Argument key under which show() stores a fragment's data and from which the fragments read it
   * back.
   */
  public static final String FRAGMENT_DATA = "transaction_data";
  /**
   * Key of the Notifications switch in the default shared preferences.
   */
  public static final String NOTIFICATIONS = "notifications";

  private ListView drawer;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    getActionBar().setDisplayHomeAsUpEnabled(true);
    List<NavItem> items = Config.configuration();
    drawer = findViewById(R.id.drawer);
    drawer.setAdapter(new ArrayAdapter<NavItem>(this, android.R.layout.simple_list_item_1, items) {
      @Override
      public boolean isEnabled(int position) {
        // SECTION rows are headers: disabled rows take no clicks, and getView draws them bold.
        return items.get(position).getType() != NavItem.SECTION;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        // Replaces the toString text that ArrayAdapter would set; a drawable of 0 sets no icon.
        row.setText(items.get(position).getText());
        row.setTypeface(null, isEnabled(position) ? Typeface.NORMAL : Typeface.BOLD);
        row.setCompoundDrawablesWithIntrinsicBounds(items.get(position).getDrawable(), 0, 0, 0);
        return row;
      }
    });
    // The view argument is unused, so performItemClick(null, ...) works.
    drawer.setOnItemClickListener((parent, view, position, id) -> {
      NavItem item = items.get(position);
      show(item.getFragment(), item.getData(), item.getText(), false);
      drawer.setVisibility(View.GONE);
    });
    // After a recreation the fragment manager restores the shown fragment, so only a fresh start
    // opens a default screen.
    if (savedInstanceState == null) {
      int first = 0;
      // Skips SECTION and EXTRA rows to the first ITEM; a list that starts SECTION, ITEM opens row
      // 1.
      while (items.get(first).getType() != NavItem.ITEM) {
        first++;
      }
      drawer.performItemClick(null, first, first);
    }
    if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(NOTIFICATIONS, true)
        && getSharedPreferences(Deobfuscator.getString(69), MODE_PRIVATE).getBoolean(Deobfuscator.getString(83), true)) {
      startService(new Intent(this, RegistrationService.class));
    }
  }

  /** Shows a new fragment of the type, with the data (if any) in its arguments. */
  public void show(Class<? extends Fragment> type, String[] data, String title, boolean addToBackStack) {
    // With no data the fragment gets null arguments; AppTest checks this for the Favorites entry.
    Bundle arguments = null;
    if (data != null) {
      arguments = new Bundle();
      arguments.putStringArray(FRAGMENT_DATA, data);
    }
    Fragment fragment = Fragment.instantiate(this, type.getName(), arguments);
    // Asks with request code 0 only for permissions not yet granted, then commits the fragment
    // without waiting for the answer.
    if (fragment instanceof PermissionsFragment) {
      String[] missing = Arrays.stream(((PermissionsFragment) fragment).requiredPermissions())
          .filter(permission -> checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
          .toArray(String[]::new);
      if (missing.length > 0) {
        requestPermissions(missing, 0);
      }
    }
    FragmentTransaction transaction = getFragmentManager().beginTransaction().replace(R.id.container, fragment);
    // Only stacked transactions are undone by back, so back from a drawer screen leaves the
    // activity.
    if (addToBackStack) {
      transaction.addToBackStack(null);
    }
    transaction.commit();
    setTitle(title);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() != android.R.id.home) {
      return super.onOptionsItemSelected(item);
    }
    // The home button toggles the drawer; isShown is true only while the drawer and all its
    // ancestors are visible.
    drawer.setVisibility(drawer.isShown() ? View.GONE : View.VISIBLE);
    return true;
  }

  @Override
  public void onBackPressed() {
    Fragment shown = getFragmentManager().findFragmentById(R.id.container);
    // popBackStackImmediate returns false on an empty stack, and only then does the activity
    // finish.
    if (!(shown instanceof BackPressFragment && ((BackPressFragment) shown).handleBackPress())
        && !getFragmentManager().popBackStackImmediate()) {
      super.onBackPressed();
    }
  }
}
