/*
 * Sends one spinner frame per run, looked up by drawable name, and reposts itself 100 ms later
 * until cancel is called. frame starts at 1, so the names go spinner001 to spinner008, then
 * spinner000 when frame is 9, and repeat.
 */
package net.priletra.sw2.fmgr.dialog;

class SpinnerTask implements Runnable {
  final ProgressSpinner owner;
  private int frame = 1;
  private boolean cancelled = false;

  SpinnerTask(ProgressSpinner spinner) {
    this.owner = spinner;
    frame = 1;
  }

  private void pushFrame(int resId) {
    owner.sender.sendImage(owner.spinnerId, resId);
  }

  public void cancel() {
    cancelled = true;
  }

  @Override
  public void run() {
    // push updated frame to control
    String imgName = "spinner00" + (frame % 9);
    int resourceId = owner.resourceLoader.getDrawableId(imgName);
    if (!cancelled) {
      pushFrame(resourceId);
    }
    // reschedule animation
    if (owner.handler != null && !cancelled) {
      // 0.1sec = 10 fps
      owner.handler.postDelayed(this, 100L);
    }
    frame++;
  }
}
