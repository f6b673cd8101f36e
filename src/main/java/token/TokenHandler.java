/*
 * Runs delayed tasks on one shared background HandlerThread, created on first use and recreated if
 * it has died. postDelayed and cancelAll both call ensureThread first, which rechecks under the
 * class lock so concurrent callers cannot both start a thread.
 */
package token;

import android.os.Handler;
import android.os.HandlerThread;

public abstract class TokenHandler {
   public static volatile HandlerThread handlerThread = null;
   public static volatile Handler handler = null;

   private static void ensureThread() {
      if (handlerThread == null || handler == null || !handlerThread.isAlive()) {
         synchronized(TokenHandler.class) {
            if (handlerThread == null || handler == null || !handlerThread.isAlive()) {
               startThread();
            }
         }
      }
   }

   public static void postDelayed(Runnable runnable, long delayMillis) {
      ensureThread();
      handler.postDelayed(runnable, delayMillis);
   }

   public static void cancelAll() {
      ensureThread();
      // A null token removes every pending callback and message on this handler, whoever posted
      // it.
      handler.removeCallbacksAndMessages(null);
   }

   private static void startThread() {
      HandlerThread thread = new HandlerThread("tokenHandlerThread", 10);
      handlerThread = thread;
      thread.start();
      // getLooper waits until the started thread has prepared its Looper, so the handler can
      // accept posts as soon as ensureThread returns.
      handler = new Handler(handlerThread.getLooper());
   }
}
