package com.obbebex.startup;

import host.HostChangeCallback;

/**
 * Registered for host changes; the account module has nothing to redo when the host changes.
 */
public final class EmptyAccountCallback implements HostChangeCallback {
    @Override
    public void onHostChanged(String host) {
    }
}
