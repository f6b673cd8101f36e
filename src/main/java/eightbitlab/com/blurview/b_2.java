/*
 * Extends mb.b_2 with canvas drawing, a destroy call and a no-argument f.
 */
package eightbitlab.com.blurview;

import android.graphics.Canvas;

interface b_2 extends mb.b_2 {
   void destroy();

   boolean draw(Canvas canvas);

   void f();
}
