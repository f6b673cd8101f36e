/*
 * Holds a one-entry int array and the index, 0, of blurOverlayColor within it.
 */
package eightbitlab.com.blurview;

public final class R$styleable {
   public static int BlurView_blurOverlayColor = 0;
   public static int[] BlurView = new int[]{2130968728};

   private R$styleable() {
   }
}
