/*
 * Shows a dialog for browsing and choosing a directory under external storage. showFolder makes
 * the starting path canonical, lists its subfolders and builds the dialog. Item clicks, the back
 * key and the new-folder prompt then change currentPath and call refresh, which refills the same
 * list the adapter wraps. OK passes currentPath to the FolderSelectListener. The helper listeners
 * read and write currentPath, rootPath, context and folderListener directly, which is why those
 * fields are package-private.
 */
package lannelia.videoaudioplyhd.files;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import lannelia.videoaudioplyhd.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class FolderPicker
{
  private TextView titleView;
  Context context;
  /**
   * Lower limit for back navigation, where BackKeyListener stops climbing.
   */
  String rootPath = "";
  /**
   * Folder now on screen; helpers append "/name" to it or replace it with its parent.
   */
  String currentPath = "";
  private boolean newFolderEnabled = true;
  /**
   * The same list object is handed to the adapter, so refresh changes it in place rather than
   * replacing it.
   */
  private List<String> folders = null;
  FolderSelectListener folderListener = null;
  private ArrayAdapter<String> adapter = null;
  
  public FolderPicker(Context context, FolderSelectListener listener)
  {
    this.context = context;
    this.rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    this.folderListener = listener;
    try
    {
      // If getCanonicalPath throws, rootPath keeps the absolute form.
      this.rootPath = new File(this.rootPath).getCanonicalPath();
      return;
    }
    catch (IOException e) {}
  }
  
  private AlertDialog.Builder buildDialog(String title, List<String> items, DialogInterface.OnClickListener itemListener)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
    LinearLayout titleLayout = new LinearLayout(this.context);
    titleLayout.setOrientation(LinearLayout.VERTICAL);
    // Kept in a field so refresh can show the new path as the title.
    this.titleView = new TextView(this.context);
    this.titleView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    this.titleView.setTextAppearance(this.context, android.R.style.TextAppearance_Large);
    this.titleView.setGravity(Gravity.CENTER);
    this.titleView.setText(title);
    Button newFolderButton = new Button(this.context);
    newFolderButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    newFolderButton.setText(R.string.dialog_new_folder);
    newFolderButton.setTextColor(this.context.getResources().getColor(android.R.color.white));
    newFolderButton.setBackgroundColor(Color.BLUE);
    newFolderButton.setOnClickListener(new NewFolderButtonListener(this));
    if (!this.newFolderEnabled) {
      newFolderButton.setVisibility(View.GONE);
    }
    titleLayout.addView(this.titleView);
    titleLayout.addView(newFolderButton);
    builder.setCustomTitle(titleLayout);
    this.adapter = createAdapter(items);
    // -1 means no row is selected at first; an item click navigates instead of closing the dialog.
    builder.setSingleChoiceItems(this.adapter, -1, itemListener);
    // Not cancelable, so the dialog closes through OK or Cancel, and the back key is left to
    // BackKeyListener.
    builder.setCancelable(false);
    return builder;
  }
  
  private ArrayAdapter<String> createAdapter(List<String> items)
  {
    return new FolderListAdapter(this, this.context, android.R.layout.select_dialog_item, android.R.id.text1, items);
  }
  
  final void refresh()
  {
    // Needs showFolder to have run first, since folders, titleView and adapter are null until
    // then.
    this.folders.clear();
    this.folders.addAll(FolderUtils.listSubfolders(this.currentPath));
    this.titleView.setText(this.currentPath);
    this.adapter.notifyDataSetChanged();
  }
  
  public void openRoot()
  {
    showFolder(this.rootPath);
  }
  
  public void showFolder(String path)
  {
    File folder = new File(path);
    String target = path;
    // A missing path or a regular file falls back to the root, so showFolder on a removed folder
    // opens the root.
    if ((!folder.exists()) || (!folder.isDirectory())) {
      target = this.rootPath;
    }
    String canonicalPath;
    try
    {
      canonicalPath = new File(target).getCanonicalPath();
    }
    catch (IOException e)
    {
      // When the path can't be made canonical, no dialog is shown and currentPath stays as it was.
      return;
    }
    this.currentPath = canonicalPath;
    this.folders = FolderUtils.listSubfolders(this.currentPath);
    AlertDialog.Builder builder = buildDialog(this.currentPath, this.folders, new FolderItemClickListener(this));
    // Cancel has no listener, so it only closes the dialog without telling folderListener.
    builder.setPositiveButton(R.string.ok, new ConfirmClickListener(this)).setNegativeButton(R.string.cancel, null);
    AlertDialog dialog = builder.create();
    dialog.setOnKeyListener(new BackKeyListener(this));
    dialog.show();
  }

  /**
   * Receives currentPath at the moment OK is pressed.
   */
  public interface FolderSelectListener
  {
    void onFolderSelected(String path);
  }
}
