// Stand-in for BlurView's (eightbitlab.com.blurview, not served) RenderScript blur algorithm,
// under the obfuscated name the app's code uses. Nothing is blurred on this host.
package mb;

import android.content.Context;

public class c implements a_2 {
    public c(Context context) {
    }
}
