/*
 * Logs through Android's Log with the tag LOTTIE: each distinct warning message is printed once,
 * debug output only when L.DBG is true, and errors every time.
 */
package lottie.util;

import android.util.Log;

import com.airbnb.lottie.L;

import java.util.HashSet;
import java.util.Set;

public class LottieLogger implements com.airbnb.lottie.LottieLogger {

    /**
     * The set is static, so a message warned through any instance is suppressed in every other.
     */
    private static final Set<String> warnedMessages = new HashSet<>();

    @Override
    public void warning(String message,Throwable exception)
    {
        if(warnedMessages.contains(message))
        {
            return;
        }
        Log.w("LOTTIE",message,exception);
        // The message is recorded after logging, so a repeat that comes with a different exception
        // is still skipped.
        warnedMessages.add(message);
    }

    @Override
    public void warning(String message) {
        warning(message,null);
    }

    public void logDebug(String message, Throwable exception) {
        if(L.DBG) {
            Log.d("LOTTIE",message,exception);
        }
    }

    @Override
    public void debug(String message) {
        logDebug(message,null);
    }

    @Override
    public void debug(String message, Throwable exception)
    {
        if(L.DBG)
        {
            Log.d("LOTTIE",message,exception);
        }
    }

    @Override
    public void error(String message, Throwable exception) {
        Log.e("LOTTIE", message, exception);
    }
}
