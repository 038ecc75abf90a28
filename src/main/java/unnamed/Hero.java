package unnamed;

/**
 * A hero on the battle ground. Its aim (dirX, dirY) follows from angle and power; up is positive
 * dirY.
 */
final class Hero
{
  int x, y, hp, maxHp, dirX, dirY, maxPower, trajectoryPower;
  int angle, power;
  
  Hero(int x, int y, int angle)
  {
    this.x = x;
    this.y = y;
    this.angle = angle;
    hp = maxHp = 1000;
    maxPower = power = SkillForm.maxPower;
    aim();
  }
  
  void aim()
  {
    dirX = (int)(Math.cos(Math.toRadians(angle)) * power);
    dirY = (int)(Math.sin(Math.toRadians(angle)) * power);
  }
}
