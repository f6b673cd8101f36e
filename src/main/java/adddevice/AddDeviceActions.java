package adddevice;

import android.view.View;

/**
 * The clicks of the add-device page: its layouts (search bar, search status, search tips) call
 * these through their `callback` variable.
 */
public interface AddDeviceActions {
    void goToHelp(View view);

    void goToSearchDev(View view);

    void goToIotScan(View view);

    void expand();
}
