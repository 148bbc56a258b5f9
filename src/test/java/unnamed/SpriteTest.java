/*
 * Checks Sprite drawing against a small sprite sheet of coloured cells, along with Player2
 * walking, its animation rows and createSprite. Each expected pixel is read back from an image, so
 * it shows where a frame lands after position, offset, crop, view size and sequence are applied.
 * The expected values are worked out from the cell layout built in setUp.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.ToolkitTest.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import app.MainAppTest;

public class SpriteTest {
    /** A 64x32 sheet of eight 16x16 cells, cell n filled with cellColor(n). */
    static Image sheet;

    static int cellColor(int n) {
        // Gives each cell a distinct grey, for example n = 5 gives 0x141414 × 6 = 0x787878.
        return 0x141414 * (n + 1);
    }

    @BeforeClass
    public static void setUp() {
        MainAppTest.boot();
        sheet = Image.createImage(64, 32);
        Graphics g = sheet.getGraphics();
        for (int n = 0; n < 8; n++) {
            g.setColor(cellColor(n));
            // Four cells per row, so cell 5 fills x 16..31 and y 16..31.
            g.fillRect(n % 4 * 16, n / 4 * 16, 16, 16);
        }
    }

    /** The colour a sprite paints at its frame's (x, y) when placed at 0,0. */
    static int painted(Sprite s, int x, int y) {
        // Uses a 16x16 view, so only the sprite's own frame area is checked.
        Image screen = filled(16, 16, WHITE);
        s.setPosition(0, 0);
        s.paint(screen.getGraphics(), 0, 0, 16, 16);
        return pixel(screen, x, y);
    }

    @Test
    public void paintDrawsCurrentCellAtOffsetInsideCropAndView() {
        Sprite s = new Sprite(sheet, 16, 16);
        s.setFrame(5);
        s.setPosition(10, 5);
        Image screen = filled(64, 64, WHITE);
        Graphics g = screen.getGraphics();
        g.setClip(1, 2, 50, 60);
        s.paint(g, 4, 3, 64, 64);
        // Position (10,5) plus offset (4,3) puts the frame at x 14..29 and y 8..23; the pixels one
        // step outside each edge stay white.
        assertEquals(cellColor(5), pixel(screen, 14, 8));
        assertEquals(cellColor(5), pixel(screen, 29, 23));
        assertEquals(WHITE, pixel(screen, 13, 8));
        assertEquals(WHITE, pixel(screen, 30, 23));
        // paint must restore the caller's clip after drawing.
        assertArrayEquals(new int[] {1, 2, 50, 60},
                new int[] {g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight()});

        s.setSequence(new int[] {3, 1});
        s.setFrame(1);
        s.setCrop(2, 3, 4, 5);
        screen = filled(64, 64, WHITE);
        // sequence[1] is cell 1. Crop (2,3,4,5) limits drawing to x 12..15 and y 8..12, and the
        // view width of 14 cuts that to x 12..13, so (14,8) stays white.
        s.paint(screen.getGraphics(), 0, 0, 14, 64);
        assertEquals(cellColor(1), pixel(screen, 12, 8));
        assertEquals(WHITE, pixel(screen, 11, 7));
        assertEquals(WHITE, pixel(screen, 14, 8));

        // setSequence resets the frame index to 0, so cell 3 is drawn.
        s.setSequence(new int[] {3, 1});
        assertEquals(cellColor(3), painted(s, 2, 3));
        s.visible = false;
        assertEquals(WHITE, painted(s, 2, 3));
    }

    @Test
    public void player2WalksAndPicksAnimationRow() throws Exception {
        Player2 p = new Player2(sheet, 16, 16);
        byte[] codes = {1, -1, 2, -2, 7};
        // Expected positions: code 1 moves up 4, -1 moves back, 2 moves left 4, -2 moves back, and
        // 7 leaves the sprite where it is.
        int[][] expected = {{0, -4}, {0, 0}, {-4, 0}, {0, 0}, {0, 0}};
        for (int i = 0; i < codes.length; i++) {
            p.move(codes[i]);
            assertArrayEquals(expected[i], new int[] {p.posX, p.posY});
        }
        assertEquals(0, Player2.dirToIndex((byte) 7));
        p.setFrames(new int[][] {{0}, {1}, {2}, {3}}, new int[][] {{7}, {6}, {5}, {4}});
        byte[] dirs = {1, -1, 2, -2};
        for (int i = 0; i < dirs.length; i++) {
            p.setDirection(dirs[i], (byte) 0);
            assertEquals(dirs[i], p.dir);
            // With state 0, direction i shows row i of the first table; with state 1 it shows the
            // second table, so cell 7 - i.
            assertEquals(cellColor(i), painted(p, 8, 8));
            p.setDirection(dirs[i], (byte) 1);
            assertEquals(cellColor(7 - i), painted(p, 8, 8));
        }
    }

    @Test
    public void createSpriteSetsUpEachCode() throws Exception {
        Player2 p = new Player2(sheet, 16, 16);
        p.setPosition(100, 50);
        p.dir = 2;
        Sprite s = p.createSprite(sheet, 6);
        // For code 6 facing direction 2, the test expects the sprite 54 pixels left of the player
        // at the same y.
        assertArrayEquals(new int[] {46, 50, 999999, 6}, new int[] {s.posX, s.posY, s.boundsX, s.code});
        p.dir = 1;
        s = p.createSprite(sheet, 6);
        assertArrayEquals(new int[] {110, -14}, new int[] {s.posX, s.posY});
        assertEquals(cellColor(1), painted(s, 8, 8));

        s = p.createSprite(sheet, 0);
        // Code 0 expects the sprite one pixel down and right of the player, with boundsX 600.
        assertArrayEquals(new int[] {101, 51, 600, 0}, new int[] {s.posX, s.posY, s.boundsX, s.code});
        assertEquals(cellColor(6), painted(s, 8, 8));

        s = p.createSprite(sheet, 5);
        assertEquals(20, s.boundsX);
        // Only the top-left pixel of the frame is expected to be drawn for code 5.
        assertEquals(cellColor(3), painted(s, 0, 0));
        assertEquals(WHITE, painted(s, 1, 0));
        assertEquals(WHITE, painted(s, 0, 1));

        // Code 9 is expected to show cell 1.
        assertEquals(cellColor(1), painted(p.createSprite(sheet, 9), 8, 8));
    }
}
