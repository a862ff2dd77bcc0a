package lannelia.videoaudioplyhd.folders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import lannelia.videoaudioplyhd.Launcher;
import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.base.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Steps on the folders and images pages: waiting for their background work, reading and tapping rows. */
public final class Steps {
    /** Idles the main looper until the condition holds (loaders and file workers run on real threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++, Thread.sleep(10)) {
            Launcher.idle();
            if (condition.call()) return;
        }
        throw new AssertionError("timed out");
    }

    /** Files of 64 bytes on the card, indexed; then Start, then Folders. */
    public static MainActivity folders(String... paths) throws Exception {
        for (String path : paths) Launcher.file(path, new byte[64]);
        Launcher.indexMedia();
        return Launcher.tap(Launcher.start(), R.id.btnFolder, MainActivity.class);
    }

    /** Start, then the side menu's item (R.id.menuFolders, menuImager...). */
    public static MainActivity menu(int item) {
        MainActivity main = Launcher.tap(Launcher.start(), R.id.btnFolder, MainActivity.class);
        main.findViewById(R.id.menuButton).performClick();
        main.findViewById(item).performClick();
        Launcher.idle();
        return main;
    }

    /** Waits until the page's list shows {@code count} rows (any when negative), then returns it. */
    public static AbsListView rows(Activity activity, int count) throws Exception {
        AbsListView[] list = new AbsListView[1];
        await(() -> {
            Fragment content = activity.getFragmentManager().findFragmentById(R.id.conteiner);
            View page = content == null ? null : content.getView();
            list[0] = page == null ? null : (AbsListView) page.findViewById(R.id.grid);
            int n = list[0] == null || list[0].getAdapter() == null ? -1 : list[0].getAdapter().getCount();
            return count < 0 ? n > 0 : n == count;
        });
        return list[0];
    }

    public static AbsListView rows(Activity activity) throws Exception {
        return rows(activity, -1);
    }

    public static View row(AbsListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static List<String> titles(AbsListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) titles.add(text(row(list, i), R.id.title));
        return titles;
    }

    public static void tap(AbsListView list, String title) {
        int position = titles(list).indexOf(title);
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
        Launcher.idle();
    }

    public static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static void ok(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launcher.idle();
    }

    /** The picker's "New folder" button, the name, OK. */
    public static void newFolder(AlertDialog picker, String name) {
        ((ViewGroup) shadowOf(picker).getCustomTitleView()).getChildAt(1).performClick();
        ((EditText) shadowOf(dialog()).getView()).setText(name);
        ok(dialog());
    }

    /** Another app that takes files for the action (ACTION_VIEW, ACTION_SEND). */
    public static void installApp(String action) throws Exception {
        ComponentName app = new ComponentName("other.app", "other.app." + action);
        IntentFilter filter = new IntentFilter(action);
        filter.addDataType("*/*");
        if (action.endsWith("VIEW")) filter.addDataScheme("file");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    /** A small picture file of one colour. */
    public static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Waits until the view shows a picture, and returns its colour. */
    public static int shown(ImageView view) throws Exception {
        await(() -> view.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }
}
