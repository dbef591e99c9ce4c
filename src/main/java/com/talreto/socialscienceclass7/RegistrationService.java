/*
 * Runs as an IntentService, so onHandleIntent executes on a worker thread, one intent at a time.
 * It fetches an instance-ID token for the app's sender id and reports it, with a local timestamp,
 * to a remote server by HTTP GET. It then subscribes that token to a topic through GcmPubSub. The
 * server's JSON reply decides whether a boolean in private SharedPreferences is set to false. The
 * settings field must be assigned before remoteData runs, because remoteData writes through it.
 */
package com.talreto.socialscienceclass7;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.util.Log;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;

import io.michaelrocks.paranoid.Deobfuscator;
import io.michaelrocks.paranoid.Obfuscate;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

@Obfuscate
@SuppressLint("NewApi")
public class RegistrationService extends IntentService {
  /**
   * Holds the last response body, or null when the GET failed.
   */
  private String jsonStr = null;
  SharedPreferences settings;

  public RegistrationService() {
    super(Deobfuscator.getString(68));
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    // Assigned first because remoteData, called below, edits this preferences object.
    settings = getSharedPreferences(Deobfuscator.getString(69), MODE_PRIVATE);
    InstanceID myID = InstanceID.getInstance(this);
    // If getToken throws, the service stops here and runs again at the next launch.
    String registrationToken;
    try {
      registrationToken = myID.getToken(getString(R.string.gcm_defaultSenderId), Deobfuscator.getString(70), null);
    } catch (IOException e) {
      e.printStackTrace();
      return;
    }
    Log.e(Deobfuscator.getString(71), registrationToken);
    String datetime = getTime();
    // Reporting to the server happens before the topic subscription. A subscription failure below
    // is only printed and does not undo the stored flag.
    remoteData(Deobfuscator.getString(72), registrationToken, datetime);
    GcmPubSub subscription = GcmPubSub.getInstance(this);
    try {
      subscription.subscribe(registrationToken, Deobfuscator.getString(73), null);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Formats the current local time with a pattern looked up by index, logs it and returns it.
   */
  private String getTime() {
    Calendar c = Calendar.getInstance();
    SimpleDateFormat dateformat = new SimpleDateFormat(Deobfuscator.getString(74));
    String datetime = dateformat.format(c.getTime());
    Log.e(Deobfuscator.getString(75), datetime);

    return datetime;
  }

  /**
   * The three values are joined into the URL exactly as given, between fixed fragments looked up
   * by index. The flag is cleared only when the reply's field matches. A missing key makes
   * getString throw JSONException, which is caught below, leaving the preference unchanged.
   */
  private void remoteData(String appid, String insid, String time) {
    try {
      String url = Deobfuscator.getString(76) + appid + Deobfuscator.getString(77) + insid + Deobfuscator.getString(78) + time;
      jsonStr = executeHttpGet(url);
      // If the fetch failed, string concatenation logs the text "null".
      Log.e(Deobfuscator.getString(79), Deobfuscator.getString(80) + jsonStr);
      if (jsonStr != null) {
        JSONObject jsonObj = new JSONObject(jsonStr);
        if (jsonObj != null) {
          String msg = jsonObj.getString(Deobfuscator.getString(81));
          // Any other trimmed value only logs, and the stored preference stays as it was.
          if (msg.trim().equals(Deobfuscator.getString(82))) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(Deobfuscator.getString(83), false);
            // commit() writes synchronously, which is acceptable on this worker thread.
            editor.commit();
          } else {
            Log.e(Deobfuscator.getString(84), Deobfuscator.getString(85));
          }
        } else {
          Log.e(Deobfuscator.getString(86), Deobfuscator.getString(87));
        }
      } else {
        Log.e(Deobfuscator.getString(88), Deobfuscator.getString(89));
      }

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns the response body with the separator appended after every line, including the last
   * one. Any exception yields null. The connection manager is shut down in finally on both paths.
   */
  private String executeHttpGet(String url) {
    String page = null;
    // Replaces the calling thread's StrictMode policy with one permitting everything, so network
    // access on this thread is not flagged.
    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
    StrictMode.setThreadPolicy(policy);
    HttpClient client = new DefaultHttpClient();
    try {
      client.getParams().setParameter(Deobfuscator.getString(90), Deobfuscator.getString(91));
      HttpGet request = new HttpGet();
      request.setURI(new URI(url));
      HttpResponse response = client.execute(request);
      BufferedReader in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
      StringBuffer sb = new StringBuffer(Deobfuscator.getString(92));
      String line = Deobfuscator.getString(93);
      String NL = System.getProperty(Deobfuscator.getString(94));
      while ((line = in.readLine()) != null) {
        sb.append(line + NL);
      }
      in.close();
      page = sb.toString();
    } catch (Exception e) {
      Log.e(Deobfuscator.getString(95), Deobfuscator.getString(96) + e);
    } finally {
      client.getConnectionManager().shutdown();
    }
    return page;
  }

}
