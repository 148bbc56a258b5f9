package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//-----------------------------------------------------------------------------
// Sprite
//-----------------------------------------------------------------------------
public class Sprite extends Actor {
    public int  boundsX, code;

    private Image image;
    private int[] sequence;
    private int frameIndex;
    private int cropX, cropY, cropW, cropH;

    /**
     * Frames are w x h cells of img, counted row by row, left to right.
     */
    public Sprite(Image img, int w, int h) {
        super(h, w);
        image = img;
        cropW = w;
        cropH = h;
    }

    public final void setSequence(int[] seq) {
        sequence = seq;
        frameIndex = 0;
    }

    /**
     * Index into the sequence; with no sequence it is the cell number itself.
     */
    public final void setFrame(int index) {
        frameIndex = index;
    }

    /**
     * The part of the frame that is drawn, relative to the frame's top-left.
     */
    public final void setCrop(int x, int y, int w, int h) {
        cropX = x;
        cropY = y;
        cropW = w;
        cropH = h;
    }

    public final int getRefPixelX() {
        return posX;
    }

    public final int getRefPixelY() {
        return posY;
    }

    public void paint(Graphics _gc, int ofsX, int ofsY, int _w, int _h) {
        if (!visible) {
            return;
        }
        int cell = (sequence == null) ? frameIndex : sequence[frameIndex];
        int cols = image.getWidth() / width;
        int x = posX + ofsX;
        int y = posY + ofsY;
        int clipX = _gc.getClipX();
        int clipY = _gc.getClipY();
        int clipW = _gc.getClipWidth();
        int clipH = _gc.getClipHeight();
        _gc.setClip(x + cropX, y + cropY, cropW, cropH);
        _gc.clipRect(0, 0, _w, _h);
        _gc.drawImage(image, x - (cell % cols) * width, y - (cell / cols) * height, Graphics.TOP | Graphics.LEFT);
        _gc.setClip(clipX, clipY, clipW, clipH);
    }
}
