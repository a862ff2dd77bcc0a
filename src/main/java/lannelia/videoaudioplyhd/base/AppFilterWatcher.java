/*
 * Narrows the app chooser list while the user types. Every text change hands the whole current
 * text to the adapter's Filter, which filters off the main thread and then republishes the list.
 * The before and after callbacks stay empty.
 */
package lannelia.videoaudioplyhd.base;

import android.text.Editable;
import android.text.TextWatcher;

class AppFilterWatcher implements TextWatcher {
    final ChooseAppActivity.AppChooserFragment fragment;
    final ChooseAppActivity.AppListAdapter adapter;

    AppFilterWatcher(ChooseAppActivity.AppChooserFragment fragment, ChooseAppActivity.AppListAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        adapter.getFilter().filter(charSequence);
    }
}
