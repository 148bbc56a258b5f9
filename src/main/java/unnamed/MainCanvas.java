/*
 * Supplies the canvas the MIDlet shows. paint fills the whole area with colour 0, which is black,
 * and resumeDisplay clears the pause flags here and in MainApp before making the canvas current,
 * so the app counts as running again.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import app.MainApp;

//-----------------------------------------------------------------------------
// MainCanvas
//-----------------------------------------------------------------------------
public final class MainCanvas extends Canvas {
    /**
     * Starts true, so the canvas counts as paused until resumeDisplay runs; volatile makes writes
     * from the life-cycle callbacks visible to other threads.
     */
    public static volatile boolean paused = true;
    public static volatile boolean hiddenFlag;

    /**
     * Clears the flags that MainApp.pauseApp set and makes this canvas the current screen.
     */
    public final void resumeDisplay() {
        paused = false;
        hiddenFlag = false;
        MainApp.paused = false;
        Display.getDisplay(MainApp.instance).setCurrent(this);
    }

    protected void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
    }
}
