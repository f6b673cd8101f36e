/*
 * Lists the VerticalTabLayout attribute IDs, with an index constant naming each array position.
 */
package q.rorbin.verticaltablayout;

public final class R$styleable{
    private R$styleable(){}

    public static int[] VerticalTabLayout = new int[]{
            2130969251,
            2130969252,
            2130969253,
            2130969254,
            2130970032,
            2130970033,
            2130970034
    };
    /**
     * Indices must match the array order: VerticalTabLayout_tab_height = 4 picks 2130970032, which
     * equals R$attr.tab_height.
     */
    public static int VerticalTabLayout_indicator_color = 0;
    public static int VerticalTabLayout_indicator_corners = 1;
    public static int VerticalTabLayout_indicator_gravity = 2;
    public static int VerticalTabLayout_indicator_width = 3;
    public static int VerticalTabLayout_tab_height = 4;
    public static int VerticalTabLayout_tab_margin = 5;
    public static int VerticalTabLayout_tab_mode = 6;
}
