package unnamed;

import javax.microedition.lcdui.Display;

/**
 * Opens the settings form.
 */
final class BuyAction
  implements Callback {
  public final void execute()
  {
    Display.getDisplay(zing4u.midlet).setCurrent(new SkillForm());
  }
}
