/*
 * Gives session listeners a protected session field that subclasses read, plus default callbacks
 * they can override and chain to.
 */
package app.cast.listener;

import session.CastSession;

public abstract class BaseSessionListener implements SessionListener {

    protected CastSession session;

    public BaseSessionListener() {
    }

    @Override
    public void onSessionAttached(CastSession session) {
    }

    @Override
    public void onSessionDetached(CastSession session) {
        this.session = session;
    }

    }
