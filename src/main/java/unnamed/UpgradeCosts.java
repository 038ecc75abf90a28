package unnamed;

/**
 * Base cost of one HP and one MP upgrade.
 */
final class UpgradeCosts
{
  int hpCost;
  int mpCost;
}
