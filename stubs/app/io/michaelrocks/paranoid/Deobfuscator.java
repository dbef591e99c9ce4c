// Stand-in for the Deobfuscator that paranoid's Gradle plugin makes from the app's hidden strings,
// which are lost: it decodes nothing, each index answers a neutral value of ours (shared/string-table.md).
package io.michaelrocks.paranoid;

public class Deobfuscator {
  private static final String SERVER = "http://localhost:8089/";
  private static final String TAG = "Registration";
  private static final String[] STRINGS = new String[97];

  static {
    // Config: three sections of ten feeds, each a title and then its address.
    int feed = 0;
    for (int section = 0; section < 63; section += 21) {
      STRINGS[section] = "Section " + (section / 21 + 1);
      for (int index = section + 1; index < section + 21; index += 2) {
        STRINGS[index] = "Feed " + ++feed;
        STRINGS[index + 1] = SERVER + "feeds/" + feed + ".xml";
      }
    }
    String[] rest = {
      "Web page", SERVER + "feeds/page.html", "Section 4", "Favorites", "Settings", // 63-67
      "RegistrationService", "registration", "GCM", TAG, "app1", "/topics/news", // 68-73
      "yyyyMMddHHmmss", TAG, SERVER + "register?appid=", "&token=", "&time=", TAG, // 74-79
      "Reply: ", "result", "success", "registration_pending", TAG, "Registration refused", // 80-85
      TAG, "No JSON object", TAG, "No reply", "http.useragent", "StubClient", "", "", // 86-93
      "line.separator", TAG, "Request failed: " // 94-96
    };
    System.arraycopy(rest, 0, STRINGS, 63, rest.length);
  }

  public static String getString(int index) {
    return STRINGS[index];
  }
}
