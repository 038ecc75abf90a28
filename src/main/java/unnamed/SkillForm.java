/*
 * Lets the user set a maximum shot power, one of seven weapon profiles and a backlight level,
 * keeps them in static fields, and stores them as one record in the RMS store "Army_v6.8_skill".
 * The static block loads that record when the class initializes, before any form exists, so the
 * constructor's text field, choice and gauge start from saved values. itemStateChanged applies
 * profile and light at once, while the OK command checks power and calls saveSettings.
 * drawTrajectory reads the same statics on each call to draw the hero's HP, a predicted path and
 * per-profile angle labels.
 */
package unnamed;

import com.nokia.mid.ui.DeviceControl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

/**
 * Bảng cài đặt lực bắn tối đa, hệ số quỹ đạo và đèn nền.
 */
public class SkillForm
  extends Form
  implements CommandListener, ItemStateListener {
  /**
   * Seven labels whose position plus one is the weaponProfile number.
   */
  private String[] choices;
  /**
   * Read by itemStateChanged to map the selected index to a profile.
   */
  private ChoiceGroup choiceGroup;
  /**
   * Built after the static block has run, so it opens at the saved lightLevel on a 0 to 100 scale.
   */
  private Gauge lightGauge = new Gauge("Control Light", true, 100, lightLevel);
  
  StringItem infoItem;
  
  /**
   * Used only for the first step of every path and for every step when weaponProfile is outside 1
   * to 7; profiles 1 to 7 replace the acceleration with their own constants.
   */
  public static float gravity = 1.0F, lineScale = 2.0F, windScale = 0.25F;
  /**
   * These defaults remain when no record exists or the read fails before reaching a field.
   */
  public static int maxPower = 30, weaponProfile = 1, lightLevel = 100;
  public static boolean showTrajectory = true;
  
  /**
   * Reads record 1 in the order maxPower, weaponProfile, lightLevel, showTrajectory, which must match
   * the order saveSettings writes. Any exception is swallowed, so fields read before the failure
   * keep their new values and the rest keep their defaults.
   */
  static
  {
    try {
      // Passing true creates the store on first run, so it has no records and the defaults stay.
      RecordStore store = RecordStore.openRecordStore("Army_v6.8_skill", true);
      if (store.getNumRecords() != 0) {
        ByteArrayInputStream bytes = new ByteArrayInputStream(store.getRecord(1));
        DataInputStream data = new DataInputStream(bytes);
        maxPower = data.readInt();
        weaponProfile = data.readInt();
        lightLevel = data.readInt();
        showTrajectory = data.readBoolean();
        data.close();
        bytes.close();
      }
      store.closeRecordStore();
    }
    catch (Exception e) {}
  }
  
  public void commandAction(Command command, Displayable displayable)
  {
    // Cancel skips validation and saving and only returns to the main screen, but profile and
    // light changes already made in itemStateChanged stay in memory.
    if (command.getCommandType() == Command.OK)
    {
      // get(0) is the TextField because the constructor appends it first; changing the append
      // order breaks this cast.
      TextField powerField = (TextField)get(0);
      int value;
      try {
        value = Integer.parseInt(powerField.getString());
      } catch (NumberFormatException ex) {
        // Ô trống hoặc không hợp lệ: báo lỗi như giá trị ngoài khoảng
        value = 0;
      }
      // For example 30 passes, while 0, 31 or an empty field shows the alert.
      if ((value <= 0) || (value > 30))
      {
        Alert alert = new Alert("Error", "Điều kiện là: 0 < Lực bắn ≤ 30", 
          null, AlertType.ERROR);
        // Passing displayable returns to this form after the alert, so the user can correct the
        // value.
        alert.setTimeout(Alert.FOREVER);
        Display.getDisplay(zing4u.midlet).setCurrent(alert, displayable);
        return;
      }
      // maxPower changes only after the check passes, so a rejected entry keeps the earlier value
      // in memory and in storage.
      maxPower = value;
      
      // Index 1 holds the ChoiceGroup that the constructor appends second.
      choiceGroup = (ChoiceGroup)get(1);
      // Stores the new maxPower together with the profile and light already set by
      // itemStateChanged.
      saveSettings();
    }
    // Both a successful OK and Cancel end here on the main screen.
    Display.getDisplay(zing4u.midlet).setCurrent(Popup.mainScreen);
  }
  
  public static void drawTrajectory(Graphics g, Hero hero)
  {
    // Copies the setting into the hero on each call, so a saved maxPower reaches the hero on the
    // next draw.
    hero.maxPower = maxPower;
    
    g.setColor(16711680);
    // Anchor 33 means HCENTER | BOTTOM.
    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
    // The HP label sits 50 pixels above the hero and is drawn before the checks below, so it
    // appears for every hero even when the path is hidden.
    g.drawString(new StringBuffer("HP: ").append(hero.hp).append("/").append(hero.maxHp).toString(), hero.x, hero.y - 50, 33);
    // The path is drawn only when it is enabled, aiming is under way and this hero is the current
    // one.
    if (!showTrajectory)
      return;
    if (!Battle.isAiming())
      return;
    if (!hero.equals(Battle.currentHero()))
      return;
    g.setColor(255);
    
    // Starts 11 pixels above the hero, the same origin as the straight aim line drawn at the end.
    float px = hero.x;
    float py = hero.y - 11;
    float nx = 0.0F, ny = 0.0F;
    // Initial velocity is the hero's direction vector; ny subtracts the vertical part because
    // screen y grows downward.
    float vx = hero.dirX;
    float vy = hero.dirY;
    // Per-step wind plus gravity acceleration. For example, with angle 0, speed 40 and windScale
    // 0.25: dx = 40*0.25/100 = 0.1 and dy = 0 - 1.0 = -1.0.
    float dx = (float)(Math.cos(Math.toRadians(Wind.angle)) * Wind.speed * windScale / 100.0D);
    float dy = (float)(Math.sin(Math.toRadians(Wind.angle)) * Wind.speed * windScale / 100.0D - gravity);
    
    // Always draws 100 segments, with no check against screen bounds.
    for (int i = 0; i < 100; i++) {
      // Moves by the velocity averaged over the step, v + a/2. This end point survives only when
      // weaponProfile is outside 1..7.
      nx = px + (vx + dx / 2.0F) * lineScale;
      ny = py - (vy + dy / 2.0F) * lineScale;
      
      // Velocity is updated after the default end point is found, so that point uses the
      // start-of-step velocity.
      vx += dx;
      vy += dy;
      
      // Mỗi loại súng có hệ số tỉ lệ, lực gió và trọng lực riêng
      if (weaponProfile == 1) {
        // These overrides read vx and vy after the increment above; the dx and dy set here apply
        // from the next step, so the first velocity change always uses gravity and windScale.
        nx = px + (vx + dx / 2.0F) * 2.0F;
        ny = py - (vy + dy / 2.0F) * 2.0F;
        
        // Profile 1 uses fixed constants equal to the defaults of lineScale, windScale and
        // gravity, so changing those fields does not change it.
        dx = (float)(Math.cos(Math.toRadians(Wind.angle)) * Wind.speed * 0.25D / 100.0D);
        dy = (float)(Math.sin(Math.toRadians(Wind.angle)) * Wind.speed * 0.25D / 100.0D - 1.0D);
      }
      
      if (weaponProfile == 2) {
        nx = px + (vx + dx / 2.0F) * 1.381F;
        ny = py - (vy + dy / 2.0F) * 1.381F;
        
        dx = (float)(Math.cos(Math.toRadians(Wind.angle)) * Wind.speed * 0.95D / 100.0D);
        dy = (float)(Math.sin(Math.toRadians(Wind.angle)) * Wind.speed * 0.95D / 100.0D - 1.252F);
      }
      
      if (weaponProfile == 3) {
        nx = px + (vx + dx / 2.0F) * 1.1785F;
        ny = py - (vy + dy / 2.0F) * 1.1785F;
        
        dx = (float)(Math.cos(Math.toRadians(Wind.angle)) * Wind.speed * 0.286D / 100.0D);
        dy = (float)(Math.sin(Math.toRadians(Wind.angle)) * Wind.speed * 0.286D / 100.0D - 0.9715F);
      }
      
      if (weaponProfile == 4) {
        nx = px + (vx + dx / 2.0F) * 2.0F;
        ny = py - (vy + dy / 2.0F) * 2.0F;
        
        dx = (float)(Math.cos(Math.toRadians(Wind.angle)) * Wind.speed * 0.9D / 100.0D);
        dy = (float)(Math.sin(Math.toRadians(Wind.angle)) * Wind.speed * 0.9D / 100.0D - 1.5D);
      }
      
      if (weaponProfile == 5) {
        nx = px + (vx + dx / 2.0F) * 1.7F;
        ny = py - (vy + dy / 2.0F) * 1.7F;
        
        dx = (float)(Math.cos(Math.toRadians(Wind.angle)) * Wind.speed * 0.3D / 100.0D);
        dy = (float)(Math.sin(Math.toRadians(Wind.angle)) * Wind.speed * 0.3D / 100.0D - 1.5D);
      }
      
      if (weaponProfile == 6) {
        nx = px + (vx + dx / 2.0F) * 2.0F;
        ny = py - (vy + dy / 2.0F) * 2.0F;
        
        // Profile 6 ignores wind and uses only a constant downward pull of 1.5 per step.
        dx = 0.0F;
        dy = -1.5F;
      }
      
      if (weaponProfile == 7) {
        nx = px + (vx + dx / 2.0F) * 1.7F;
        ny = py - (vy + dy / 2.0F) * 1.7F;
        
        dx = (float)(Math.cos(Math.toRadians(Wind.angle)) * Wind.speed * 1.0D / 100.0D);
        dy = (float)(Math.sin(Math.toRadians(Wind.angle)) * Wind.speed * 1.0D / 100.0D - 1.35F);
      }
      
      // Casting to int truncates toward zero, so segments fall on whole pixels while px and py
      // keep the fractions.
      g.drawLine((int)px, (int)py, (int)nx, (int)ny);
      // Each segment starts where the previous one ended.
      px = nx;
      py = ny;
    }
    
    // For profile 1, numbers 2 to 15 are placed along the aim direction at about n + 0.7 times the
    // direction vector (n + 0.67 or 0.66 from 6 on), then angle labels follow.
    if (weaponProfile == 1)
    {
      g.setColor(16711680);
      g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
      g.drawString(
        new StringBuffer("2").toString(), 
        hero.x + (int)(hero.dirX * 2.7D), hero.y - (int)(hero.dirY * 2.7D), 33);
      g.drawString(
        new StringBuffer("3").toString(), 
        hero.x + (int)(hero.dirX * 3.7D), hero.y - (int)(hero.dirY * 3.7D), 33);
      g.drawString(
        new StringBuffer("4").toString(), 
        hero.x + (int)(hero.dirX * 4.7D), hero.y - (int)(hero.dirY * 4.7D), 33);
      g.drawString(
        new StringBuffer("5").toString(), 
        hero.x + (int)(hero.dirX * 5.7D), hero.y - (int)(hero.dirY * 5.7D), 33);
      g.drawString(
        new StringBuffer("6").toString(), 
        hero.x + (int)(hero.dirX * 6.67D), hero.y - (int)(hero.dirY * 6.67D), 33);
      g.drawString(
        new StringBuffer("7").toString(), 
        hero.x + (int)(hero.dirX * 7.67D), hero.y - (int)(hero.dirY * 7.67D), 33);
      g.drawString(
        new StringBuffer("8").toString(), 
        hero.x + (int)(hero.dirX * 8.67D), hero.y - (int)(hero.dirY * 8.67D), 33);
      g.drawString(
        new StringBuffer("9").toString(), 
        hero.x + (int)(hero.dirX * 9.66D), hero.y - (int)(hero.dirY * 9.66D), 33);
      g.drawString(
        new StringBuffer("10").toString(), 
        hero.x + (int)(hero.dirX * 10.66D), hero.y - (int)(hero.dirY * 10.66D), 33);
      g.drawString(
        new StringBuffer("11").toString(), 
        hero.x + (int)(hero.dirX * 11.66D), hero.y - (int)(hero.dirY * 11.66D), 33);
      g.drawString(
        new StringBuffer("12").toString(), 
        hero.x + (int)(hero.dirX * 12.66D), hero.y - (int)(hero.dirY * 12.66D), 33);
      g.drawString(
        new StringBuffer("13").toString(), 
        hero.x + (int)(hero.dirX * 13.66D), hero.y - (int)(hero.dirY * 13.66D), 33);
      g.drawString(
        new StringBuffer("14").toString(), 
        hero.x + (int)(hero.dirX * 14.66D), hero.y - (int)(hero.dirY * 14.66D), 33);
      g.drawString(
        new StringBuffer("15").toString(), 
        hero.x + (int)(hero.dirX * 15.66D), hero.y - (int)(hero.dirY * 15.66D), 33);
      
      g.setColor(1048320);
      g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
      // Angles 89 down to 74 alternate left and right 40 pixels above the hero, moving out 35
      // pixels per pair: 89 at x−35, 88 at x+35, 87 at x−70.
      g.drawString(new StringBuffer("89°").toString(), hero.x - 35, hero.y - 40, 33);
      g.drawString(new StringBuffer("88°").toString(), hero.x + 35, hero.y - 40, 33);
      g.drawString(new StringBuffer("87°").toString(), hero.x - 70, hero.y - 40, 33);
      g.drawString(new StringBuffer("86°").toString(), hero.x + 70, hero.y - 40, 33);
      g.drawString(new StringBuffer("85°").toString(), hero.x - 105, hero.y - 40, 33);
      g.drawString(new StringBuffer("84°").toString(), hero.x + 105, hero.y - 40, 33);
      g.drawString(new StringBuffer("83°").toString(), hero.x - 140, hero.y - 40, 33);
      g.drawString(new StringBuffer("82°").toString(), hero.x + 140, hero.y - 40, 33);
      g.drawString(new StringBuffer("81°").toString(), hero.x - 175, hero.y - 40, 33);
      g.drawString(new StringBuffer("80°").toString(), hero.x + 175, hero.y - 40, 33);
      g.drawString(new StringBuffer("79°").toString(), hero.x - 210, hero.y - 40, 33);
      g.drawString(new StringBuffer("78°").toString(), hero.x + 210, hero.y - 40, 33);
      g.drawString(new StringBuffer("77°").toString(), hero.x - 245, hero.y - 40, 33);
      g.drawString(new StringBuffer("76°").toString(), hero.x + 245, hero.y - 40, 33);
      g.drawString(new StringBuffer("75°").toString(), hero.x - 280, hero.y - 40, 33);
      g.drawString(new StringBuffer("74°").toString(), hero.x + 280, hero.y - 40, 33);
    }
    
    // Profile 3 draws the same 16 angle labels with 70 pixels between pairs.
    if (weaponProfile == 3)
    {
      g.setColor(16724991);
      g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
      g.drawString(new StringBuffer("89°").toString(), hero.x - 70, hero.y - 40, 33);
      g.drawString(new StringBuffer("88°").toString(), hero.x + 70, hero.y - 40, 33);
      g.drawString(new StringBuffer("87°").toString(), hero.x - 140, hero.y - 40, 33);
      g.drawString(new StringBuffer("86°").toString(), hero.x + 140, hero.y - 40, 33);
      g.drawString(new StringBuffer("85°").toString(), hero.x - 210, hero.y - 40, 33);
      g.drawString(new StringBuffer("84°").toString(), hero.x + 210, hero.y - 40, 33);
      g.drawString(new StringBuffer("83°").toString(), hero.x - 280, hero.y - 40, 33);
      g.drawString(new StringBuffer("82°").toString(), hero.x + 280, hero.y - 40, 33);
      g.drawString(new StringBuffer("81°").toString(), hero.x - 350, hero.y - 40, 33);
      g.drawString(new StringBuffer("80°").toString(), hero.x + 350, hero.y - 40, 33);
      g.drawString(new StringBuffer("79°").toString(), hero.x - 420, hero.y - 40, 33);
      g.drawString(new StringBuffer("78°").toString(), hero.x + 420, hero.y - 40, 33);
      g.drawString(new StringBuffer("77°").toString(), hero.x - 490, hero.y - 40, 33);
      g.drawString(new StringBuffer("76°").toString(), hero.x + 490, hero.y - 40, 33);
      g.drawString(new StringBuffer("75°").toString(), hero.x - 560, hero.y - 40, 33);
      g.drawString(new StringBuffer("74°").toString(), hero.x + 560, hero.y - 40, 33);
    }
    
    // Profiles 4 and 6 share labels with 80 pixels between pairs.
    if ((weaponProfile == 4) || (weaponProfile == 6))
    {
      g.setColor(255);
      g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
      g.drawString(new StringBuffer("89°").toString(), hero.x - 80, hero.y - 40, 33);
      g.drawString(new StringBuffer("88°").toString(), hero.x + 80, hero.y - 40, 33);
      g.drawString(new StringBuffer("87°").toString(), hero.x - 160, hero.y - 40, 33);
      g.drawString(new StringBuffer("86°").toString(), hero.x + 160, hero.y - 40, 33);
      g.drawString(new StringBuffer("85°").toString(), hero.x - 240, hero.y - 40, 33);
      g.drawString(new StringBuffer("84°").toString(), hero.x + 240, hero.y - 40, 33);
      g.drawString(new StringBuffer("83°").toString(), hero.x - 320, hero.y - 40, 33);
      g.drawString(new StringBuffer("82°").toString(), hero.x + 320, hero.y - 40, 33);
      g.drawString(new StringBuffer("81°").toString(), hero.x - 400, hero.y - 40, 33);
      g.drawString(new StringBuffer("80°").toString(), hero.x + 400, hero.y - 40, 33);
      g.drawString(new StringBuffer("79°").toString(), hero.x - 480, hero.y - 40, 33);
      g.drawString(new StringBuffer("78°").toString(), hero.x + 480, hero.y - 40, 33);
      g.drawString(new StringBuffer("77°").toString(), hero.x - 560, hero.y - 40, 33);
      g.drawString(new StringBuffer("76°").toString(), hero.x + 560, hero.y - 40, 33);
      g.drawString(new StringBuffer("75°").toString(), hero.x - 640, hero.y - 40, 33);
      g.drawString(new StringBuffer("74°").toString(), hero.x + 640, hero.y - 40, 33);
    }
    
    // Profile 2 uses 60 pixels between pairs; profiles 5 and 7 get no angle labels.
    if (weaponProfile == 2)
    {
      g.setColor(16737792);
      g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
      g.drawString(new StringBuffer("89°").toString(), hero.x - 60, hero.y - 40, 33);
      g.drawString(new StringBuffer("88°").toString(), hero.x + 60, hero.y - 40, 33);
      g.drawString(new StringBuffer("87°").toString(), hero.x - 120, hero.y - 40, 33);
      g.drawString(new StringBuffer("86°").toString(), hero.x + 120, hero.y - 40, 33);
      g.drawString(new StringBuffer("85°").toString(), hero.x - 180, hero.y - 40, 33);
      g.drawString(new StringBuffer("84°").toString(), hero.x + 180, hero.y - 40, 33);
      g.drawString(new StringBuffer("83°").toString(), hero.x - 240, hero.y - 40, 33);
      g.drawString(new StringBuffer("82°").toString(), hero.x + 240, hero.y - 40, 33);
      g.drawString(new StringBuffer("81°").toString(), hero.x - 300, hero.y - 40, 33);
      g.drawString(new StringBuffer("80°").toString(), hero.x + 300, hero.y - 40, 33);
      g.drawString(new StringBuffer("79°").toString(), hero.x - 360, hero.y - 40, 33);
      g.drawString(new StringBuffer("78°").toString(), hero.x + 360, hero.y - 40, 33);
      g.drawString(new StringBuffer("77°").toString(), hero.x - 420, hero.y - 40, 33);
      g.drawString(new StringBuffer("76°").toString(), hero.x + 420, hero.y - 40, 33);
      g.drawString(new StringBuffer("75°").toString(), hero.x - 480, hero.y - 40, 33);
      g.drawString(new StringBuffer("74°").toString(), hero.x + 480, hero.y - 40, 33);
    }
    
    // Every profile except 1 gets trajectoryPower updated and a straight line of 100 times the
    // direction vector from the path origin; profile 1 leaves trajectoryPower unchanged.
    if (weaponProfile != 1)
    {
      hero.trajectoryPower = maxPower;
      g.setColor(16711680);
      g.drawLine(hero.x, hero.y - 11, hero.x + hero.dirX * 100, hero.y - 11 - hero.dirY * 100);
    }
  }
  
  public static void addMenuItems(Vector menuItems)
  {
    // Inserting at indexes 0 and 1 puts both entries ahead of any items already in the vector.
    menuItems.insertElementAt(new MenuItem("CÀI ĐẶT", new SettingsAction()), 0);
    // The label is chosen once from showTrajectory when this runs, ẨN when it is true and HIỆN
    // otherwise, so it only matches the current state if the list is rebuilt after a toggle.
    menuItems.insertElementAt(new MenuItem((showTrajectory ? "ẨN" : "HIỆN").concat(" QŨY ĐẠO VIÊN ĐẠN"), new ToggleTrajectoryAction()), 1);
  }
  

  public void saveSettings()
  {
    byte[] array = null;
    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream data = new DataOutputStream(bytes);
      // Fields are written in the same order the static block reads them; changing one order
      // without the other misreads stored data.
      data.writeInt(maxPower);
      data.writeInt(weaponProfile);
      data.writeInt(lightLevel);
      data.writeBoolean(showTrajectory);
      data.flush();
      data.close();
      bytes.flush();
      RecordStore store = RecordStore.openRecordStore("Army_v6.8_skill", true);
      array = bytes.toByteArray();
      bytes.close();
      // For an empty store addRecord creates the first record, which RMS numbers 1, the id that
      // both setRecord and the static block use.
      if (store.getNumRecords() == 0) {
        store.addRecord(array, 0, array.length);
      } else {
        store.setRecord(1, array, 0, array.length);
      }
      store.closeRecordStore();
    }
    catch (Exception e) {}
  }
  
  /**
   * Runs for a change in any item, including typing in the power field, and always re-reads both
   * the gauge and the choice.
   */
  public void itemStateChanged(Item item)
  {
    // Profile 1 stays only if the switch matches no case, such as when no index is selected.
    weaponProfile = 1;
    lightLevel = lightGauge.getValue();
    // Applies the gauge value to light 0 straight away, before anything is saved.
    DeviceControl.setLights(0, lightLevel);
    // Index i maps to profile i + 1, the inverse of the constructor's
    // setSelectedIndex(weaponProfile − 1).
    switch (choiceGroup.getSelectedIndex()) {
    case 0: 
      weaponProfile = 1;
      break;
    case 1: 
      weaponProfile = 2;
      break;
    case 2: 
      weaponProfile = 3;
      break;
    case 3: 
      weaponProfile = 4;
      break;
    case 4: 
      weaponProfile = 5;
      break;
    case 5: 
      weaponProfile = 6;
      break;
    case 6: 
      weaponProfile = 7;
    }
  }
  
  public SkillForm()
  {
    super(new String(new byte[] { 73, 114, 111, 110, 109, 97, 110, 32 }));
    

    // The order here fixes the profile numbers: "Chicky + Tarzan" is 1 and "Bom phá đất" is 7.
    choices = new String[] { "Chicky + Tarzan", 
      "Gunner", "Grannos", "Rocketer", "Apache", "Bay + B52", "Bom phá đất" };
    choiceGroup = new ChoiceGroup("Cài nhanh hệ số cho:", Choice.EXCLUSIVE, choices, null);
    // A stored weaponProfile outside 1..7 makes this index invalid and throws.
    choiceGroup.setSelectedIndex(weaponProfile - 1, true);
    // Shows the current maxPower, as restored or last saved, in up to 10 characters.
    super.append(new TextField("Lực bắn tối đa:", String.valueOf(maxPower), 10, TextField.NUMERIC));
    super.append(choiceGroup);
    super.append(lightGauge);
    // commandAction tells the buttons apart only by these types, OK and BACK.
    super.addCommand(new Command("OK", Command.OK, 1));
    super.addCommand(new Command("Cancel", Command.BACK, 1));
    super.setCommandListener(this);
    super.setItemStateListener(this);
    
    // Appended last, at index 3, after the text field, choice and gauge.
    infoItem = new StringItem("", "");
    super.append(infoItem);
    // Memory figures are filled once here and not refreshed while the form stays open.
    updateMemoryInfo();
  }
  
  void updateMemoryInfo()
  {
    infoItem.setText("");
    // Both figures come from Runtime and are shown in bytes.
    long total = Runtime.getRuntime().totalMemory();
    long free = Runtime.getRuntime().freeMemory();
    

    infoItem.setText(new StringBuffer("Dung lượng ram: ").append(total).append(" Byte\n").toString());
    // Appends to the text set just above, so the item shows total on one line and free on the
    // next.
    infoItem.setText(new StringBuffer(infoItem.getText()).append("Trống: ").append(free).append(" Byte\n").toString());
    

    // Free memory is read again here, and below 20000 bytes a collection is requested; the shown
    // figure is from before that request.
    if (Runtime.getRuntime().freeMemory() < 20000L)
      Runtime.getRuntime().gc();
  }
}
