/*
 * Sets the sort button selector background to the transparent_dot drawable, then runs the optional
 * next runnable, so the follow-up always comes after the reset.
 */
package net.priletra.sw2.fmgr.filelist;

import net.priletra.sw2.fmgr.R;

class SortButtonResetRunnable implements Runnable
{
    final FileListScreen screen;
    private final Runnable callback;

    SortButtonResetRunnable(FileListScreen owner, Runnable next) {
        screen = owner;
        callback = next;
    }

    @Override
    public void run() {
        screen.b(R.id.sort_button_selector_background,
                R.drawable.transparent_dot);

        if (callback != null) {
            callback.run();
        }

    }
}
