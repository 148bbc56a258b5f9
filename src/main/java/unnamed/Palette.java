/*
 * Packs RGB into a static 32-entry table; a Palette must be constructed before setColor is called.
 */
package unnamed;

public final class Palette {
    public static int[] colors;

    public Palette(){
        colors = new int[32];
    }

    public static void setColor(int index, int r, int g, int b) {
        Palette.colors[index] = (r << 16) + (g << 8) + b;
    }


}
