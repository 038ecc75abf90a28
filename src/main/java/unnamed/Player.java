package unnamed;

/**
 * The player as the server's login describes it.
 */
final class Player
{
  boolean levelScaled;
  int pendingCost;
  int playerId;
}
