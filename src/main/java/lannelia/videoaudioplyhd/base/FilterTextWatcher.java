/*
 * Forwards each edit of a page's filter field to the list fragment currently shown in
 * R.id.conteiner. Only onTextChanged does work, and it passes the whole text every time.
 */
package lannelia.videoaudioplyhd.base;

import android.app.Activity;
import android.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;

import lannelia.videoaudioplyhd.R;
import lannelia.videoaudioplyhd.folders.ContentListFragment;

class FilterTextWatcher implements TextWatcher {
    final BaseMenuFragment page;

    FilterTextWatcher(BaseMenuFragment page) {
        this.page = page;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * Looks the fragment up on each keystroke, so it follows page swaps; a null or other fragment
     * type fails both checks and the text is ignored.
     */
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Activity activity = this.page.getActivity();
        Fragment fragment = activity.getFragmentManager().findFragmentById(R.id.conteiner);
        String text = charSequence.toString();
        if (fragment instanceof CursorListFragment) {
            ((CursorListFragment) fragment).applyFilter(text);
        } else if (fragment instanceof ContentListFragment) {
            ((ContentListFragment) fragment).filterItems(text);
        }
    }
}
