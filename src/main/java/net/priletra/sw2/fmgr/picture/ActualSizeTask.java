/*
 * Posted by PictureControlListener after the fitter toggle zooms to minimum; when run, it sets
 * that button's image to the actual-size icon.
 */
package net.priletra.sw2.fmgr.picture;

import net.priletra.sw2.fmgr.R;

class ActualSizeTask implements Runnable
{
    // PUBLIC
    @Override
    public void
    run()
    {
        owner.screen.sendImage(
        R.id.iv_screen_pps_ctrl_fitter_toggle,
        R.drawable.ic_scale_actual_size_normal);
    }

    // MAIN
    ActualSizeTask(PictureControlListener owner)
    {
        this.owner = owner;
    }

    // MEMBERS
    final PictureControlListener owner;
}
