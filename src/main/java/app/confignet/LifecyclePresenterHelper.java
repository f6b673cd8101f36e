/*
 * Ties a presenter to a lifecycle owner purely by delegating to LifecycleHelper's constructor.
 */
package app.confignet;

import androidx.lifecycle.LifecycleOwner;

import com.comm.utils.LifecycleHelper;

public class LifecyclePresenterHelper extends LifecycleHelper {

    public LifecyclePresenterHelper(LifecycleOwner owner) {
        super(owner);
    }

}
