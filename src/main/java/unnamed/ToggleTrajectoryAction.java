package unnamed;

import javax.microedition.lcdui.Display;

/**
 * Shows or hides the predicted trajectory, then returns to the battle.
 */
final class ToggleTrajectoryAction
  implements Callback {
  public final void execute()
  {
    SkillForm.showTrajectory = !SkillForm.showTrajectory;
    Display.getDisplay(zing4u.midlet).setCurrent(Popup.mainScreen);
  }
}
