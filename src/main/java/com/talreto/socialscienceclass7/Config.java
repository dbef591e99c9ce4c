/*
 * Builds the navigation drawer's contents as an ordered list of NavItem entries, next to a few
 * compile-time boolean switches. configuration() creates a fresh ArrayList on each call and
 * appends 37 entries in a fixed order. There are four SECTION headers, each followed by the
 * entries listed after it, and the list ends with two EXTRA entries opening FavFragment and
 * SettingsFragment. Every title and argument string is fetched by numeric index through the same
 * lookup call. The indices run in sequence from 0 to 67, so adding, removing or reordering entries
 * means keeping each index paired with the string it should show or pass.
 */
package com.talreto.socialscienceclass7;

import com.talreto.socialscienceclass7.drawer.NavItem;
import com.talreto.socialscienceclass7.fav.ui.FavFragment;
import com.talreto.socialscienceclass7.providers.rss.ui.RssFragment;
import com.talreto.socialscienceclass7.providers.web.WebviewFragment;

import io.michaelrocks.paranoid.Deobfuscator;
import io.michaelrocks.paranoid.Obfuscate;

import java.util.ArrayList;
import java.util.List;

@Obfuscate
public class Config {
  /**
   * These six flags are static final booleans with literal values, so javac copies their values
   * into any class that reads them. A change therefore takes effect only once those reading
   * classes are recompiled as well.
   */
  public static final boolean USE_NEW_DRAWER = true;
  public static final boolean USE_WP_FRIENDLY = true;
  public static final boolean ADMOB_YOUTUBE = false;
  // Play Videos in External Player
  public static final boolean PLAY_EXTERNAL = false;
  // Open Links in Inline External Browser
  public static final boolean OPEN_INLINE_EXTERNAL = false;
  // Open Links in Explicit External Browser
  public static final boolean OPEN_EXPLICIT_EXTERNAL = false;

