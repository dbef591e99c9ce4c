// Stand-in for Google's push service (InstanceID): a token made once at random for this install and kept;
// it fails while the device has no network.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {
  private final SharedPreferences store;
  private final ConnectivityManager network;

  private InstanceID(Context context) {
    store = context.getSharedPreferences("instance_id", Context.MODE_PRIVATE);
    network = context.getSystemService(ConnectivityManager.class);
  }

  public static InstanceID getInstance(Context context) {
    return new InstanceID(context);
  }

  /**
   * Arguments are ignored here. The real token depends on the sender and scope given.
   */
  public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
    if (network.getActiveNetworkInfo() == null) {
      throw new IOException("No network");
    }
    String token = store.getString("token", null);
    if (token == null) {
      token = UUID.randomUUID().toString();
      store.edit().putString("token", token).commit();
    }
    return token;
  }
}
