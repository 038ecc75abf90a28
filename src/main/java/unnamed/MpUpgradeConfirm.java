/*
 * Builds the MP upgrade prompt for one character and shows it through Popup.show with an
 * MpUpgradeResult callback that holds this object for the character it needs.
 */
package unnamed;

final class MpUpgradeConfirm
  implements Callback {
  final Character character;
  
  MpUpgradeConfirm(Character character)
  {
    this.character = character;
  }
  

  public final void execute()
  {
    String s;
    // With the player's levelScaled flag set, the shown cost is mpCost times level, for example 8
    // at level 5 shows 40; otherwise it is plain mpCost.
    if (character.player().levelScaled) {
      s = 
        new StringBuffer(Strings.upgradeLabel()).append(character.upgradeCosts.mpCost * character.level)
        .append(" ").append(Strings.mpUnit()).toString();
    } else {
      s = 
        new StringBuffer(Strings.upgradeLabel()).append(character.upgradeCosts.mpCost)
        .append(" ").append(Strings.mpUnit()).toString();
    }
    
    Popup.show(s, 
      new MpUpgradeResult(this));
  }
}