    /**
     * Returns a new mutable list on each call, so a caller may add or remove entries without
     * affecting later calls. The drawer order is exactly the order of the add calls below. Item
     * entries use the five-argument NavItem constructor (title, icon resource, type, fragment
     * class, argument array). Section headers use the two-argument one, with only a title and
     * NavItem.SECTION.
     */
    public static List<NavItem> configuration() {
        List<NavItem> mNavItems = new ArrayList<>();

// First section header at index 0. The ten RssFragment items that follow sit after it in the list
// until the next SECTION entry, with title indices 1, 3, ... 19 and argument indices 2, 4, ... 20.
mNavItems.add(new NavItem(Deobfuscator.getString(0), NavItem.SECTION));
  // Each item pairs a title index with the next index as its single argument, here title 1 and
  // argument 2. Every item in this section shares the ic_details icon and the NavItem.ITEM type.
  mNavItems.add(new NavItem(Deobfuscator.getString(1), R.drawable.ic_details,
    NavItem.ITEM, RssFragment.class, new String[] {Deobfuscator.getString(2)}));
    mNavItems.add(new NavItem(Deobfuscator.getString(3), R.drawable.ic_details,
      NavItem.ITEM, RssFragment.class, new String[] {Deobfuscator.getString(4)}));
      mNavItems.add(new NavItem(Deobfuscator.getString(5), R.drawable.ic_details,
        NavItem.ITEM, RssFragment.class, new String[] {Deobfuscator.getString(6)}));
        mNavItems.add(new NavItem(Deobfuscator.getString(7), R.drawable.ic_details,
          NavItem.ITEM, RssFragment.class, new String[] {Deobfuscator.getString(8)}));
          mNavItems.add(new NavItem(Deobfuscator.getString(9), R.drawable.ic_details,
            NavItem.ITEM, RssFragment.class, new String[] {Deobfuscator.getString(10)}));
            mNavItems.add(new NavItem(Deobfuscator.getString(11), R.drawable.ic_details,
              NavItem.ITEM, RssFragment.class, new String[] {Deobfuscator.getString(12)}));
              mNavItems.add(new NavItem(Deobfuscator.getString(13), R.drawable.ic_details,
                NavItem.ITEM, RssFragment.class, new String[] {Deobfuscator.getString(14)}));
                mNavItems.add(new NavItem(Deobfuscator.getString(15), R.drawable.ic_details,
                  NavItem.ITEM, RssFragment.class, new String[] {Deobfuscator.getString(16)}));
                  mNavItems.add(new NavItem(Deobfuscator.getString(17), R.drawable.ic_details,
                    NavItem.ITEM, RssFragment.class, new String[] {Deobfuscator.getString(18)}));
                    mNavItems.add(new NavItem(Deobfuscator.getString(19), R.drawable.ic_details,
                      NavItem.ITEM, RssFragment.class, new String[] {Deobfuscator.getString(20)}));
                      // Second section header at index 21, which shifts the parity. Its ten items
                      // take even title indices 22 to 40 and odd argument indices 23 to 41.
                      mNavItems.add(new NavItem(Deobfuscator.getString(21), NavItem.SECTION));
                        mNavItems.add(new NavItem(Deobfuscator.getString(22), R.drawable.ic_details,
                          NavItem.ITEM, RssFragment.class, new String[] {Deobfuscator.getString(23)}));
                          mNavItems.add(new NavItem(Deobfuscator.getString(24), R.drawable.ic_details,
                            NavItem.ITEM, RssFragment.class, new String[] {Deobfuscator.getString(25)}));
                            mNavItems.add(new NavItem(Deobfuscator.getString(26), R.drawable.ic_details,
                              NavItem.ITEM, RssFragment.class, new String[] {Deobfuscator.getString(27)}));
                              mNavItems.add(new NavItem(Deobfuscator.getString(28), R.drawable.ic_details,
                                NavItem.ITEM, RssFragment.class, new String[] {Deobfuscator.getString(29)}));
                                mNavItems.add(new NavItem(Deobfuscator.getString(30), R.drawable.ic_details,
                                  NavItem.ITEM, RssFragment.class, new String[] {Deobfuscator.getString(31)}));
                                  mNavItems.add(new NavItem(Deobfuscator.getString(32), R.drawable.ic_details,
                                    NavItem.ITEM, RssFragment.class, new String[] {Deobfuscator.getString(33)}));
                                    mNavItems.add(new NavItem(Deobfuscator.getString(34), R.drawable.ic_details,
                                      NavItem.ITEM, RssFragment.class, new String[] {Deobfuscator.getString(35)}));
                                      mNavItems.add(new NavItem(Deobfuscator.getString(36), R.drawable.ic_details,
                                        NavItem.ITEM, RssFragment.class, new String[] {Deobfuscator.getString(37)}));
                                        mNavItems.add(new NavItem(Deobfuscator.getString(38), R.drawable.ic_details,
                                          NavItem.ITEM, RssFragment.class, new String[] {Deobfuscator.getString(39)}));
                                          mNavItems.add(new NavItem(Deobfuscator.getString(40), R.drawable.ic_details,
                                            NavItem.ITEM, RssFragment.class, new String[] {Deobfuscator.getString(41)}));
                                            // Third section header at index 42. Its eleven items
                                            // run titles 43, 45, ... 63, each with the argument
                                            // index one above it, ending at 64.
                                            mNavItems.add(new NavItem(Deobfuscator.getString(42), NavItem.SECTION));
                                              mNavItems.add(new NavItem(Deobfuscator.getString(43), R.drawable.ic_details,
                                                NavItem.ITEM, RssFragment.class, new String[] {Deobfuscator.getString(44)}));
                                                mNavItems.add(new NavItem(Deobfuscator.getString(45), R.drawable.ic_details,
                                                  NavItem.ITEM, RssFragment.class, new String[] {Deobfuscator.getString(46)}));
                                                  mNavItems.add(new NavItem(Deobfuscator.getString(47), R.drawable.ic_details,
                                                    NavItem.ITEM, RssFragment.class, new String[] {Deobfuscator.getString(48)}));
                                                    mNavItems.add(new NavItem(Deobfuscator.getString(49), R.drawable.ic_details,
                                                      NavItem.ITEM, RssFragment.class, new String[] {Deobfuscator.getString(50)}));
                                                      mNavItems.add(new NavItem(Deobfuscator.getString(51), R.drawable.ic_details,
                                                        NavItem.ITEM, RssFragment.class, new String[] {Deobfuscator.getString(52)}));
                                                        mNavItems.add(new NavItem(Deobfuscator.getString(53), R.drawable.ic_details,
                                                          NavItem.ITEM, RssFragment.class, new String[] {Deobfuscator.getString(54)}));
                                                          mNavItems.add(new NavItem(Deobfuscator.getString(55), R.drawable.ic_details,
                                                            NavItem.ITEM, RssFragment.class, new String[] {Deobfuscator.getString(56)}));
                                                            mNavItems.add(new NavItem(Deobfuscator.getString(57), R.drawable.ic_details,
                                                              NavItem.ITEM, RssFragment.class, new String[] {Deobfuscator.getString(58)}));
                                                              mNavItems.add(new NavItem(Deobfuscator.getString(59), R.drawable.ic_details,
                                                                NavItem.ITEM, RssFragment.class, new String[] {Deobfuscator.getString(60)}));
                                                                mNavItems.add(new NavItem(Deobfuscator.getString(61), R.drawable.ic_details,
                                                                  NavItem.ITEM, RssFragment.class, new String[] {Deobfuscator.getString(62)}));
                                                                  // Only item whose fragment class is WebviewFragment
                                                                  // rather than RssFragment. It keeps the same
                                                                  // one-element argument array shape, using index 64,
                                                                  // and the same ITEM type and icon as the entries
                                                                  // before it.
                                                                  mNavItems.add(new NavItem(Deobfuscator.getString(63), R.drawable.ic_details,
                                                                    NavItem.ITEM, WebviewFragment.class, new String[] {Deobfuscator.getString(64)}));
                                                                    // Fourth section header at index 65. Only the two
                                                                    // EXTRA entries follow it.
                                                                    mNavItems.add(new NavItem(Deobfuscator.getString(65), NavItem.SECTION));
                                                                      // EXTRA entries pass null instead of an argument
                                                                      // array and use their own icons. Code reading item
                                                                      // arguments therefore gets null for these two
                                                                      // entries and must handle it. Titles come from
                                                                      // indices 66 and 67.
                                                                      mNavItems.add(new NavItem(Deobfuscator.getString(66), R.drawable.ic_action_favorite,
                                                                        NavItem.EXTRA, FavFragment.class, null));
                                                                        mNavItems.add(new NavItem(Deobfuscator.getString(67), R.drawable.ic_action_settings,
                                                                          NavItem.EXTRA, SettingsFragment.class, null));
                                                                          // The list holds 37 entries: 4 sections, 31 ITEM
                                                                          // entries and 2 EXTRA entries. Recounting these
                                                                          // after an edit is a quick check that every index is
                                                                          // still used once.
                                                                          return mNavItems;
    }
}
