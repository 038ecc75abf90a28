/*
 * Shows the done message, clears the player's pendingCost, then sends an upgrade with codes 1 and
 * 0 plus player id and level.
 */
package unnamed;

final class HpUpgradeResult
  implements Callback {
  private HpUpgradeConfirm confirm;
  
  HpUpgradeResult(HpUpgradeConfirm confirm)
  {
    this.confirm = confirm;
  }
  
  public final void execute()
  {
    Popup.showInfo(Strings.upgradeDoneText());
    confirm.character.player().pendingCost = 0;
    // Player id and level are cast to byte, so values above 127 wrap to negatives.
    Network.instance().sendUpgrade((byte)1, (byte)0, (byte)confirm.character.player().playerId, (byte)confirm.character.level);
  }
}
