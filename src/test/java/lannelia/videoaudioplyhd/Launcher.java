package lannelia.videoaudioplyhd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import lannelia.videoaudioplyhd.host.MediaIndexer;
import lannelia.videoaudioplyhd.host.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The steps a user takes to reach a job: media on the card, the launcher, its buttons. */
public final class Launcher {
    private Launcher() {
    }

    /** Writes a file under the external storage, as a user copies media onto the card. */
    public static File file(String path, byte[] content) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    /** Registers the media-store stand-in and indexes the whole external storage into it. */
    public static void indexMedia() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        MediaIndexer.scan(RuntimeEnvironment.getApplication(), Environment.getExternalStorageDirectory());
    }

    /** Starts the launcher activity the manifest names. */
    public static StartActivity start() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    /** Taps a start-screen button (R.id.btnAudio, btnVideo, btnFolder) and opens the screen it starts. */
    public static <T extends Activity> T tap(StartActivity start, int buttonId, Class<T> screen) {
        start.findViewById(buttonId).performClick();
        return follow(start, screen);
    }

    /** Creates the activity that {@code from} started last, with the intent it was given. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getName() + " to be started, got " + intent);
        }
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Runs what is posted to the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
