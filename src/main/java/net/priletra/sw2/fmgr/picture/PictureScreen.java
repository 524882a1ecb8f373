/*
 * Displays one picture on a 220x176 screen in one of two modes chosen by the zoomed flag. In
 * single mode, swipes in b(int) step through the JPG and PNG files of the list given to load. In
 * zoomed mode, buttons wired in bindView zoom and pan through the ZoomController viewport. Every
 * redraw goes through updatePicture, which decodes the viewport's current region, sends it
 * (optionally behind a loading bar) and then refreshes the detail bar. The zoomed, detailShown and
 * moveEnabled flags pick the layout, bound buttons and menu labels, and persist through
 * PicturePreviewPreferences; load must run before any picture appears.
 */
package net.priletra.sw2.fmgr.picture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.sonyericsson.extras.liveware.extension.util.a.c;
import com.sonyericsson.extras.liveware.extension.util.a.i;

import java.io.File;
import java.util.List;

import net.priletra.extension.control.ControlUpdater;
import net.priletra.extension.control.UpdateCallback;
import net.priletra.filemgr.browse.model.FileItem;
import net.priletra.filemgr.item.FileInfo;
import net.priletra.image.scale.ZoomController;
import net.priletra.sw2.fmgr.FmgrExtension;
import net.priletra.sw2.fmgr.IntentKeys;
import net.priletra.sw2.fmgr.PicturePreviewPreferences;
import net.priletra.sw2.fmgr.R;
import net.priletra.sw2.fmgr.base.screen.LayoutScreen;
import net.priletra.sw2.fmgr.fileops.FileOpener;
import net.priletra.sw2.fmgr.menu.MenuBuilder;
import net.priletra.sw2.fmgr.menu.layout.LayoutBuilder;

public class PictureScreen extends LayoutScreen
{
    // CONSTANTS
    private static final int MOVE_INTERVAL = 55;
    /**
     * Number of zoom levels given to the viewport before each buildLevels call, both in load and
     * when b(int) switches pictures.
     */
    private static final int ZOOM_LEVEL_COUNT = 6;
    /**
     * Screen size in pixels: it sizes the ZoomController and is the threshold the move methods
     * compare the scaled picture against.
     */
    private static final int SCREEN_HEIGHT = 176;
    private static final int SCREEN_WIDTH = 220;
    private static final int VIBRATE_DURATION = 5;

    final void
    vibrateOnPress()
    {
        // Called before every control action and zoom toggle, so each press gets a short
        // vibration.
        getSender().vibrate(VIBRATE_DURATION, 0, 1);
    }

    /**
     * Redraws with the loading bar shown during decoding; used when a picture is first shown or
     * replaced, while zoom and pan redraws pass false.
     */
    private void
    reloadPicture()
    {
        updatePicture(true);
    }

