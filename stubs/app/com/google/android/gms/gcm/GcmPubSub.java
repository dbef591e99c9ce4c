// Stand-in for Google's push service (GcmPubSub): it records the topic that a token subscribes to.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;

public class GcmPubSub {
  private final SharedPreferences topics;

  private GcmPubSub(Context context) {
    topics = context.getSharedPreferences("gcm_topics", Context.MODE_PRIVATE);
  }

  public static GcmPubSub getInstance(Context context) {
    return new GcmPubSub(context);
  }

  public void subscribe(String registrationToken, String topic, Bundle extras) throws IOException {
    // Only stores the topic locally. The real subscribe contacts Google's server and can throw
    // IOException.
    topics.edit().putString(registrationToken, topic).commit();
  }
}
