/*
 * Runnable that ControlUpdater.sendImage posts to the sender's handler; when run, it passes the
 * captured layout number and resource id to ExtensionSender.sendImage.
 */
package net.priletra.extension.control;

class ImageSendTask implements Runnable {
    final ControlUpdater owner;
    private final int layoutNumber;
    private final int resourceId;

    ImageSendTask(ControlUpdater owner, int layoutNumber, int resourceId) {
        this.owner = owner;
        this.layoutNumber = layoutNumber;
        this.resourceId = resourceId;
    }

    @Override
    public void run() {
        owner.sender.sendImage(layoutNumber, resourceId);
    }
}
