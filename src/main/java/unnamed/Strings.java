/*
 * Fixed texts of the upgrade popups; a cost text is the label, the number, a space and the unit.
 */
package unnamed;

/**
 * Texts of the upgrade popups.
 */
final class Strings
{
  static String upgradeLabel()
  {
    return "Phí nâng cấp: ";
  }
  
  static String hpUnit()
  {
    return "xu (HP)";
  }
  
  static String mpUnit()
  {
    return "xu (MP)";
  }
  
  static String upgradeDoneText()
  {
    return "Đã gửi yêu cầu nâng cấp.";
  }
}
