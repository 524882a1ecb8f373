package net.priletra.extension.control;

/**
 * The layout number is captured when the task is posted, not when it runs.
 */
class ImageSendTask implements Runnable {
    final ControlUpdater owner;
    private final int layoutNumber;
    private final int id;

    ImageSendTask(ControlUpdater owner, int layoutNumber, int id) {
        this.owner = owner;
        this.layoutNumber = layoutNumber;
        this.id = id;
    }

    @Override
    public void run() {
        owner.sender.sendImage(layoutNumber, id);
    }
}
