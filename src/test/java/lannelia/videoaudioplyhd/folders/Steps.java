package lannelia.videoaudioplyhd.folders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import java.io.ByteArrayOutputStream;

import lannelia.videoaudioplyhd.Launcher;
import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.base.MainActivity;

/** Steps on the folders and images pages: files on the card, the pages, the folder picker, pictures. */
public final class Steps {
    /** Files of 64 bytes on the card, indexed; then Start, then Folders. */
    public static MainActivity folders(String... paths) throws Exception {
        // Each file gets 64 bytes. The content is not a real media stream.
        for (String path : paths) Launcher.file(path, new byte[64]);
        Launcher.indexMedia();
        return Launcher.tap(Launcher.start(), R.id.btnFolder, MainActivity.class);
    }

    /** Start, then the side menu's item (R.id.menuFolders, menuImager...). */
    public static MainActivity menu(int item) {
        // Writes no files and indexes nothing, so the caller does both first.
        MainActivity main = Launcher.tap(Launcher.start(), R.id.btnFolder, MainActivity.class);
        Launcher.open(main, item);
        return main;
    }

    public static AbsListView rows(Activity activity) throws Exception {
        return Launcher.rows(activity, -1);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static void ok(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles so the work posted by the click is done before the next step.
        Launcher.idle();
    }

    /** The picker's "New folder" button, the name, OK. */
    public static void newFolder(AlertDialog picker, String name) {
        ((ViewGroup) shadowOf(picker).getCustomTitleView()).getChildAt(1).performClick();
        ((EditText) shadowOf(Launcher.dialog()).getView()).setText(name);
        // Launcher.dialog() is read after the button click, so it gives the name dialog rather
        // than the picker.
        ok(Launcher.dialog());
    }

    /** Another app that takes files for the action (ACTION_VIEW, ACTION_SEND). */
    public static void installApp(String action) throws Exception {
        ComponentName app = new ComponentName("other.app", "other.app." + action);
        IntentFilter filter = new IntentFilter(action);
        filter.addDataType("*/*");
        if (action.endsWith("VIEW")) filter.addDataScheme("file");
        Launcher.installApp(app, filter);
    }

    /** A small picture file of one colour. */
    public static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality, so every pixel decodes to the given colour.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Waits until the view shows a picture, and returns its colour. */
    public static int shown(ImageView view) throws Exception {
        // Pictures arrive after the view is shown, hence the wait. Pixel 0,0 is enough because the
        // test pictures have a single colour.
        Launcher.await(() -> view.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }
}
