package lottie.util;

import android.util.Log;

import com.airbnb.lottie.c;
import com.airbnb.lottie.j0_2;

import java.util.HashSet;
import java.util.Set;

public class LottieLogger implements j0_2 {

    /**
     * Static, so warnings are de-duplicated across all instances. The set only grows.
     */
    private static final Set<String> warnedMessages = new HashSet<>();

    @Override
    public void c(String message,Throwable exception)
    {
        // A message is warned only once, whatever throwable comes with it; later repeats are
        // dropped silently.
        if(warnedMessages.contains(message))
        {
            return;
        }
        Log.w("LOTTIE",message,exception);
        warnedMessages.add(message);
    }

    @Override
    public void d(String message) {
        c(message,null);
    }

    public void logDebug(String message, Throwable exception) {
        if(c.a) {
            Log.d("LOTTIE",message,exception);
        }
    }

    @Override
    public void b(String message) {
        logDebug(message,null);
    }

    @Override
    public void a(String message, Throwable exception)
    {
        if(c.a)
        {
            Log.d("LOTTIE",message,exception);
        }
    }
}
