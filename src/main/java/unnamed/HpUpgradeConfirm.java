package unnamed;

final class HpUpgradeConfirm
  implements Callback {
  final Character owner;
  
  HpUpgradeConfirm(Character owner)
  {
    this.owner = owner;
  }
  

  /**
   * Shows the HP upgrade cost, then hands HpUpgradeResult to the popup as its callback.
   */
  public final void execute()
  {
    String s;
    // When level-scaled, the cost is hpCost times level. For example, 100 at level 3 shows 300.
    if (owner.player().levelScaled) {
      s = 
        new StringBuffer(String.valueOf(Strings.upgradeLabel())).append(owner.upgradeCosts.hpCost * owner.level)
        .append(" ").append(Strings.hpUnit()).toString();
    } else {
      s = 
        new StringBuffer(String.valueOf(Strings.upgradeLabel())).append(owner.upgradeCosts.hpCost)
        .append(" ").append(Strings.hpUnit()).toString();
    }
    
    Popup.show(s, 
      new HpUpgradeResult(this));
  }
}
