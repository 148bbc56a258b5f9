/*
 * Mutable linked-list node with grid indices, a short span (start, length, end) and an int tag.
 */
package unnamed;

public final class Node {
    public byte colIndex;
    public byte rowIndex;
    public short start;
    public short end;
    public short length;
    public Node next;
    public int tag;

    public Node(byte x,byte y, int s, int l) {
        this.colIndex = x;
        this.rowIndex = y;
        if (!(s==0 && l==0)){
        this.start = (short)s;
        this.length = (short)l;
        // The sum is narrowed to short, so a start plus length above 32767 wraps negative.
        end = (short)(this.start+this.length);
        }

    }

    public final void setStart(int s) {
      this.start = (short)s;
      end = (short)(this.start+this.length);
    }

}
