/*
 * Abstract base for drawable objects that hold a size, a position and a visibility flag;
 * subclasses supply paint, which gets a drawing offset and area.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

//-----------------------------------------------------------------------------
// Actor
//-----------------------------------------------------------------------------
public abstract class Actor {
    public int  width, height;
    public int  posX, posY;
    public boolean visible;

    /**
     * Arguments come height first, then width; a negative value makes the setter throw
     * IllegalArgumentException, so construction fails as well.
     */
    public Actor(int h, int w) {
        visible = true;
        setHeight(h);
        setWidth(w);
    }

    public abstract void paint(Graphics _gc, int ofsX, int ofsY, int _w, int _h);

    public final void setWidth(int w) {
        if (w < 0) {
            throw new IllegalArgumentException();
        }
        width = w;
    }

    public final void move(int dX, int dY) {
        posX += dX;
        posY += dY;
    }

    public final void setPosition(int x, int y) {
        posX = x;
        posY = y;
    }

    public final void setHeight(int h) {
        if (h < 0) {
            throw new IllegalArgumentException();
        }
        height = h;
    }

}
