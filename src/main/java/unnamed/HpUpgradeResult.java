package unnamed;

final class HpUpgradeResult
  implements Callback {
  private HpUpgradeConfirm owner;
  
  HpUpgradeResult(HpUpgradeConfirm owner)
  {
    this.owner = owner;
  }
  
  /**
   * Clears the pending cost, then sends an HP upgrade. The byte casts keep only the low 8 bits.
   */
  public final void execute()
  {
    Popup.showInfo(Strings.upgradeDoneText());
    owner.owner.player().pendingCost = 0;
    Network.instance().sendUpgrade((byte)1, (byte)0, (byte)owner.owner.player().playerId, (byte)owner.owner.level);
  }
}
