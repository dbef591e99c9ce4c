/*
 * Shows the stored favourites with RssFragment's row layout and opens a tapped one through
 * RssFragment.open, so the page is stacked and back returns here.
 */
package com.talreto.socialscienceclass7.fav.ui;

import android.app.ListFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talreto.socialscienceclass7.R;
import com.talreto.socialscienceclass7.fav.FavDbAdapter;
import com.talreto.socialscienceclass7.providers.rss.ui.RssFragment;

import java.util.Map;

/** Lists the saved feed items, oldest first; tapping one opens its link. */
public class FavFragment extends ListFragment {
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setEmptyText(getString(R.string.no_favorites));
    // Reads the database on the main thread each time the view is made; saved rows carry no
    // pubDate, so their second line stays blank.
    setListAdapter(RssFragment.adapter(getActivity(), new FavDbAdapter(getActivity()).list()));
  }

  @Override
  public void onListItemClick(ListView list, View row, int position, long id) {
    RssFragment.open(getActivity(), (Map<String, String>) list.getItemAtPosition(position));
  }
}
