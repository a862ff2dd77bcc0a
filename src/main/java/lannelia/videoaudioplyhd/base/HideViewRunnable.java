package lannelia.videoaudioplyhd.base;

class HideViewRunnable implements Runnable {
    final boolean visible;
    final LoadAndHideRunnable owner;

    HideViewRunnable(LoadAndHideRunnable loadAndHideRunnable, boolean z) {
        this.owner = loadAndHideRunnable;
        this.visible = z;
    }

    public void run() {
        if (this.visible && this.owner.loader.dialogListener.checkTask.fragment.bookmarkButton != null) {
            this.owner.loader.dialogListener.checkTask.fragment.bookmarkButton.setVisibility(8);
        }
    }
}
