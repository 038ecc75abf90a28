package com.nokia.mid.ui;

/**
 * Stand-in for the phone's backlight control, which only the phone has: it prints the light
 * number and level it is given.
 */
public class DeviceControl
{
  public static void setLights(int num, int level)
  {
    System.out.println("DeviceControl.setLights " + num + " " + level);
  }
}
