/*
 * Drawable resource IDs in pairs, with a none and a pressed image for each of four numbered
 * entries.
 */
package q.rorbin.verticaltablayout;

public final class R$drawable {

    private R$drawable(){
    }

    public static int man_01_none = 2131231400;
    public static int man_01_pressed = 2131231401;
    public static int man_02_none = 2131231402;
    public static int man_02_pressed = 2131231403;
    public static int man_03_none = 2131231404;
    public static int man_03_pressed = 2131231405;
    public static int man_04_none = 2131231406;
    public static int man_04_pressed = 2131231407;
}