    /**
     * Fills the two detail lines when detailShown is true and blanks them otherwise; any exception
     * is printed and dropped, so sends already made stay on screen.
     */
    private void
    updateDetailInfo()
    {
        try
        {
            if (detailShown)
            {
                File file = currentItem.getFile();
                String fileName = file.getName();
                // The navigator index is zero-based, so the third of five pictures reads (3/5); an
                // item missing from the filtered list has index -1 and reads (0/5).
                String fileIndex = "("
                + (navigator.getIndex() + 1) + "/" + navigator.getCount() + ")";
                // Dimensions come from the viewport, for example 640x480, not from the file info.
                String sizeInfo = "" + viewport.getImageWidth() + "x"
                + viewport.getImageHeight();
                FileInfo fileInfo = FileInfo.getInstance();
                
                // update must come before getDate, which reads from the same FileInfo object.
                fileInfo.update(file);
                
                String dateInfo = fileInfo.getDate();
                
                sendImage(
                R.id.iv_screen_pps_detail_info_bar,
                R.drawable.black_translucent70_dot);
                sendText(
                R.id.tv_screen_pps_detail_info1,
                getString(
                R.string.priletra_net_sw2_filemgr_pps_detail_info_1,
                fileIndex,
                fileName));
                sendText(
                R.id.tv_screen_pps_detail_info2,
                getString(
                R.string.priletra_net_sw2_filemgr_pps_detail_info_2,
                dateInfo,
                sizeInfo));
            }
            else
            {
                sendImage(
                R.id.iv_screen_pps_detail_info_bar,
                R.drawable.transparent_dot);
                sendText(R.id.tv_screen_pps_detail_info1, " ");
                sendText(R.id.tv_screen_pps_detail_info2, " ");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void
    refreshView()
    {
        initScreen();
    }

    /**
     * Flips between single and zoomed mode, then calls initScreen through refreshView; a detail
     * bar that is open is closed in either direction and its blank state is sent.
     */
    private void
    toggleZoomed()
    {
        setZoomed(!isZoomed());
        refreshView();
        if (isDetailShown())
        {
            setDetailShown(false);
            updateDetailInfo();
        }
    }

    /**
     * Pans only when the scaled picture is at least as wide as the 220-pixel screen; a narrower
     * picture stays where it is. Each step is 55 pixels.
     */
    final void
    moveLeft()
    {
        if (viewport.getScaledWidth() >= SCREEN_WIDTH)
        {
            viewport.pan(-MOVE_INTERVAL, 0);
            updatePicture(false);
        }
    }

    final void
    moveRight()
    {
        if (viewport.getScaledWidth() >= SCREEN_WIDTH)
        {
            viewport.pan(MOVE_INTERVAL, 0);
            updatePicture(false);
        }
    }

    final void
    moveUp()
    {
        if (viewport.getScaledHeight() >= SCREEN_HEIGHT)
        {
            // The vertical step is scaled by the screen's aspect: -55 * 176 / 220 = -44 pixels, so
            // both axes move a quarter of the screen per press, and only once the scaled height
            // reaches 176.
            viewport.pan(0, -MOVE_INTERVAL * SCREEN_HEIGHT / SCREEN_WIDTH);
            updatePicture(false);
        }
    }

    final void
    moveDown()
    {
        if (viewport.getScaledHeight() >= SCREEN_HEIGHT)
        {
            viewport.pan(0, MOVE_INTERVAL * SCREEN_HEIGHT / SCREEN_WIDTH);
            updatePicture(false);
        }
    }

    final void
    zoomIn()
    {
        // The level is read before zooming in, so the test below sees the level the press started
        // from; the picture is then redrawn without the loading bar.
        int level = viewport.getLevel();
        
        viewport.zoomIn();
        if (0 == level)
        {
            isMoveEnabled();
        }
        updatePicture(false);
    }

    final void
    zoomOut()
    {
        // Unlike zoomIn, the level tested below is the value that zoomOut returns.
        int level = viewport.zoomOut();
        
        // Recenters an axis the picture no longer fills: width must be strictly below 220 and
        // height at most 176, so a 220x176 result is centered vertically only.
        if (viewport.getScaledWidth() < SCREEN_WIDTH)
        {
            viewport.centerHorizontal();
        }
        if (viewport.getScaledHeight() <= SCREEN_HEIGHT)
        {
            viewport.centerVertical();
        }
        if (0 == level)
        {
            isMoveEnabled();
        }
        updatePicture(false);
    }

    /**
     * Every button shares controlListener, whose onUpdate switches on the view id to pick the
     * action.
     */
    private void
    addControlButton(i control, int id, int drawableResourceId,
int fingerHoverDrawableResourceId)
    {
        new ControlUpdater(control.c(id), getSender())
        .setRefreshImage(drawableResourceId)
        .setImage(fingerHoverDrawableResourceId)
        .setListener(controlListener);
    }

    /**
     * Does nothing until load has set currentItem. The path is written into the intent under
     * filePathKey before decoding. The decoded region is kept in bitmap and sent, and the detail
     * bar is refreshed because index and size may have changed.
     */
    void
    updatePicture(boolean animate)
    {
        if (currentItem != null)
        {
            String picturePath = currentItem.getPath();

            getIntent().putExtra(IntentKeys.filePathKey, picturePath);
            if (animate)
            {
                // The bar is set before decode and cleared after, so it is visible only while
                // decoding runs.
                setLoading(true);
            }
            bitmap = viewport.decode();
            sendImage(
            R.id.iv_screen_pps_picture_image,
            bitmap);
            if (animate)
            {
                setLoading(false);
            }
            if (detailShown)
            {
                updateDetailInfo();
            }
        }
    }

    /**
     * Sends only on a change, so repeated calls with the same value send nothing; loading tracks
     * what the screen currently shows.
     */
    private void setLoading(boolean enable)
    {
        if (loading != enable)
        {
            loading = enable;
            if (enable)
            {
                sendImage(
                    R.id.iv_screen_pps_loading_info_bar,
                    R.drawable.black_translucent_dot);
                sendText(
                    R.id.tv_screen_pps_loading_info,
                    getString(R.string.priletra_net_sw2_filemgr_pps_now_loading));
            }
            else
            {
                sendImage(
                    R.id.iv_screen_pps_loading_info_bar,
                    R.drawable.transparent_dot);
                sendText(
                    R.id.tv_screen_pps_loading_info,
                    " ");
            }
        }
    }

    // PUBLIC
    public boolean
    isDetailShown()
    {
        // Reports whether the detail bar is shown. The menu label and toggleZoomed depend on it.
        return detailShown;
    }

    /**
     * Selects the layout in getLayoutId, the buttons bound in bindView and what b(int) does with a
     * direction.
     */
    public boolean
    isZoomed()
    {
        return zoomed;
    }

    /**
     * Chooses between the scalable layouts with and without move buttons; it is set only by
     * setMoveEnabled, from saved preferences.
     */
    public boolean
    isMoveEnabled()
    {
        return moveEnabled;
    }

    // MAIN
    public
    PictureScreen(Context context, String hostAppPackageName, FmgrExtension extension,
Intent intent)
    {
        // The listener gets this screen so its button handlers can call the zoom and move methods;
        // the viewport is sized to the 220x176 screen.
        super(context, hostAppPackageName, extension, intent);
        controlListener = new PictureControlListener(this);
        viewport = new ZoomController(SCREEN_WIDTH, SCREEN_HEIGHT);
    }

    @Override
    public void
    a(c click)
    {
        super.a(click);
        try
        {
            // The super call runs first. A long click (1) vibrates and toggles zoomed mode.
            // Exceptions are printed, not rethrown.
            if (click.a() == 1)
            {
                vibrateOnPress();
                toggleZoomed();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Binds buttons only in zoomed mode; single mode binds none. The move buttons are bound only
     * with moveEnabled, matching the layout getLayoutId picks in that case.
     */
    @Override
    public void
    bindView(i control)
    {
        if (isZoomed())
        {
            addControlButton(
            control,
            R.id.iv_screen_pps_ctrl_scale_plus,
            R.drawable.ic_scale_plus_normal,
            R.drawable.ic_scale_plus_selected);
            addControlButton(
            control,
            R.id.iv_screen_pps_ctrl_scale_minus,
            R.drawable.ic_scale_minus_normal,
            R.drawable.ic_scale_minus_selected);
            // The fitter toggle starts on the actual-size icon; PictureControlListener swaps it
            // after each press.
            addControlButton(
            control,
            R.id.iv_screen_pps_ctrl_fitter_toggle,
            R.drawable.ic_scale_actual_size_normal,
            0);
            if (isMoveEnabled())
            {
                addControlButton(
                control,
                R.id.iv_screen_pps_ctrl_move_left,
                R.drawable.ic_move_left_normal,
                R.drawable.ic_move_left_selected);
                addControlButton(
                control,
                R.id.iv_screen_pps_ctrl_move_right,
                R.drawable.ic_move_right_normal,
                R.drawable.ic_move_right_selected);
                addControlButton(
                control,
                R.id.iv_screen_pps_ctrl_move_up,
                R.drawable.ic_move_up_normal,
                R.drawable.ic_move_up_selected);
                addControlButton(
                control,
                R.id.iv_screen_pps_ctrl_move_down,
                R.drawable.ic_move_down_normal,
                R.drawable.ic_move_down_selected);
            }
        }
    }

    /**
     * Must run before the picture is shown: it sets currentItem, hands the whole list to the
     * navigator (which keeps only JPG and PNG files) and loads the item into the viewport.
     */
    public void
    load(FileItem item, List<FileItem> fileList)
    {
        currentItem = item;
        navigator.setPictures(fileList);
        navigator.setCurrent(item);

        viewport.load(item.getFile().getAbsolutePath());
        // The level count is set before buildLevels, and level 0 is chosen last. b(int)
        // repeats the same order.
        viewport.setLevelCount(ZOOM_LEVEL_COUNT);
        viewport.buildLevels();
        viewport.setLevel(0);
    }

    public void
    setDetailShown(boolean visible)
    {
        this.detailShown = visible;
    }

    /**
     * Zoomed mode puts a transparent image in the picture view of the new layout; single mode adds
     * nothing before building.
     */
    @Override
    protected Bundle[]
    buildLayoutBundles(LayoutBuilder builder)
    {
        if (isZoomed())
        {
            builder.addImage(
            R.id.iv_screen_pps_picture_image,
            R.drawable.transparent_dot);
        }
        return builder.toBundles();
    }

    @Override
    protected Bundle[]
    buildMenuBundles(MenuBuilder builder)
    {
        // Ids 0 and 1 must match the branches in c(int). Item 1's label follows the current
        // detail state.
        builder.addTextItem(
        0,
        getString(R.string.priletra_net_sw2_filemgr_option_menu_common_open_in_phone));
        if (isDetailShown())
        {
            builder.addTextItem(
            1,
            getString(R.string.priletra_net_sw2_filemgr_option_menu_pps_hide_picture_detail));
        }
        else
        {
            builder.addTextItem(
            1,
            getString(R.string.priletra_net_sw2_filemgr_option_menu_pps_show_picture_detail));
        }
        return builder.toBundles();
    }

    /**
     * Handles a direction according to the mode; directions other than those listed do nothing,
     * and exceptions are printed rather than rethrown.
     */
    @Override
    public void
    b(int direction)
    {
        if (isZoomed())
        {
            try
            {
                // Zoomed: panning only above level 0. Direction 2 moves right, 3 left, 0 down
                // and 1 up.
                if (viewport.getLevel() > 0)
                {
                    if (2 == direction)
                    {
                        moveRight();
                    }
                    else if (3 == direction)
                    {
                        moveLeft();
                    }
                    else if (0 == direction)
                    {
                        moveDown();
                    }
                    else if (1 == direction)
                    {
                        moveUp();
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            try
            {
                // Single mode: direction 2 shows the next picture and 3 the previous. A failure
                // reading the current path is printed and the navigator still steps.
                if (2 == direction)
                {
                    String previousPath = "";

                    try
                    {
                        previousPath = currentItem.getPath();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    // next wraps from the last picture to the first; previous wraps the other way.
                    currentItem = navigator.next();

                    String currentPath = currentItem.getPath();

                    // The viewport is rebuilt only when the path changes: with a single picture,
                    // next returns the same item (index 0 + 1 wraps to 0), so nothing reloads.
                    if (!previousPath.equals(currentPath))
                    {
                        viewport.load(currentPath);
                        viewport.setLevelCount(ZOOM_LEVEL_COUNT);
                        viewport.buildLevels();
                        // Every new picture starts at level 0 and is redrawn with the loading bar.
                        viewport.setLevel(0);
                        reloadPicture();
                    }
                }
                else if (3 == direction)
                {
                    String previousPath = "";

                    try
                    {
                        previousPath = currentItem.getPath();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    
                    currentItem = navigator.previous();

                    String currentPath = currentItem.getPath();

                    if (!previousPath.equals(currentPath))
                    {
                        viewport.load(currentPath);
                        viewport.setLevelCount(ZOOM_LEVEL_COUNT);
                        viewport.buildLevels();
                        viewport.setLevel(0);
                        reloadPicture();
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public void
    setZoomed(boolean zoomed)
    {
        this.zoomed = zoomed;
    }

    @Override
    public void
    c(int id)
    {
        // Ids 0 and 1 are the menu items added in buildMenuBundles
        if (id == 0)
        {
            new FileOpener(getContext()).openFile(currentItem);
        }
        else if (1 == id)
        {
            // Flipping the detail bar also leaves zoomed mode, just as toggleZoomed closes the
            // detail bar; through these two calls, the bar and the zoomed controls are not shown
            // together.
            setDetailShown(!isDetailShown());
            updateDetailInfo();
            if (isZoomed())
            {
                setZoomed(false);
                refreshView();
            }
        }
        else if (2 == id)
        {
            // Id 2 is not among the menu items built here; it toggles the mode the same way a(c)
            // does.
            toggleZoomed();
        }
    }

    public void
    setMoveEnabled(boolean enable)
    {
        moveEnabled = enable;
    }

    /**
     * Picks one of three layouts: single when not zoomed, otherwise scalable with or without move
     * buttons according to moveEnabled.
     */
    @Override
    public int
    getLayoutId()
    {
        int layoutId;
        if (isZoomed())
        {
            if (isMoveEnabled())
            {
                viewport.getLevel();

                layoutId =
                R.layout.sw2_screens_player_picture_scalable_layout;
            }
            else
            {
                layoutId =
                R.layout.sw2_screens_player_picture_scalable_without_move_button_layout;
            }
        }
        else
        {
            layoutId =
            R.layout.sw2_screens_player_picture_single_layout;
        }
        return layoutId;
    }

    /**
     * Shows the first picture with the loading bar; nothing appears if load has not run.
     */
    @Override
    public void
    onScreenReady()
    {
        reloadPicture();
    }

    /**
     * Stores the three flags so onLoadState can restore them; onLoadState only sets fields and
     * does not redraw.
     */
    @Override
    public void
    onSaveState()
    {
        PicturePreviewPreferences.setShowImageDetails(isDetailShown());
        PicturePreviewPreferences.setShowScalingControls(isZoomed());
        PicturePreviewPreferences.setShowMoveButtonControls(isMoveEnabled());
    }

    @Override
    public void
    onLoadState()
    {
        setDetailShown(PicturePreviewPreferences.getShowImageDetails());
        setZoomed(PicturePreviewPreferences.getShowScalingControls());
        setMoveEnabled(PicturePreviewPreferences.getShowMoveButtonControls());
    }

    @Override
    public boolean
    isProcessing()
    {
        return false; 
    }

    @Override
    protected void
    onRefresh()
    {
        
    }

    @Override
    protected void
    onNothingChanged()
    {
        
    }

    // MEMBERS
    private final PictureNavigator navigator = new PictureNavigator();
    /**
     * Holds the last decoded frame sent by updatePicture.
     */
    @SuppressWarnings("unused")
    private Bitmap bitmap;
    private final UpdateCallback controlListener;
    /**
     * Package-visible so PictureControlListener can drive the fitter toggle directly.
     */
    ZoomController viewport;
    private boolean detailShown = false;
    private boolean zoomed = false;
    /**
     * Starts true, so the move buttons show until onLoadState restores a saved value.
     */
    private boolean moveEnabled = true;
    private FileItem currentItem;
    private boolean loading = false;
}
