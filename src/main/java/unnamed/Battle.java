/*
 * Draws the battle canvas and runs the turn cycle over static state shared by every Battle: the
 * pair of heroes, the index of the current one and the aiming flag, which other code reads through
 * isAiming and currentHero. Key presses change the current hero's angle and power and recompute
 * its aim. FIRE moves between aiming and not aiming, and leaving the non-aiming state passes the
 * turn and rolls a new wind. The Menu command builds a list of MenuItems whose callbacks run when
 * an entry is selected, and any other command returns to this canvas.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.List;

/**
 * The battle screen: two heroes on the ground, the wind, and the battle menu.
 */
final class Battle
  extends Canvas
  implements CommandListener {
  /**
   * Static and replaced by each constructor, so currentHero always reads the heroes of the most
   * recently built Battle.
   */
  private static Hero[] heroes;
  /**
   * Index into heroes, 0 or 1; it only changes through 1 - turn, so it stays in that range.
   */
  private static int turn;
  /**
   * Starts true, so the first hero can aim as soon as the battle shows.
   */
  private static boolean aiming = true;
  
  Character character;
  private Random random = new Random();
  private Command menuCommand = new Command("Menu", Command.SCREEN, 1);
  private Command backCommand = new Command("Trở về", Command.BACK, 1);
  private List menu;
  private Vector items;
  
  Battle(Character character)
  {
    this.character = character;
    // Both heroes stand on the top edge of the 30-pixel ground strip, at a quarter and three
    // quarters of the width (a width of 240 gives x 60 and 180); angle 60 points up and right, 120
    // up and left.
    heroes = new Hero[] { new Hero(getWidth() / 4, getHeight() - 30, 60), 
      new Hero(getWidth() * 3 / 4, getHeight() - 30, 120) };
    // Sets the wind before the first paint reads it.
    newWind();
    addCommand(menuCommand);
    setCommandListener(this);
  }
  
  static boolean isAiming()
  {
    return aiming;
  }
  
  static Hero currentHero()
  {
    return heroes[turn];
  }
  
  private void newWind()
  {
    // Angle is 0..359 degrees and speed 0..99.
    Wind.angle = random.nextInt(360);
    Wind.speed = random.nextInt(100);
  }
  
  protected void paint(Graphics g)
  {
    g.setColor(0x87CEEB);
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setColor(0x228B22);
    g.fillRect(0, getHeight() - 30, getWidth(), 30);
    g.setColor(0);
    g.drawString(new StringBuffer("Gió: ").append(Wind.speed).append(" / ").append(Wind.angle).append("°").toString(), 
      2, 2, Graphics.TOP | Graphics.LEFT);
    for (int i = 0; i < heroes.length; i++) {
      // The current hero is filled yellow, the other brown.
      g.setColor(i == turn ? 0xFFFF00 : 0x804000);
      // A 12 by 12 square centred on x, with its bottom edge on y, the ground line.
      g.fillRect(heroes[i].x - 6, heroes[i].y - 12, 12, 12);
      SkillForm.drawTrajectory(g, heroes[i]);
    }
  }
  
  /**
   * Left and right turn the aim by 5 degrees, up and down change the power within 1..maxPower.
   * FIRE ends the aiming; the next FIRE gives the turn to the other hero with a new wind.
   */
  protected void keyPressed(int keyCode)
  {
    Hero hero = currentHero();
    int action = getGameAction(keyCode);
    if (action == FIRE) {
      if (!aiming) {
        // Only a FIRE that ends the non-aiming phase passes the turn, so two presses are needed:
        // aiming, then not aiming with the same hero, then the other hero aiming under a new wind.
        turn = 1 - turn;
        newWind();
      }
      aiming = !aiming;
    } else if (aiming) {
      if (action == LEFT) {
        // Left raises the angle, turning the aim counter-clockwise because dirY is positive
        // upward; the angle is never wrapped, and cos and sin accept any value.
        hero.angle += 5;
      } else if (action == RIGHT) {
        hero.angle -= 5;
      } else if (action == UP) {
        hero.power++;
      } else if (action == DOWN) {
        hero.power--;
      }
      // Clamps to 1..maxPower after any key, e.g. with maxPower 30 a power of 31 becomes 30 and 0
      // becomes 1.
      hero.power = Math.max(1, Math.min(hero.maxPower, hero.power));
      hero.aim();
    }
    repaint();
  }
  
  /**
   * The menu is built anew each time it opens, so the entries' texts follow the settings.
   */
  public void commandAction(Command command, Displayable displayable)
  {
    if (command == menuCommand) {
      // Kept in a field so that SELECT_COMMAND can map the list's selected index back to its item;
      // entries are appended in items order, so index i matches in both.
      items = new Vector();
      items.addElement(new MenuItem("NÂNG CẤP HP", new HpUpgradeConfirm(character)));
      items.addElement(new MenuItem("NÂNG CẤP MP", new MpUpgradeConfirm(character)));
      SkillForm.addMenuItems(items);
      menu = new List("Menu", List.IMPLICIT);
      for (int i = 0; i < items.size(); i++) {
        menu.append(((MenuItem)items.elementAt(i)).text, null);
      }
      menu.addCommand(backCommand);
      menu.setCommandListener(this);
      Display.getDisplay(zing4u.midlet).setCurrent(menu);
    } else if (command == List.SELECT_COMMAND) {
      ((MenuItem)items.elementAt(menu.getSelectedIndex())).action.execute();
    } else {
      // Back, or any command other than Menu and select, returns to the battle canvas.
      Display.getDisplay(zing4u.midlet).setCurrent(this);
    }
  }
}
