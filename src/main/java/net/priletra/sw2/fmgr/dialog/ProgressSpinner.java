/*
 * Runs a SpinnerTask that cycles frames in the image control spinnerId. start builds a task and
 * draws its first frame at once, and the task then reposts itself on handler. The running flag
 * turns a repeated start or stop call into a no-op.
 */
package net.priletra.sw2.fmgr.dialog;

import android.content.Context;
import android.os.Handler;

import net.priletra.a.a.util.ResourceHelper;
import net.priletra.extension.send.ExtensionSender;

public class ProgressSpinner {
  final Handler handler;
  final int spinnerId;
  ExtensionSender sender;
  private boolean running = false;
  private SpinnerTask spinnerTask = null;

  private final Context context;
  final ResourceHelper resourceLoader;

  public ProgressSpinner(Context context, Handler handler, int spinnerId, ExtensionSender sender) {
    this.context = context;
    this.handler = handler;
    this.spinnerId = spinnerId;
    this.sender = sender;
    resourceLoader = new ResourceHelper(context);
  }

  public void start() {
    if (!running) {
      running = true;
      spinnerTask = new SpinnerTask(this);
      spinnerTask.run();
    }
  }

  public void stop() {
    if (running) {
      // Stop spinner
      if (spinnerTask != null) {
        spinnerTask.cancel();
        // cancel stops a run already under way from reposting, and removeCallbacks drops the frame
        // already queued.
        handler.removeCallbacks(spinnerTask);
        spinnerTask = null;
      }
      // Update internal state
      running = false;
    }
  }
}
