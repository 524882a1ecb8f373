/*
 * Adapter that ControlUpdater.setListener registers on the control, so each a() callback runs
 * ControlUpdater.update.
 */
package net.priletra.extension.control;

import com.sonyericsson.extras.liveware.extension.util.a.g;

class UpdateListener implements g {
    final ControlUpdater owner;

    UpdateListener(ControlUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        owner.update();
    }
}
