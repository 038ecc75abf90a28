package unnamed;

final class MpUpgradeConfirm
  implements Callback {
  final Character owner;
  
  MpUpgradeConfirm(Character owner)
  {
    this.owner = owner;
  }
  

  /**
   * Shows the MP upgrade cost, then hands MpUpgradeResult to the popup as its callback.
   */
  public final void execute()
  {
    String s;
    // When level-scaled, the cost is mpCost times level. For example, 50 at level 4 shows 200.
    if (owner.player().levelScaled) {
      s = 
        new StringBuffer(String.valueOf(Strings.upgradeLabel())).append(owner.upgradeCosts.mpCost * owner.level)
        .append(" ").append(Strings.mpUnit()).toString();
    } else {
      s = 
        new StringBuffer(String.valueOf(Strings.upgradeLabel())).append(owner.upgradeCosts.mpCost)
        .append(" ").append(Strings.mpUnit()).toString();
    }
    
    Popup.show(s, 
      new MpUpgradeResult(this));
  }
}
