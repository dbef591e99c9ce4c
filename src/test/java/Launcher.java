/*
 * Starts StubServer and MainActivity under Robolectric with native graphics, and prints every
 * drawer row, marking headers with ==. It can tap the row given by the system property row, then
 * prints the title and fragment class of the screen once it has loaded. Last, it draws the window
 * into target/screenshot.png.
 */
import android.app.Activity;
import android.graphics.*;
import android.view.View;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;
import com.talreto.socialscienceclass7.*;
import com.talreto.socialscienceclass7.drawer.NavItem;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

/** The start (README): the Android host's part, with the stub server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
  @Test
  public void launch() throws Exception {
    HttpServer server = StubServer.start();
    Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ListView drawer = activity.findViewById(R.id.drawer);
    for (int row = 0; row < drawer.getCount(); row++) {
      NavItem item = (NavItem) drawer.getItemAtPosition(row);
      System.out.println(row + (item.getType() == NavItem.SECTION ? " == " : "    ") + item.getText());
    }
    // Integer.getInteger reads a JVM system property, such as -Drow=5, not an environment
    // variable.
    if (Integer.getInteger("row") != null) {
      drawer.performItemClick(null, Integer.getInteger("row"), 0);
    }
    System.out.println("Screen: " + activity.getTitle() + " in " + AppTest.awaitLoaded(activity).getClass().getSimpleName());
    // Drawing needs no server, because awaitLoaded has already waited for the feed.
    server.stop(0);
    View screen = activity.getWindow().getDecorView();
    // The bitmap takes the size of the decor view, which the setup pass has already laid out.
    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
      // PNG is lossless, so Android ignores the quality value of 100 for it.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
