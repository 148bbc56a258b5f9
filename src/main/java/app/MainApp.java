/*
 * MIDlet lifecycle entry. The constructor publishes the instance and builds the shared game
 * canvas, startApp resumes that canvas, pauseApp raises the pause flags here and on MainCanvas
 * before notifying, and destroyApp clears the display before notifying destruction.
 */
package app;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.MainCanvas;

public class MainApp extends MIDlet{

  public static MainApp instance;//全局MIDlet
  public static volatile boolean paused = true;

  //游戏关键变量
  public static MainCanvas game; //游戏视窗类

  public MainApp(){
    instance=this;
    game = new MainCanvas();//游戏视窗
    Display.getDisplay(this);
    getAppProperty("MIDlet-Version");
  }

  public void destroyApp(boolean unconditional){
    if(Display.getDisplay(this)!=null){
      Display.getDisplay(this).setCurrent(null);
    }
    notifyDestroyed();
  }

  public void pauseApp(){
    MainCanvas.paused = true;
    MainCanvas.hiddenFlag = true;
    paused = true;
    notifyPaused();
  }

  public void startApp(){
    System.out.println("M.start");
    if(game!=null){
      game.resumeDisplay();
    }
  }

}
