/*
 * Second step of zipping the selected files. Once a folder is chosen in FolderPicker, it shows a
 * dialog asking for a name, prefilled with the current time. The OK button's NameDialogOkListener
 * gets the input field and folder, and reads the fragment and file list back through this object
 * to perform the zip. Cancel only dismisses the dialog.
 */
package lannelia.videoaudioplyhd.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.files.FolderPicker;
import lannelia.videoaudioplyhd.views.MyEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

class NameDialogDirChooser implements FolderPicker.FolderSelectListener
{

    final BaseMenuFragment fragment;
    final Activity activity;
    final ArrayList files;

    NameDialogDirChooser(BaseMenuFragment baseMenuFragment, Activity act, ArrayList selectedFiles)
    {
        fragment = baseMenuFragment;
        activity = act;
        files = selectedFiles;
    }

    @Override
    public void onFolderSelected(String folder)
    {
        Log.i("onChosenDir()", "" + folder);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with a null parent because the dialog's setView attaches the view afterwards.
        View view = inflater.inflate(R.layout.dialog_name, null);
        MyEditText input = (MyEditText) view.findViewById(R.id.name);
        // The default name is the current time as year-month-day-hour-minute-second separated by
        // hyphens, formatted in the device's default locale and time zone.
        input.setText(new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date()));

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.title_name);
        builder.setPositiveButton(R.string.ok, new NameDialogOkListener(this, input, folder));
        builder.setNegativeButton(R.string.cancel, new NameDialogCancelListener(this));
        AlertDialog dialog = builder.create();
        // setView is called on the built dialog before show(), which places the inflated layout in
        // its body.
        dialog.setView(view);
        dialog.show();
    }
}
