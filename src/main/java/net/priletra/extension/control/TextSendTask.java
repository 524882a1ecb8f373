package net.priletra.extension.control;

/**
 * Runs on the handler; layoutNumber is the view id given to sendText.
 */
class TextSendTask implements Runnable {
    final ControlUpdater owner;
    private final int layoutNumber;
    private final String value;

    TextSendTask(ControlUpdater owner, int layoutNumber, String value) {
        this.owner = owner;
        this.layoutNumber = layoutNumber;
        this.value = value;
    }

    @Override
    public void run() {
        owner.sender.sendText(layoutNumber, value);
    }
}
