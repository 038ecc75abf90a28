/*
 * Shows the done message, clears the player's pendingCost, then sends an upgrade with codes 1 and
 * 1 plus player id and level.
 */
package unnamed;

final class MpUpgradeResult
  implements Callback {
  private MpUpgradeConfirm confirm;
  
  MpUpgradeResult(MpUpgradeConfirm confirm)
  {
    this.confirm = confirm;
  }
  
  public final void execute()
  {
    Popup.showInfo(Strings.upgradeDoneText());
    confirm.character.player().pendingCost = 0;
    // The second code is 1 here and 0 in the HP version; both cast id and level to byte.
    Network.instance().sendUpgrade((byte)1, (byte)1, (byte)confirm.character.player().playerId, (byte)confirm.character.level);
  }
}
