/*
 * Stores favourites in a SQLite table of title and link, in which the link column is UNIQUE. add()
 * inserts a row and ignores a duplicate link, and list() returns the rows in insertion order as
 * maps keyed title and link, the keys RssFragment's adapter and open() use.
 */
package com.talreto.socialscienceclass7.fav;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The saved feed items, kept on the device; a link is saved once. */
public class FavDbAdapter extends SQLiteOpenHelper {
  public FavDbAdapter(Context context) {
    // Database file favorites.db, schema version 1; onCreate runs only when the file does not yet
    // exist.
    super(context, "favorites.db", null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, link TEXT UNIQUE)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  /** Returns false when the link was saved already. */
  public boolean add(String title, String link) {
    ContentValues values = new ContentValues();
    values.put("title", title);
    values.put("link", link);
    // A repeated link breaks the UNIQUE rule; CONFLICT_IGNORE makes the insert return -1 instead
    // of throwing. Adding A, then B, then A again gives true, true, false.
    return getWritableDatabase().insertWithOnConflict("favorites", null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1;
  }

  /** The saved items, oldest first. */
  public List<Map<String, String>> list() {
    List<Map<String, String>> items = new ArrayList<>();
    // Sorting by the autoincrement _id gives oldest first; try-with-resources closes the cursor.
    try (Cursor cursor = getReadableDatabase().query("favorites", new String[] {"title", "link"}, null, null, null, null, "_id")) {
      while (cursor.moveToNext()) {
        Map<String, String> item = new HashMap<>();
        // Column indexes follow the projection order: 0 is title, 1 is link.
        item.put("title", cursor.getString(0));
        item.put("link", cursor.getString(1));
        items.add(item);
      }
    }
    return items;
  }
}
