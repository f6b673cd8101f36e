/*
 * Holds a single mutable static int named blurOverlayColor; the class cannot be instantiated.
 */
package eightbitlab.com.blurview;

public final class R$attr {
   public static int blurOverlayColor = 2130968728;

   private R$attr() {
   }
}
