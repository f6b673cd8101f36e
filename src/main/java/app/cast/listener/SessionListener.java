package app.cast.listener;

import session.CastSession;

/**
 * 提供CastSession服务的监听器。
 *
 */
public interface SessionListener {

    /**
     * 提供CastSession服务。
     *
     * @param session 会话
     */
    void onSessionAttached(CastSession session);

    /**
     * 取消提供CastSession服务。
     *
     * @param session 会话
     */
    void onSessionDetached(CastSession session);
}
