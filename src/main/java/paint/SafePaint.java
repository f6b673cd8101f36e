/*
 * A Paint whose constructors can install a PorterDuff transfer mode and whose setAlpha clamps its
 * argument to 0–255 before applying it.
 */
package paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import lottie.util.GeometryUtils;

public class SafePaint extends Paint {
   public SafePaint() {
   }

   public SafePaint(int flags) {
      super(flags);
   }

   public SafePaint(int flags, PorterDuff.Mode mode) {
      super(flags);
      this.setXfermode(new PorterDuffXfermode(mode));
   }

   public SafePaint(PorterDuff.Mode mode) {
      this.setXfermode(new PorterDuffXfermode(mode));
   }

   public void setAlpha(int alpha) {
      // Below API level R the clamped alpha replaces the top byte of the current color while RGB
      // is kept: alpha 300 clamps to 255, so 0x00112233 becomes 0xFF112233.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
         alpha = GeometryUtils.clamp(alpha, 0, 255);
         alpha = this.getColor() & 16777215 | alpha << 24;
         this.setColor(alpha);
      } else {
         super.setAlpha(GeometryUtils.clamp(alpha, 0, 255));
      }

   }

   // Text locales are ignored.
   public void setTextLocales(LocaleList locales) {
   }
}
