/*
 * Static helpers for the canvas and for saving: tile drawing through a clip window, outlined text,
 * transition bars, word wrapping by pixel width, and reading or writing a byte array as record 1
 * of the record store "kill". saveRecord creates the store when it is missing. loadRecord returns
 * zeros for any bytes it could not read.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

//-----------------------------------------------------------------------------
// Utils
//-----------------------------------------------------------------------------
public final class Utils{

    /**
     * Draws optional 16x16 tiles in the bottom corners; 0 means no tile, any other value minus one
     * selects the strip column.
     */
    public static void drawSideTiles(byte leftTile,byte rightTile,Graphics g,Image img,int w,int h){
       int floor_h = 16;
       int bar_w = 16;
       g.setColor(0);
       if (leftTile!=0){
       drawTile(img, g,0,h-floor_h,bar_w,floor_h,leftTile-1);
       }
       if (rightTile!=0){
       drawTile(img, g,w-bar_w,h-floor_h,bar_w,floor_h,rightTile-1);
       }
    }

    private static void drawTile(Image img, Graphics g,int x,int y,int w,int h,int idx){
      int clipwidth = g.getClipWidth();
      int clipheight = g.getClipHeight();
      // The strip is shifted left by idx*w so the chosen tile lands inside the clip; for example
      // idx 2 with w 16 draws the image at x-32. The restore assumes the previous clip started at
      // 0,0.
      g.setClip(x,y,w,h);
      g.drawImage(img,x-idx*w,y,0);
      g.setClip(0,0,clipwidth,clipheight);
    }


    public static void drawOutlinedString(Graphics g, String text, int x,int y, int anchor, int colorText, int colorBorder) {
        int cacheColor = g.getColor();

        // Four copies offset by one pixel in the border colour form the outline, the text is drawn
        // on top, and the caller's colour is restored.
        g.setColor(colorBorder);
        g.drawString(text, x - 1, y, anchor);
        g.drawString(text, x + 1, y, anchor);
        g.drawString(text, x, y - 1, anchor);
        g.drawString(text, x, y + 1, anchor);

        g.setColor(colorText);
        g.drawString(text, x, y, anchor);

        g.setColor(cacheColor);
    }

    public static Vector wrapText(String text, Font font, int width, String separators){
        /*自动换行 */
        Vector vectorItems = new Vector(50);
        String remaining = text;
        int breakPos, step, initialPos=1;

        try {
            // Each pass cuts one line from remaining; if the text before the first space fits, the
            // line ends at that space.
            while (!remaining.equals("")) {
                if ((breakPos = remaining.indexOf(" ")) > 0) { //Found a space
                    if (font.stringWidth(remaining.substring(0, breakPos)) > width) //but it may be outside of the screen
                        breakPos = -1;
                }
                if (breakPos == -1) {
                    if (initialPos > remaining.length())
                        breakPos = remaining.length();
                    else {
                        // The search starts from the previous line's length and steps down while
                        // the prefix is too wide, or up while one more character still fits,
                        // stopping at the end; for example if 7 characters fit and initialPos is
                        // 5, it climbs to 7.
                        breakPos = initialPos;

                        step = (font.stringWidth(remaining.substring(0, breakPos)) > width) ? -1 : 1;

                        if (breakPos < remaining.length()) {
                            while ( (font.stringWidth(remaining.substring(0, breakPos)) > width) || (font.stringWidth(remaining.substring(0, breakPos + 1)) <= width) )
                                if ((breakPos += step) == remaining.length())
                                    break;
                        }
                    }
                    // Backs up to just after the nearest separator character; if there is none,
                    // the width-based break is kept.
                    if (!separators.equals("") && (breakPos < remaining.length())) {
                        int initialBreakPos = breakPos;
                        do {
                            if (separators.indexOf(remaining.substring(breakPos - 1, breakPos)) != -1)
                                break;
                        } while (--breakPos != 0);
                        if (breakPos == 0) breakPos = initialBreakPos;
                    }
                }

                initialPos = breakPos;
                vectorItems.addElement(remaining.substring(0, breakPos));

                if (breakPos == remaining.length())
                    remaining = "";
                else {
                    remaining = remaining.substring(breakPos);
                    if (remaining.substring(0,1).equals(" ")) remaining = remaining.substring(1);
                }
            }
            return vectorItems;
        }
        catch (Exception e) {
            System.out.println("getSubsection:" + e);
            return vectorItems;
        }
    }

    /*
     * 从RMS读取记录
     */
    public static byte[] loadRecord(int size)
    {
        RecordStore rs = null;
        byte[] b = new byte[size];
        try {

            // The store is opened without being created. A missing store or record, or a record
            // shorter than size, ends in the catch, leaving the bytes read so far and zeros after
            // them.
            rs = RecordStore.openRecordStore("kill", false);

            byte[] inf = rs.getRecord(1);

            ByteArrayInputStream bais = new ByteArrayInputStream(inf);

            DataInputStream dis = new DataInputStream(bais);

            for(int i=0;i<size;i++){
                b[i] = dis.readByte();
            }

            dis.close();

            bais.close();

            rs.closeRecordStore();

        }

        catch (Exception rse) {

            System.out.println(rse);
            if (rs != null) {
                try {
                    rs.closeRecordStore();
                } catch (Exception e) {
                    System.out.println("rms close error");
                }
            }

        }
        return b;
    }

/*
*log
*/
    public static void log(String str){
        System.out.println(str);
    }

    public static void drawBars(Graphics g,int barHeight,boolean direction){
        // When direction is false the bar height is inverted to 40-barHeight. Eight bands are
        // centred in 40-row slots 240 wide; for example barHeight 10 fills rows 15 to 24 of each
        // slot.
        if (!direction){barHeight=40-barHeight;}
        g.setColor(0,0,0);
        for (int i=0;i<8;i++){
            g.fillRect(0,i*40+((40-barHeight)>>1),240,barHeight);
        }
    }

    /*
     * 保存记录到RMS
     */
    public static void saveRecord(byte[] b)
    {
        RecordStore rs = null;
        boolean created = false;
        try {
            try {
                rs = RecordStore.openRecordStore("kill", false);
            } catch (RecordStoreNotFoundException z) {
                System.out.println("open rms error");
                // A freshly created store gets the data through addRecord, which gives it id 1,
                // the id that loadRecord reads. In an existing store, setRecord replaces record 1.
                rs = RecordStore.openRecordStore("kill", true);
                created = true;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);

            for(int i=0;i<b.length;i++){
                dos.writeByte(b[i]);
            }

            if(created){
                rs.addRecord(baos.toByteArray(),0,baos.size());
            }else{
                rs.setRecord(1,baos.toByteArray(),0,baos.size());
            }
            dos.close();
            baos.close();

            rs.closeRecordStore();

        }

        catch (Exception rse) {

            // Failures are only printed; the caller is not told that the save failed.
            System.out.println(rse);
            if (rs != null) {
                try {
                    rs.closeRecordStore();
                } catch (Exception e) {
                }
            }

        }
    }
}
