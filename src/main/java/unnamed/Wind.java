package unnamed;

/**
 * The wind of the turn: direction in degrees and strength.
 */
final class Wind
{
  static int angle;
  static int speed;
}
