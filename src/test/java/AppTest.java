/*
 * Drives MainActivity under Robolectric against StubServer on localhost:8089, which is started
 * fresh before each test and stopped after it. The helpers tap drawer or list rows and then run
 * the main looper until a ListFragment's background feed load has set its adapter. The tests check
 * drawer contents, feed loading and its error text, back-press order, favourites, and when
 * RegistrationService is started and how it ends.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.SwitchPreference;
import android.webkit.WebView;
import android.widget.*;

import com.sun.net.httpserver.HttpServer;
import com.talreto.socialscienceclass7.*;
import com.talreto.socialscienceclass7.drawer.NavItem;

import io.michaelrocks.paranoid.Deobfuscator;

import java.util.*;
import java.util.concurrent.locks.LockSupport;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  /**
   * Feed items link to this page plus a number; row 0 of the first feed links to PAGE + 1.
   */
  private static final String PAGE = "http://localhost:8089/feeds/page.html?item=";
  /**
   * Drawer rows of the web entry and the Favorites entry.
   */
  private static final int WEB = 33;
  private static final int FAVORITES = 35;
  private HttpServer server;
  private MainActivity activity;

  @Before
  public void startServer() throws Exception {
    server = StubServer.start();
  }

  @After
  public void stopServer() {
    server.stop(0);
  }

  /** Runs the main looper until the fragment shown has loaded, and returns it. */
  static Fragment awaitLoaded(Activity activity) {
    for (int tries = 0; ; tries++) {
      shadowOf(Looper.getMainLooper()).idle();
      Fragment shown = activity.getFragmentManager().findFragmentById(R.id.container);
      if (!(shown instanceof ListFragment) || ((ListFragment) shown).getListAdapter() != null || tries == 200) {
        return shown;
      }
      LockSupport.parkNanos(25_000_000);
    }
  }

  private Fragment launch() {
    // setup() takes the activity through create, start, resume and visible, so onCreate's default
    // screen is open.
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    return awaitLoaded(activity);
  }

  private Fragment tap(int row) {
    return tap(activity.findViewById(R.id.drawer), row);
  }

  private Fragment tap(ListView list, int row) {
    // The id passed equals the row; MainActivity's listener ignores the null view.
    list.performItemClick(null, row, row);
    return awaitLoaded(activity);
  }

  private static Object title(ListFragment list, int row) {
    return ((Map<?, ?>) list.getListAdapter().getItem(row)).get("title");
  }

  private static boolean startedService() {
    // getNextStartedService removes the intent it returns, so each call checks only for a start
    // made since the last call.
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null;
  }

  @Test
  public void drawerFollowsConfigAndOpensTheTappedEntry() {
    Fragment first = launch();
    ListView drawer = activity.findViewById(R.id.drawer);
    List<NavItem> expected = Config.configuration();
    assertEquals(expected.size(), drawer.getCount());
    for (int row = 0; row < expected.size(); row++) {
      assertEquals(expected.get(row).getText(), ((NavItem) drawer.getItemAtPosition(row)).getText());
      assertEquals(expected.get(row).getType() != NavItem.SECTION, drawer.getAdapter().isEnabled(row));
    }
    // The default screen is the first ITEM, which this checks to be row 1.
    assertArrayEquals(expected.get(1).getData(), first.getArguments().getStringArray(MainActivity.FRAGMENT_DATA));

    activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
    assertTrue(drawer.isShown());
    Fragment web = tap(WEB);
    assertArrayEquals(expected.get(WEB).getData(), web.getArguments().getStringArray(MainActivity.FRAGMENT_DATA));
    assertEquals(expected.get(WEB).getText(), activity.getTitle());
    assertFalse(drawer.isShown());
    // The Favorites entry has no data, so it gets no arguments.
    assertNull(tap(FAVORITES).getArguments());
  }

  @Test
  public void feedItemsOpenAndBackReturnsOrTheFeedSaysItCouldNotLoad() {
    ListFragment feed = (ListFragment) launch();
    // The first feed served has three items.
    assertEquals(3, feed.getListAdapter().getCount());
    assertEquals("Second item", title(feed, 1));

    WebView page = (WebView) tap(feed.getListView(), 0).getView();
    assertEquals(PAGE + 1, shadowOf(page).getLastLoadedUrl());
    // Robolectric's WebView has no engine to record its history.
    shadowOf(page).pushEntryToHistory(page.getUrl());
    page.loadUrl(PAGE + 2);
    shadowOf(page).pushEntryToHistory(page.getUrl());
    activity.onBackPressed();
    assertEquals(PAGE + 1, page.getUrl());
    activity.onBackPressed();
    assertSame(feed, awaitLoaded(activity));

    // Row 3's feed fails to load from StubServer, so its empty view shows the feed error.
    TextView empty = (TextView) ((ListFragment) tap(3)).getListView().getEmptyView();
    assertTrue(empty.isShown());
    assertEquals(activity.getString(R.string.feed_error), empty.getText().toString());
  }

  @Test
  public void longPressSavesFavoritesOnceAndListsThemOldestFirst() {
    launch();
    ListFragment favorites = (ListFragment) tap(FAVORITES);
    assertEquals(activity.getString(R.string.no_favorites), ((TextView) favorites.getListView().getEmptyView()).getText());

    ListView feed = ((ListFragment) tap(1)).getListView();
    // Long-pressing rows 1, 0 and 1 saves the second item, then the first, and then finds the
    // second already there. The latest toast is favorite_exists, and the list has two rows, Second
    // item first.
    for (int row : new int[] {1, 0, 1}) {
      feed.getOnItemLongClickListener().onItemLongClick(feed, null, row, row);
    }
    assertEquals(activity.getString(R.string.favorite_exists), ShadowToast.getTextOfLatestToast());
    favorites = (ListFragment) tap(FAVORITES);
    assertEquals(2, favorites.getListAdapter().getCount());
    assertEquals("Second item", title(favorites, 0));
    // Favourites row 1 is the first feed item, whose link is PAGE + 1.
    assertEquals(PAGE + 1, shadowOf((WebView) tap(favorites.getListView(), 1).getView()).getLastLoadedUrl());
  }

  @Test
  public void launchRegistersOnlyWhileNotificationsAreOn() {
    launch();
    assertTrue(startedService());
    // Row 36 opens SettingsFragment. Changing the switch changes the stored NOTIFICATIONS value
    // that later launches read.
    SwitchPreference notifications = (SwitchPreference) ((SettingsFragment) tap(36)).findPreference(MainActivity.NOTIFICATIONS);
    assertTrue(notifications.isChecked());
    notifications.setChecked(false);
    launch();
    assertFalse(startedService());
    notifications.setChecked(true);
    launch();
    assertTrue(startedService());
  }

  private boolean registrationPending() {
    // Launches, runs the RegistrationService start just recorded, and returns the private flag,
    // which defaults to true.
    launch();
    Robolectric.buildIntentService(RegistrationService.class,
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().handleIntent();
    return activity.getSharedPreferences(Deobfuscator.getString(69), Activity.MODE_PRIVATE).getBoolean(Deobfuscator.getString(83), true);
  }

  @Test
  public void registrationEndsPendingOnlyWhenTheServerConfirmsIt() throws Exception {
    // With the server stopped the flag stays true; once the server answers, the flag turns false
    // and the next launch starts no service.
    server.stop(0);
    assertTrue(registrationPending());
    server = StubServer.start();
    assertFalse(registrationPending());
    launch();
    assertFalse(startedService());
  }

  @Test
  public void registrationWithoutTokenStopsBeforeSendingOrSubscribing() {
    // With no active network, registration stops with the flag still true and no topic recorded in
    // gcm_topics.
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    assertTrue(registrationPending());
    assertTrue(activity.getSharedPreferences("gcm_topics", Activity.MODE_PRIVATE).getAll().isEmpty());
  }
}
