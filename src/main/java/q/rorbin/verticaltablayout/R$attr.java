/*
 * Integer IDs of the attributes that configure the vertical tab layout; the same values fill the
 * VerticalTabLayout array in R$styleable.
 */
package q.rorbin.verticaltablayout;

public final class R$attr {

    private R$attr(){
    }

    public static int indicator_color = 2130969251;
    public static int indicator_corners = 2130969252;
    public static int indicator_gravity = 2130969253;
    public static int indicator_width = 2130969254;
    public static int tab_height = 2130970032;
    public static int tab_margin = 2130970033;
    public static int tab_mode = 2130970034;
}
