/*
 * Implements b_2 with no behaviour: each mb.b_2 method returns this unchanged so chained calls
 * still work, draw reports true without touching the canvas, and destroy and f do nothing.
 */
package eightbitlab.com.blurview;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

class d_2 implements b_2 {
   public mb.b_2 a(boolean flag) {
      return this;
   }

   public mb.b_2 b(mb.a_2 option) {
      return this;
   }

   public mb.b_2 c(int value) {
      return this;
   }

   public mb.b_2 d(Drawable drawable) {
      return this;
   }

   public mb.b_2 e(boolean flag) {
      return this;
   }

   public mb.b_2 g(float value) {
      return this;
   }

   public void destroy() {
   }

   public boolean draw(Canvas canvas) {
      return true;
   }

   public void f() {
   }
}
