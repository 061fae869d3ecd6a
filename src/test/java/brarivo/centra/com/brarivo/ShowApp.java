/*
 * Draws each activity's window into a PNG at the configured 360 by 640 dp xhdpi size. NATIVE
 * graphics mode gives the Canvas real pixels to draw. Each activity goes through its full
 * lifecycle, the main looper is idled so posted work finishes, and the decor view is drawn into an
 * ARGB bitmap.
 */
package brarivo.centra.com.brarivo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its launcher intent (or the screens named by -Dshow=a.B,c.D) and saves each
 * screen as target/screens/NAME.png. Not a test: run it with mvn test -Dtest=ShowApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShowApp {
    @Test
    public void launch() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Registers the bundled raw clip with the shadow media player, with a 1000 ms duration and
        // no preparation delay. The shadow player accepts a data source only after info for it has
        // been registered.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
                + R.raw.sassa_bolna), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        new File("target/screens").mkdirs();
        // With no show property, the launcher activity's class name is the only entry. Otherwise
        // the property is split on commas.
        for (String name : System.getProperty("show", launch.getComponent().getClassName()).split(",")) {
            // A short name gets the package prefixed, so "activities.TurbanTutor" becomes the full
            // class name under the app's package.
            String className = name.startsWith(app.getPackageName()) ? name : app.getPackageName() + "." + name;
            // asSubclass throws ClassCastException for a class that is not an Activity, which ends
            // the run.
            Class<? extends Activity> cls = Class.forName(className).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(cls, new Intent(app, cls)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View decor = a.getWindow().getDecorView();
            // The decor view's size comes from the layout done during setup. createBitmap throws
            // if either size is zero.
            Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bmp));
            // Files are named by simple class name, so two classes with the same simple name write
            // the same file, and the later one wins.
            try (FileOutputStream os = new FileOutputStream("target/screens/" + cls.getSimpleName() + ".png")) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
        }
    }
}
