package unnamed;

/**
 * One action to run: a menu entry's, or a popup's OK.
 */
interface Callback
{
  void execute();
}
