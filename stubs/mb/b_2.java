// Stand-in for BlurView's (eightbitlab.com.blurview, not served) settings facade, under the
// obfuscated names the app's code calls. Every setter returns the facade so calls chain.
package mb;

import android.graphics.drawable.Drawable;

public interface b_2 {
    /** Turns blurring on or off. */
    b_2 a(boolean enabled);

    /** Sets the blur algorithm. */
    b_2 b(a_2 algorithm);

    /** Sets the colour drawn over the blurred background. */
    b_2 c(int overlayColor);

    /** Sets the drawable that clears the frame before the background is captured. */
    b_2 d(Drawable frameClearDrawable);

    /** Turns automatic updates of the blurred background on or off. */
    b_2 e(boolean autoUpdate);

    /** Sets the blur radius. */
    b_2 g(float radius);
}
