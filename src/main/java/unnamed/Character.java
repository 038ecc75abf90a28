package unnamed;

/**
 * A character of the player. Shadows java.lang.Character inside this package.
 */
final class Character
{
  int level;
  UpgradeCosts upgradeCosts = new UpgradeCosts();
  private Player player = new Player();
  
  Player player()
  {
    return player;
  }
}
