package lannelia.videoaudioplyhd.files;

import android.content.res.Resources;
import android.widget.Toast;

import lannelia.videoaudioplyhd.R;

class UnzipResultToast implements Runnable {
    final UnzipTask mT;

    UnzipResultToast(UnzipTask unzipTask) {
        this.mT = unzipTask;
    }

    @Override
    public void run() {
        Toast toast;
        Resources resources = mT.context.getResources();
        if (mT.success) {
            String message = resources.getString(R.string.unzip_completed) + ":\n"
                    + mT.targetDir + "\n"
                    + mT.context.getString(R.string.msg_start_scanning_folder) + mT.targetDir;

            toast = Toast.makeText(mT.context, message, Toast.LENGTH_LONG);
        } else {
            toast = Toast.makeText(mT.context, R.string.cannot_unzip_files, Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
