package net.priletra.extension.control;

import net.priletra.extension.send.ExtensionSender;

/**
 * Delayed refresh that sends the refresh image only if updateCount still equals the value captured at
 * construction.
 */
class StaleUpdateTask implements Runnable {
    final ControlUpdater owner;
    private int layoutNumber;
    private int refreshResourceId;
    private ExtensionSender sender;
    private long updateCounterSnapshot;

    StaleUpdateTask(ControlUpdater owner, ExtensionSender sender, int layoutNumber, int refreshResourceId) {
        this.owner = owner;
        this.layoutNumber = layoutNumber;
        this.refreshResourceId = refreshResourceId;
        this.sender = sender;
        // Must be read here; reading it in run() would always match and never skip.
        updateCounterSnapshot = owner.updateCount;
    }

    @Override
    public void run() {
        // only refresh if no other image was sent in the meantime
        if (owner.updateCount == updateCounterSnapshot)
            sender.sendImage(layoutNumber, refreshResourceId);
    }
}
