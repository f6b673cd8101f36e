// Stand-in for the camera frame ML Kit analysed (CameraX's ImageProxy, not served by Maven
// Central; shrunk name l4.a_2): its size. Album images come with none.
package l4;

public class a_2 {
    private final int width;
    private final int height;

    public a_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
