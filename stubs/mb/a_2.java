// Stand-in for BlurView's (eightbitlab.com.blurview, not served) blur algorithm interface,
// under the obfuscated name the app's code uses.
package mb;

/**
 * An algorithm that blurs what lies behind a BlurView.
 */
public interface a_2 {
}
