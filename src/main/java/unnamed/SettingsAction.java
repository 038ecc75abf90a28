/*
 * Callback that shows a newly created SkillForm as the current screen.
 */
package unnamed;

import javax.microedition.lcdui.Display;

/**
 * Opens the settings form.
 */
final class SettingsAction
  implements Callback {
  public final void execute()
  {
    Display.getDisplay(zing4u.midlet).setCurrent(new SkillForm());
  }
}
