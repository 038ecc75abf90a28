package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * Message popups over the battle screen.
 */
final class Popup
  implements CommandListener {
  /**
   * The battle screen, set once at start. Every popup returns here.
   */
  static Displayable mainScreen;
  
  private Callback callback;
  
  private Popup(Callback callback)
  {
    this.callback = callback;
  }
  
  /**
   * Shows the text with OK and cancel. OK runs the callback, cancel returns to the main screen.
   */
  static void show(String text, Callback callback)
  {
    Alert alert = new Alert(null, text, null, AlertType.CONFIRMATION);
    alert.setTimeout(Alert.FOREVER);
    alert.addCommand(new Command("OK", Command.OK, 1));
    alert.addCommand(new Command("Hủy", Command.CANCEL, 1));
    alert.setCommandListener(new Popup(callback));
    Display.getDisplay(zing4u.midlet).setCurrent(alert);
  }
  
  static void showInfo(String text)
  {
    Alert alert = new Alert(null, text, null, AlertType.INFO);
    alert.setTimeout(Alert.FOREVER);
    Display.getDisplay(zing4u.midlet).setCurrent(alert, mainScreen);
  }
  
  public void commandAction(Command command, Displayable displayable)
  {
    if (command.getCommandType() == Command.OK) {
      callback.execute();
    } else {
      Display.getDisplay(zing4u.midlet).setCurrent(mainScreen);
    }
  }
}
