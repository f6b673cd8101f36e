/*
 * Runnable that is deposited with a holder when it is built. transfer then hands schedulers a
 * wrapper that holds it only weakly. Once nothing else keeps the runnable reachable, the wrapper
 * finds it collected, logs, and does nothing. Without a holder no weak reference is made, and
 * transfer returns the runnable itself, strongly held.
 */
package com.ralsadex.tsmart.confignet.model.thread;

import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * 可自动释放的 Runnable
 *
 * Runnable 与 {@link AutoReleaseNestedHolder} 强绑定，当 {@link AutoReleaseNestedHolder} 被回收时，Runnable 也会被回收
 */
public abstract class AutoReleaseRunnable implements Runnable {
	
	private static final String TAG = "AutoReleaseRunnable";

	private final WeakReference<AutoReleaseRunnable> ref;

	/**
	 *
	 * @param holder 生命周期控制类，必须和 holder 的生命周期一样
	 */
	public AutoReleaseRunnable(AutoReleaseNestedHolder holder) {
		// With a null holder, ref stays null, which makes transfer pass the runnable through
		// unwrapped.
		if(holder == null) {
			ref = null;
			Log.i(TAG, "deposit holder is null");
		} else {
			holder.deposit(this);
			ref = new WeakReference<>(this);
		}
	}
	
	private WeakReference<AutoReleaseRunnable> getRef() {
		return ref;
	}
	
	static Runnable transfer(Runnable r) {
		WeakReference<AutoReleaseRunnable> _rr = null;
		if(r instanceof AutoReleaseRunnable) _rr = ((AutoReleaseRunnable)r).getRef();
		// Only an AutoReleaseRunnable that was given a holder gets wrapped. Plain runnables and
		// holder-less ones come back unchanged.
		return  _rr != null ? new AutoReleaseRunnableWrapper(r) : r;
	}
	
	private static final class AutoReleaseRunnableWrapper implements Runnable {

		private final WeakReference<AutoReleaseRunnable> autoReleaseRunnableRef;
		private AutoReleaseRunnableWrapper(Runnable r) {
			autoReleaseRunnableRef = (r instanceof AutoReleaseRunnable) ? ((AutoReleaseRunnable)r).getRef() : null;
		}
		
		@Override
		public void run() {
			// A collected runnable is skipped with a log line rather than failing, so a late
			// scheduled run is harmless.
			if (autoReleaseRunnableRef != null) {
				final AutoReleaseRunnable r = autoReleaseRunnableRef.get();
				if(r != null)
					r.run();
				else {
					Log.i(TAG, "runnable is released");
				}
			}
		}
	}
}
