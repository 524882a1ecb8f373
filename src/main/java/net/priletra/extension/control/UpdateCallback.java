/*
 * Callback that ControlUpdater.update calls with the control's current layout number.
 */
package net.priletra.extension.control;

public interface UpdateCallback {
    void onUpdate(int layoutNumber);
}
