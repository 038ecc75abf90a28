package unnamed;

/**
 * One entry of the battle menu: its text and its action.
 */
final class MenuItem
{
  final String text;
  final Callback action;
  
  MenuItem(String text, Callback action)
  {
    this.text = text;
    this.action = action;
  }
}
