/*
 * Player sprite that moves by speed in four directions coded as bytes (1 up, -1 down, 2 left, -2
 * right). It picks an animation sequence per direction from two supplied frame tables and spawns
 * 16x16 child sprites placed relative to itself. setFrames must run before setDirection, because
 * setDirection indexes those tables.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Player2 extends Sprite {

    public int frame;                                                   // 当前动画帧

    private final int[] walkFrames = {5, 5, 6, 6};
    private final int[] idleFrames= {2,3};
    private int baseY;// 起始Y坐标
    private int baseX;// 起始X坐标
    public int offsetX;
    public byte state;    // 初始状态
    public boolean flipped;//翻面

    //动态动画：方向和朝向
    public byte dir;                                                         // 当前方向
    public byte nextDir;
    private int[][] imageAnims;                                        //图片动画
    private int[][] pathAnims;                                         //路径绘制


    public int speed;


    public Player2(Image image, int w, int h) throws Exception{
        super(image,w,h);
        speed = 4;
        state = 0;
        flipped = false;
        dir = -1; //-1 down
        nextDir = -1;
    }

    /**
     * The child's sequence, frame, code and boundsX depend on code; for codes other than 0, 5 and
     * 6 only frame 1 is set and ret.code is left unassigned.
     */
    public final Sprite createSprite(Image img,int code){
        Sprite ret = new Sprite(img, 16, 16);
        switch(code) {
            //player
            case 0:
                ret.setSequence(walkFrames);
                ret.setFrame(3);
                ret.code = code;
                ret.boundsX = 600;
                break;
            case 5:
                ret.setSequence(idleFrames);
                ret.setFrame(1);
                ret.setCrop(0, 0, 1, 1);
                ret.code = code;
                ret.boundsX = 20;
                break;
            case 6:
                ret.setFrame(1);
                ret.code = code;
                ret.boundsX = 999999;
                break;

            default:
                ret.setFrame(1);
                break;
        }

        // A code 6 sprite is placed 64 pixels from this sprite toward dir and shifted 10 right;
        // for example dir 2 at posX 100 gives x 46. The default branch covers -2 and any other
        // value. All other codes sit one pixel past the reference pixel.
        if (code==6){
        switch (dir) {
                case 1: 
                    ret.setPosition(posX+10, posY-64);
                    break;
                case -1: 
                    ret.setPosition(posX+10, posY+64);
                    break;
                case 2: 
                    ret.setPosition(posX+10-64, posY);
                    break;
                default: 
                    ret.setPosition(posX+10+64, posY);
                    break;

                    }
        } else {
            ret.setPosition(getRefPixelX()+1, getRefPixelY()+1);
        }
        return ret;
    }


    /**
     * Maps direction codes to table rows: up 0, down 1, left 2, right 3; unknown codes fall back
     * to row 0.
     */
    public static int dirToIndex(byte dir){
        int ret=0;
        switch(dir){
            case -1: ret = 1;break; //down
            case -2: ret = 3;break; //right
            case 1: ret = 0;break; //up
            case 2: ret = 2;break; //left
            default: ret = 0;
        }
        return ret;
    }

    /*
     * 移动
     */
    public final void move(byte dir){
        // Unknown direction codes leave the position unchanged.
        switch(dir){
            case 1: move(0,-speed);break;
            case -1: move(0,speed);break;
            case 2: move(-speed,0);break;
            case -2: move(speed,0);break;
            default:
        }

    }

    public final void setFrames(int[][] a , int[][] b) {
        imageAnims = a;
        pathAnims = b;
    }

    /**
     * @param animIndex 0: 图片播放; 1:路径播放
     */
    public final void setDirection(byte direction,byte animIndex){
        // dir is updated even when animIndex is neither 0 nor 1, and in that case the sequence
        // stays as it was.
        dir = direction;
        switch(animIndex){
            case 0: setSequence(imageAnims[dirToIndex(direction)]);break;
            case 1: setSequence(pathAnims[dirToIndex(direction)]);break;
        }
    }

}
