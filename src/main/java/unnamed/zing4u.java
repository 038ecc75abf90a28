package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that the emulator starts.
 */
public class zing4u
  extends MIDlet {
  public static zing4u midlet;
  
  /**
   * Makes the player's character and the battle screen once, with the values the server's login
   * would send, then shows the battle.
   */
  protected void startApp()
  {
    midlet = this;
    if (Popup.mainScreen == null) {
      Character character = new Character();
      character.level = 3;
      character.upgradeCosts.hpCost = 100;
      character.upgradeCosts.mpCost = 50;
      character.player().levelScaled = true;
      character.player().playerId = 7;
      Popup.mainScreen = new Battle(character);
    }
    Display.getDisplay(this).setCurrent(Popup.mainScreen);
  }
  
  protected void pauseApp() {}
  
  protected void destroyApp(boolean unconditional) {}
}
