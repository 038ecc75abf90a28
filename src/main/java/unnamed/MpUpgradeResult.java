package unnamed;

final class MpUpgradeResult
  implements Callback {
  private MpUpgradeConfirm owner;
  
  MpUpgradeResult(MpUpgradeConfirm owner)
  {
    this.owner = owner;
  }
  
  /**
   * Same as the HP result, but the second byte is 1 instead of 0. The casts keep only the low 8
   * bits.
   */
  public final void execute()
  {
    Popup.showInfo(Strings.upgradeDoneText());
    owner.owner.player().pendingCost = 0;
    Network.instance().sendUpgrade((byte)1, (byte)1, (byte)owner.owner.player().playerId, (byte)owner.owner.level);
  }
}
