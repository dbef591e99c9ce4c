/*
 * Loads an RSS feed on a background thread and lists its items as title over date. A long press
 * stores the item through FavDbAdapter, and a tap opens its link in WebviewFragment on the back
 * stack. The static adapter() and open() are shared with FavFragment, so both screens use the same
 * map keys: title, link and pubDate.
 */
package com.talreto.socialscienceclass7.providers.rss.ui;

import android.app.Activity;
import android.app.ListFragment;
import android.os.Bundle;
import android.util.Xml;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.talreto.socialscienceclass7.MainActivity;
import com.talreto.socialscienceclass7.R;
import com.talreto.socialscienceclass7.fav.FavDbAdapter;
import com.talreto.socialscienceclass7.providers.web.WebviewFragment;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Lists the items (title, link and pubDate) of the RSS 2.0 feed at its one argument. */
public class RssFragment extends ListFragment {
  private static final List<String> FIELDS = Arrays.asList("title", "link", "pubDate");

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Set before the early return so the listener is attached each time the view is rebuilt, such
    // as on return from a web page.
    getListView().setOnItemLongClickListener((list, row, position, id) -> {
      Map<String, String> item = (Map<String, String>) list.getItemAtPosition(position);
      boolean saved = new FavDbAdapter(getActivity()).add(item.get("title"), item.get("link"));
      Toast.makeText(getActivity(), saved ? R.string.favorite_saved : R.string.favorite_exists, Toast.LENGTH_SHORT).show();
      return true;
    });
    // ListFragment keeps its adapter when only the view is rebuilt, so coming back from the back
    // stack does not fetch the feed again.
    if (getListAdapter() != null) {
      return;
    }
    // Hides the list until setListAdapter shows it again.
    setListShown(false);
    String url = getArguments().getStringArray(MainActivity.FRAGMENT_DATA)[0];
    // Taken on the main thread because getActivity() may be null once the fragment is detached.
    Activity activity = getActivity();
    // Android forbids network access on the main thread.
    new Thread(() -> {
      List<Map<String, String>> items = null;
      try {
        items = load(url);
      } catch (Exception e) {
        e.printStackTrace();
      }
      // The lambda below needs an effectively final copy of items.
      List<Map<String, String>> loaded = items;
      activity.runOnUiThread(() -> {
        // The user may have left this screen before the load ends, and getString or setListAdapter
        // on a detached fragment would fail.
        if (isAdded()) {
          // A failure shows an empty list whose empty text gives the feed error.
          if (loaded == null) {
            setEmptyText(getString(R.string.feed_error));
          }
          setListAdapter(adapter(activity, loaded == null ? new ArrayList<>() : loaded));
        }
      });
    }).start();
  }

  @Override
  public void onListItemClick(ListView list, View row, int position, long id) {
    open(getActivity(), (Map<String, String>) list.getItemAtPosition(position));
  }

  /** Opens the item's link in WebviewFragment, on the back stack. */
  public static void open(Activity activity, Map<String, String> item) {
    ((MainActivity) activity).show(WebviewFragment.class, new String[] {item.get("link")}, item.get("title"), true);
  }

  /** Rows of items: the title, and the date under it. */
  public static ListAdapter adapter(Activity activity, List<Map<String, String>> items) {
    // SimpleAdapter puts title in text1 and pubDate in text2, and a missing key shows as blank
    // text.
    return new SimpleAdapter(activity, items, android.R.layout.simple_list_item_2,
        new String[] {"title", "pubDate"}, new int[] {android.R.id.text1, android.R.id.text2});
  }

  static List<Map<String, String>> load(String url) throws Exception {
    try (InputStream in = new URL(url).openStream()) {
      XmlPullParser parser = Xml.newPullParser();
      // A null encoding lets the parser take the encoding from the XML declaration.
      parser.setInput(in, null);
      parser.nextTag();
      // The root element must be rss; any other root, or a failed download, throws, so the caller
      // shows the feed error.
      if (!parser.getName().equals("rss")) {
        throw new XmlPullParserException("Not RSS");
      }
      List<Map<String, String>> items = new ArrayList<>();
      Map<String, String> item = null;
      // Each item tag starts a new map, and later title, link or pubDate tags fill the newest one;
      // channel fields before the first item are skipped because item is still null. For example,
      // channel title C followed by item title A with link L gives one map: title A, link L.
      for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
        if (event == XmlPullParser.START_TAG && parser.getName().equals("item")) {
          items.add(item = new HashMap<>());
        } else if (event == XmlPullParser.START_TAG && item != null && FIELDS.contains(parser.getName())) {
          item.put(parser.getName(), parser.nextText());
        }
      }
      return items;
    }
  }
}
