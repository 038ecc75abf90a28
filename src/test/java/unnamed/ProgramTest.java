/*
 * Runs the program in the headless emulator through the Emulator helpers and checks the battle
 * screen, settings validation and storage, trajectory drawing, the menu toggle, and upgrade
 * messages that reach the test server socket. All tests share one running program and its static
 * state, so tests put back the values they change and finish on the battle screen.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

public class ProgramTest {
  /** Each test leaves the program on the battle screen, where the next one starts. */
  @Before
  public void start() throws Exception {
    Emulator.start();
  }

  private static byte[] stored() throws Exception {
    // With createIfNecessary false this throws if no store exists, so it must only run after the
    // settings form has saved once.
    RecordStore store = RecordStore.openRecordStore("Army_v6.8_skill", false);
    byte[] record = store.getRecord(1);
    store.closeRecordStore();
    return record;
  }

  private static SkillForm settingsWithPower(String power) throws Exception {
    // Fills the form's first item, a TextField, without pressing OK, so the caller chooses to
    // confirm or cancel.
    SkillForm form = (SkillForm) Emulator.choose("CÀI ĐẶT");
    ((TextField) form.get(0)).setString(power);
    return form;
  }

  @Test
  public void startShowsTheBattleScreen() {
    assertTrue(Popup.mainScreen instanceof Battle);
    assertSame(Popup.mainScreen, Emulator.current());
  }

  @Test
  public void settingsFormStoresValidPowerOnly() throws Exception {
    settingsWithPower("12");
    assertSame(Popup.mainScreen, Emulator.press("OK"));
    assertEquals(12, SkillForm.maxPower);
    // The record holds maxPower, weaponProfile and lightLevel as ints, followed by showTrajectory
    // as a boolean.
    DataInputStream record = new DataInputStream(new ByteArrayInputStream(stored()));
    assertEquals(12, record.readInt());
    assertEquals(SkillForm.weaponProfile, record.readInt());
    assertEquals(SkillForm.lightLevel, record.readInt());
    assertEquals(SkillForm.showTrajectory, record.readBoolean());
    // Reopening and confirming without an edit keeps 12, because the form starts from the current
    // value.
    Emulator.choose("CÀI ĐẶT");
    assertSame(Popup.mainScreen, Emulator.press("OK"));
    assertEquals(12, SkillForm.maxPower);

    SkillForm form = settingsWithPower("0");
    // Each rejected text shows an Alert whose OK returns to the same form, and maxPower stays 12.
    for (String power : new String[] {"0", "31", ""}) {
      ((TextField) form.get(0)).setString(power);
      assertTrue(Emulator.press("OK") instanceof Alert);
      assertSame(form, Emulator.press("OK"));
      assertEquals(12, SkillForm.maxPower);
    }

    byte[] before = stored();
    ((ChoiceGroup) form.get(1)).setSelectedIndex(3, true);
    // ChoiceGroup index 3 sets weaponProfile 4 at once, yet Cancel must leave the stored record
    // unchanged; the profile is then reset to 1 for the other tests.
    form.itemStateChanged(form.get(1));
    assertEquals(4, SkillForm.weaponProfile);
    assertSame(Popup.mainScreen, Emulator.press("Cancel"));
    assertArrayEquals(before, stored());
    SkillForm.weaponProfile = 1;
  }

  @Test
  public void savedSettingsAreRestoredWhenTheFormLoads() throws Exception {
    SkillForm form = settingsWithPower("17");
    ((ChoiceGroup) form.get(1)).setSelectedIndex(4, true);
    form.itemStateChanged(form.get(1));
    Emulator.press("OK");
    // Overwrites the in-memory statics, so the 17 and 5 seen below can only come from the stored
    // record.
    SkillForm.maxPower = 30;
    SkillForm.weaponProfile = 1;

    // Defines a second SkillForm class from the same bytecode and delegates every other class, so
    // initializing it has to read the saved settings into new statics.
    ClassLoader fresh = new ClassLoader(getClass().getClassLoader()) {
      protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!name.equals("unnamed.SkillForm")) {
          return super.loadClass(name, resolve);
        }
        try (InputStream in = getParent().getResourceAsStream("unnamed/SkillForm.class")) {
          byte[] code = in.readAllBytes();
          return defineClass(name, code, 0, code.length);
        } catch (java.io.IOException e) {
          throw new ClassNotFoundException(name, e);
        }
      }
    };
    Class<?> restored = Class.forName("unnamed.SkillForm", true, fresh);
    // A distinct Class object proves its statics are separate from the ones changed above.
    assertNotSame(SkillForm.class, restored);
    assertEquals(17, restored.getField("maxPower").getInt(null));
    assertEquals(5, restored.getField("weaponProfile").getInt(null));
    assertEquals(SkillForm.lightLevel, restored.getField("lightLevel").getInt(null));
    assertEquals(SkillForm.showTrajectory, restored.getField("showTrajectory").getBoolean(null));
  }

  /** 1 where the image holds the trajectory's blue, else 0. */
  private static int[] trajectory(Image image) {
    int[] pixels = new int[image.getWidth() * image.getHeight()];
    image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
    for (int i = 0; i < pixels.length; i++) {
      // The alpha byte is masked off, so only the RGB value is compared with pure blue.
      pixels[i] = (pixels[i] & 0xFFFFFF) == 0x0000FF ? 1 : 0;
    }
    return pixels;
  }

  private static int[] painted(Battle battle) {
    Image image = Image.createImage(battle.getWidth(), battle.getHeight());
    // Paints straight into an offscreen image, so the check doesn't wait for an emulator repaint.
    battle.paint(image.getGraphics());
    return trajectory(image);
  }

  private static int count(int[] trajectory) {
    int n = 0;
    for (int i = 0; i < trajectory.length; i++) {
      n += trajectory[i];
    }
    return n;
  }

  @Test
  public void trajectoryIsDrawnOnlyForTheAimingCurrentHero() {
    Battle battle = (Battle) Popup.mainScreen;
    int fire = battle.getKeyCode(Canvas.FIRE);
    // Earlier key presses may have left the battle not aiming; one FIRE brings it back to aiming.
    if (!Battle.isAiming()) {
      battle.keyPressed(fire);
    }
    SkillForm.showTrajectory = true;
    SkillForm.weaponProfile = 1;
    int[] first = painted(battle);
    assertTrue(count(first) > 0);

    SkillForm.weaponProfile = 2;
    // Changing the weapon profile must change the drawn pixels.
    assertFalse(java.util.Arrays.equals(first, painted(battle)));
    SkillForm.weaponProfile = 1;

    SkillForm.showTrajectory = false;
    assertEquals(0, count(painted(battle)));
    SkillForm.showTrajectory = true;

    Hero aiming = Battle.currentHero();
    // One FIRE ends aiming and nothing is drawn; a second passes the turn, so the other hero aims
    // and is drawn, while drawing the former hero directly gives no blue pixel.
    battle.keyPressed(fire);
    assertFalse(Battle.isAiming());
    assertEquals(0, count(painted(battle)));
    battle.keyPressed(fire);
    assertTrue(Battle.isAiming());
    assertNotSame(aiming, Battle.currentHero());
    assertTrue(count(painted(battle)) > 0);
    Image image = Image.createImage(battle.getWidth(), battle.getHeight());
    SkillForm.drawTrajectory(image.getGraphics(), aiming);
    assertEquals(0, count(trajectory(image)));
  }

  @Test
  public void showHideEntryFlipsTheTrajectory() throws Exception {
    SkillForm.showTrajectory = true;
    List menu = (List) Emulator.press("Menu");
    assertEquals("CÀI ĐẶT", menu.getString(0));
    assertEquals("ẨN QŨY ĐẠO VIÊN ĐẠN", menu.getString(1));
    assertEquals("NÂNG CẤP HP", menu.getString(2));
    assertEquals("NÂNG CẤP MP", menu.getString(3));
    // Back returns to the battle without running any entry.
    assertSame(Popup.mainScreen, Emulator.press("Trở về"));

    // Each choice flips the flag and returns to the battle, and the entry's text follows the flag.
    assertSame(Popup.mainScreen, Emulator.choose("ẨN QŨY ĐẠO VIÊN ĐẠN"));
    assertFalse(SkillForm.showTrajectory);
    assertSame(Popup.mainScreen, Emulator.choose("HIỆN QŨY ĐẠO VIÊN ĐẠN"));
    assertTrue(SkillForm.showTrajectory);
  }

  @Test
  public void hpUpgradeShowsTheCostAndSendsOnOkOnly() throws Exception {
    Character character = ((Battle) Popup.mainScreen).character;
    character.player().levelScaled = false;
    // Without level scaling the cost is the base hpCost of 100, and Hủy returns without sending.
    Alert cost = (Alert) Emulator.choose("NÂNG CẤP HP");
    assertEquals("Phí nâng cấp: 100 xu (HP)", cost.getString());
    assertSame(Popup.mainScreen, Emulator.press("Hủy"));

    character.player().levelScaled = true;
    character.player().pendingCost = 500;
    cost = (Alert) Emulator.choose("NÂNG CẤP HP");
    // Scaled by level 3: 100 * 3 = 300.
    assertEquals("Phí nâng cấp: 300 xu (HP)", cost.getString());
    // OK shows a second alert, clears pendingCost from 500 to 0 and sends kind 0 with playerId 7
    // and level 3 from startApp.
    Alert done = (Alert) Emulator.press("OK");
    assertNotSame(cost, done);
    assertEquals(0, character.player().pendingCost);
    assertArrayEquals(new byte[] {1, 0, 7, 3}, Emulator.receive());
    // Exactly one four-byte message arrives; no byte is waiting after a 200 ms pause.
    assertEquals(0, Emulator.pending());
    assertSame(Popup.mainScreen, Emulator.press("OK"));
  }

  @Test
  public void mpUpgradeSendsTheMpMessage() throws Exception {
    Character character = ((Battle) Popup.mainScreen).character;
    character.player().pendingCost = 500;
    Alert cost = (Alert) Emulator.choose("NÂNG CẤP MP");
    // levelScaled is true here whatever the test order, since startApp and the HP test both leave
    // it true: 50 * 3 = 150; kind is 1 for MP.
    assertEquals("Phí nâng cấp: 150 xu (MP)", cost.getString());
    Emulator.press("OK");
    assertEquals(0, character.player().pendingCost);
    assertArrayEquals(new byte[] {1, 1, 7, 3}, Emulator.receive());
    assertSame(Popup.mainScreen, Emulator.press("OK"));
  }

  @Test
  public void intsToStringKeepsTheLow16BitsOfEachCode() {
    // 0x10069 keeps its low 16 bits, 0x69 = 105, the code of 'i'; an empty array gives an empty
    // string.
    assertEquals("Hi", CharCodes.intsToString(new int[] {72, 0x10069}));
    assertEquals("", CharCodes.intsToString(new int[0]));
  }
}
