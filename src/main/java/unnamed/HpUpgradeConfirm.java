/*
 * Builds the HP upgrade prompt for one character and shows it through Popup.show with an
 * HpUpgradeResult callback that holds this object for the character it needs.
 */
package unnamed;

final class HpUpgradeConfirm
  implements Callback {
  final Character character;
  
  HpUpgradeConfirm(Character character)
  {
    this.character = character;
  }
  

  public final void execute()
  {
    String s;
    // With the player's levelScaled flag set, the shown cost is hpCost times level, for example 10
    // at level 3 shows 30; otherwise it is plain hpCost.
    if (character.player().levelScaled) {
      s = 
        new StringBuffer(Strings.upgradeLabel()).append(character.upgradeCosts.hpCost * character.level)
        .append(" ").append(Strings.hpUnit()).toString();
    } else {
      s = 
        new StringBuffer(Strings.upgradeLabel()).append(character.upgradeCosts.hpCost)
        .append(" ").append(Strings.hpUnit()).toString();
    }
    
    Popup.show(s, 
      new HpUpgradeResult(this));
  }
}
