/*
 * Posted by PictureControlListener after the fitter toggle zooms to maximum; when run, it sets
 * that button's image to the fit-to-window icon.
 */
package net.priletra.sw2.fmgr.picture;

import net.priletra.sw2.fmgr.R;

class FitToWindowTask
implements Runnable
{
    // PUBLIC
    @Override
    public void
    run()
    {
        owner.screen.sendImage(
        R.id.iv_screen_pps_ctrl_fitter_toggle,
        R.drawable.ic_scale_fit_to_window_normal);
    }

    // MAIN
    FitToWindowTask(PictureControlListener owner)
    {
        this.owner = owner;
    }

    // MEMBERS
    final PictureControlListener owner;
}
