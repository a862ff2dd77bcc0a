/*
 * OK-button handler of the name dialog. It reads the entered name, falls back to a fresh timestamp
 * when the name is blank, and then zips the chooser's selected files into the chosen folder via
 * MediaUtils.zipFiles.
 */
package lannelia.videoaudioplyhd.base;

import android.content.DialogInterface;
import android.text.TextUtils;

import lannelia.videoaudioplyhd.files.MediaUtils;
import lannelia.videoaudioplyhd.views.MyEditText;

import java.text.SimpleDateFormat;
import java.util.Date;

class NameDialogOkListener implements DialogInterface.OnClickListener
{

    final NameDialogDirChooser dirChooser;

    final MyEditText input;
    final String folder;

    NameDialogOkListener(NameDialogDirChooser nameDialogDirChooser, MyEditText input, String folder)
    {
        dirChooser = nameDialogDirChooser;
        this.input = input;
        this.folder = folder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        String name = input.getText().toString();
        // TextUtils.isEmpty is true only for null or zero-length text, so a name made only of
        // spaces is kept as entered.
        if (TextUtils.isEmpty(name))
            name = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
        // Reads the fragment and files through the chooser, so the fragment must still be attached
        // when OK is pressed.
        MediaUtils.zipFiles(dirChooser.fragment.getActivity(), folder, dirChooser.files, name);
    }
}
