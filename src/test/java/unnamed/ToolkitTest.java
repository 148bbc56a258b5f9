/*
 * Tests the shared drawing and storage helpers against the booted emulator: actor sizing, Node
 * spans, the Palette table, side tiles, outlined text, word wrapping, the record store, bars and
 * logging. filled and pixel build a one-colour image and read a pixel back, and SpriteTest also
 * uses them.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import app.MainAppTest;

public class ToolkitTest {
    static final int WHITE = 0xffffff;

    @BeforeClass
    public static void setUp() {
        MainAppTest.boot();
    }

    /** A mutable image filled with one colour. */
    static Image filled(int w, int h, int color) {
        // Image.createImage(w, h) gives a mutable image, which getGraphics needs.
        Image img = Image.createImage(w, h);
        Graphics g = img.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        return img;
    }

    static int pixel(Image img, int x, int y) {
        int[] rgb = new int[1];
        img.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Masks off the alpha byte, so results compare directly with 0xRRGGBB constants.
        return rgb[0] & 0xffffff;
    }

    @Test
    public void actorSizeHeightFirstAndPosition() {
        // The Sprite constructor passes (h, w) to Actor, yet width comes out as 16 and height as
        // 8.
        Sprite a = new Sprite(null, 16, 8);
        assertEquals(16, a.width);
        assertEquals(8, a.height);
        a.setPosition(3, 4);
        a.move(2, -1);
        assertEquals(5, a.posX);
        assertEquals(3, a.posY);
        // A negative width is expected to throw IllegalArgumentException.
        try {
            new Sprite(null, -1, 8);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void nodeSpan() {
        Node n = new Node((byte) 1, (byte) 2, 10, 5);
        assertEquals(15, n.end);
        n.setStart(20);
        assertEquals(25, n.end);
        // 32760 + 10 = 32770 wraps in 16 bits to 32770 - 65536 = -32766, so end behaves as a
        // short.
        assertEquals(-32766, new Node((byte) 0, (byte) 0, 32760, 10).end);
        Node empty = new Node((byte) 0, (byte) 0, 0, 0);
        // A zero-length node at 0 must give 0 for start, length and end together.
        assertEquals(0, empty.start + empty.length + empty.end);
    }

    @Test
    public void paletteMakesTableAndPacks() {
        new Palette();
        assertEquals(32, Palette.colors.length);
        // Channel values are packed as 0xRRGGBB into the table entry.
        Palette.setColor(31, 0x12, 0x34, 0x56);
        assertEquals(0x123456, Palette.colors[31]);
    }

    @Test
    public void drawSideTilesDrawsCellsInBottomCorners() {
        // The strip is three 16x16 cells: red, green, then blue.
        Image strip = filled(48, 16, 0xff0000);
        Graphics g = strip.getGraphics();
        g.setColor(0x00ff00);
        g.fillRect(16, 0, 16, 16);
        g.setColor(0x0000ff);
        g.fillRect(32, 0, 16, 16);
        Image screen = filled(64, 64, WHITE);
        g = screen.getGraphics();

        // Codes of 0 are expected to draw nothing in either bottom corner.
        Utils.drawSideTiles((byte) 0, (byte) 0, g, strip, 64, 64);
        assertEquals(WHITE, pixel(screen, 0, 63));
        assertEquals(WHITE, pixel(screen, 63, 63));

        g.setClip(5, 5, 40, 40);
        // Code 2 is expected to draw the green second cell at the bottom left (x 0, y 48) and code
        // 3 the blue third cell at the bottom right (x 48). Tiles appear outside the 5,5,40,40
        // clip, and the clip is expected to end as 0,0,40,40.
        Utils.drawSideTiles((byte) 2, (byte) 3, g, strip, 64, 64);
        assertEquals(0x00ff00, pixel(screen, 0, 48));
        assertEquals(0x0000ff, pixel(screen, 48, 48));
        assertEquals(WHITE, pixel(screen, 16, 63));
        assertEquals(WHITE, pixel(screen, 0, 47));
        assertArrayEquals(new int[] {0, 0, 40, 40},
                new int[] {g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight()});
    }

    @Test
    public void drawOutlinedStringOutlinesAndRestoresColour() {
        Image screen = filled(40, 30, WHITE);
        Graphics g = screen.getGraphics();
        g.setColor(0x123456);
        // The outline colour and fill colour must both reach pixels, and the graphics colour set
        // by the caller must survive the call.
        Utils.drawOutlinedString(g, "H", 10, 5, Graphics.TOP | Graphics.LEFT, 0xff0000, 0x0000ff);
        assertEquals(0x123456, g.getColor());
        int[] rgb = new int[40 * 30];
        screen.getRGB(rgb, 0, 40, 0, 0, 40, 30);
        int red = 0, blue = 0;
        for (int i = 0; i < rgb.length; i++) {
            red += ((rgb[i] & 0xffffff) == 0xff0000) ? 1 : 0;
            blue += ((rgb[i] & 0xffffff) == 0x0000ff) ? 1 : 0;
        }
        assertTrue(red > 0 && blue > 0);
    }

    @Test
    public void wrapTextBreaksAtSpaceAndAfterSeparator() {
        Font font = Font.getDefaultFont();
        // Even with room for the whole text, a space is expected to start a new line.
        Vector lines = Utils.wrapText("ab cd", font, 1000, "");
        assertEquals(2, lines.size());
        assertEquals("ab", lines.elementAt(0));
        assertEquals("cd", lines.elementAt(1));

        // The width fits "aaaa,b", so the break comes after the separator, which stays on the
        // first line.
        lines = Utils.wrapText("aaaa,bbbb", font, font.stringWidth("aaaa,b"), ",");
        assertEquals(2, lines.size());
        assertEquals("aaaa,", lines.elementAt(0));
        assertEquals("bbbb", lines.elementAt(1));

        assertEquals(0, Utils.wrapText("", font, 100, ",").size());
    }

    @Test
    public void saveAndLoadRecord() {
        // With nothing saved, loading is expected to return zeros of the requested length.
        assertArrayEquals(new byte[3], Utils.loadRecord(3));
        Utils.saveRecord(new byte[] {1, 2, 3});
        assertArrayEquals(new byte[] {1, 2, 3}, Utils.loadRecord(3));
        Utils.saveRecord(new byte[] {4, 5});
        // A shorter save is expected to load back padded with zeros, not with bytes from the
        // earlier save.
        assertArrayEquals(new byte[] {4, 5, 0}, Utils.loadRecord(3));
    }

    @Test
    public void drawBarsFlipsHeightWithDirection() {
        Image screen = filled(240, 320, WHITE);
        Utils.drawBars(screen.getGraphics(), 10, true);
        // With true, black is expected to span the full width from y 15 to y 24 and to appear
        // again at y 295.
        assertArrayEquals(new int[] {WHITE, 0, 0, WHITE, 0},
                new int[] {pixel(screen, 0, 14), pixel(screen, 0, 15), pixel(screen, 239, 24),
                        pixel(screen, 0, 25), pixel(screen, 239, 295)});
        screen = filled(240, 320, WHITE);
        Utils.drawBars(screen.getGraphics(), 10, false);
        // With false, the black band is expected at y 5..34.
        assertArrayEquals(new int[] {WHITE, 0, 0, WHITE},
                new int[] {pixel(screen, 0, 4), pixel(screen, 0, 5), pixel(screen, 0, 34), pixel(screen, 0, 35)});
    }

    @Test
    public void logPrintsLine() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Utils.log("hello");
        } finally {
            System.setOut(out);
        }
        // log is expected to print the text followed by the platform line separator.
        assertEquals("hello" + System.getProperty("line.separator"), printed.toString());
    }
}
