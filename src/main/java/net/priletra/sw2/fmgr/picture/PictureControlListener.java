/*
 * Receives the view id of each pressed picture-screen button and calls the matching PictureScreen
 * zoom or move method; ids without a case are ignored. The fitter toggle drives the screen's
 * viewport directly and schedules a delayed task that swaps the toggle's icon.
 */
package net.priletra.sw2.fmgr.picture;

import net.priletra.extension.control.UpdateCallback;
import net.priletra.sw2.fmgr.R;

/**
 * Maps control ids to screen actions. Every case vibrates before acting.
 */
class PictureControlListener
implements UpdateCallback
{
    // PUBLIC
    @Override
    public void
    onUpdate(int id)
    {
        switch (id)
        {
        case R.id.iv_screen_pps_ctrl_scale_plus:
            screen.vibrateOnPress();
            screen.zoomIn();
            break;

        case R.id.iv_screen_pps_ctrl_scale_minus:
            screen.vibrateOnPress();
            screen.zoomOut();
            break;

        case R.id.iv_screen_pps_ctrl_fitter_toggle:
            screen.vibrateOnPress();

            // Read before toggleFitMode, so the branch follows the level the press started from.
            int level = screen.viewport.getLevel();

            screen.viewport.toggleFitMode();
            // At level 0, which load and picture changes set, a press zooms to the maximum and the
            // icon becomes fit-to-window; any other level zooms to the minimum and the icon
            // becomes actual-size.
            if (level == 0)
            {
                screen.viewport.zoomToMax();
                screen.viewport.center();
                screen.isMoveEnabled();
                screen.updatePicture(false);
                // The icon is sent 100 ms later on the screen's handler, after this redraw has
                // returned.
                screen.getHandler().postDelayed(new FitToWindowTask(this), 100);
            }
            else
            {
                screen.viewport.zoomToMin();
                screen.viewport.center();
                screen.isMoveEnabled();
                screen.updatePicture(false);
                screen.getHandler().postDelayed(new ActualSizeTask(this), 100);
            }
            break;

        case R.id.iv_screen_pps_ctrl_move_left:
            screen.vibrateOnPress();
            screen.moveLeft();
            break;

        case R.id.iv_screen_pps_ctrl_move_right:
            screen.vibrateOnPress();
            screen.moveRight();
            break;

        case R.id.iv_screen_pps_ctrl_move_up:
            screen.vibrateOnPress();
            screen.moveUp();
            break;

        case R.id.iv_screen_pps_ctrl_move_down:
            screen.vibrateOnPress();
            screen.moveDown();
            break;
        }
    }

    // MAIN
    PictureControlListener(PictureScreen screen)
    {
        this.screen = screen;
    }

    // MEMBERS
    final PictureScreen screen;
}
