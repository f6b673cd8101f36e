/*
 * Singleton that receives decoded commands through onCommand and sends a status request. Command
 * 273 has its JSON payload parsed into MessageBody with Gson. Command 267 and any other code leave
 * the switch without action.
 */
package app.cast.listener;

import com.google.gson.Gson;

import session.CastSession;

public class MessageProxy extends CommandPlayerProxy {
    public interface MessageReceiveListener {
    }

    private static volatile MessageProxy instance;

    private MessageProxy() {
    }

    /**
     * Double-checked locking on the class monitor, with instance declared volatile.
     */
    public static MessageProxy getInstance() {
        if (instance == null)
            synchronized (MessageProxy.class) {
                if (instance == null) {
                    instance = new MessageProxy();
                }
            }

        return instance;
    }

    public void setOnMSGReceiveListener(MessageReceiveListener listener) {
    }

    @Override
    public void onSessionAttached(CastSession session) {
        super.onSessionAttached(session);
    }

    @Override
    public void onSessionDetached(CastSession session) {
        super.onSessionDetached(session);
    }

    @Override
    protected final void onCommand(int event, String data) {
        switch (event) {
            case 267:
                break;

            case 273:
                MessageBody result = new Gson().fromJson(data, MessageBody.class);
                break;
        }
    }

    public void requestStatus() {
        // Sends command 258 with the payload "0".
        this.sendMessage(258, "0");
    }

    static class MessageBody {
    }
}
