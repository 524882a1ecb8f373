package net.priletra.extension.control;

import android.os.Handler;

import com.sonyericsson.extras.liveware.extension.util.a.e;

import net.priletra.extension.send.ExtensionSender;

/**
 * Sends images and text to the control through one handler, and after each update schedules a
 * delayed refresh image.
 */
public class ControlUpdater {
	
	private final Handler handler;
	ExtensionSender sender;

    private e control;

    private int refreshResourceId = 0;
    private int imageResourceId = 0;

    private UpdateCallback listener;
    private boolean enabled = true;
	long updateCount = 0;
	
    public ControlUpdater(e control, ExtensionSender sender) {
        this.control = control;
		handler = sender.getHandler();
		this.sender = sender;
    }
    
    final void update() {
        
        final int layoutNumber = control.c();            
        
        if (enabled) {
            // When an image is set, it is sent at once, and the refresh image follows 500 ms
            // later unless sendImage runs again in between.
            if (imageResourceId != 0) {
                sendImage(imageResourceId); // initial update
                // Built after sendImage so that its counter snapshot already includes the initial
                // image; only later sends cancel the refresh.
                StaleUpdateTask refreshTask = new StaleUpdateTask(this, sender, layoutNumber, refreshResourceId);
                handler.postDelayed(refreshTask, 500);
            }

            if (listener != null) {
                listener.onUpdate(layoutNumber);
            }
        }
    }

    public ControlUpdater setRefreshImage(int refreshResourceId) {
        this.refreshResourceId = refreshResourceId;
        return this;
    }

    public ControlUpdater sendText(int layoutNumber, String value) {
		// layoutNumber goes out as the layout reference, and the send runs later on the handler's
		// thread.
		handler.post(new TextSendTask(this, layoutNumber, value));
        return this;
    }

    /**
     * Stores the callback; while control is set, each call also registers a new UpdateListener on
     * it.
     */
    public ControlUpdater setListener(UpdateCallback listener) {
        this.listener = listener;
        // let the control call update() through this listener
        if (control!=null)
            control.a(new UpdateListener(this));
        return this;
    }

    public ControlUpdater setImage(int imageResourceId) {
        this.imageResourceId = imageResourceId;
        return this;
    }

    public void sendImage(int resourceId) {
        // Incremented on the calling thread before posting, so a pending refresh task sees the
        // change and skips.
        updateCount++;
        int layoutNumber = control.c();            

		handler.post(new ImageSendTask(this, layoutNumber, resourceId));
    }

}
