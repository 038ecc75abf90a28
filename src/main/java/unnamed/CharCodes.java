/*
 * Keeps static counters, timing values and an int table beside intsToString, which builds a string
 * with one char per array element.
 */
package unnamed;

public final class CharCodes
{
  
  private static boolean flagEnabled;
  
  public static int counter;
  

  private static int slot;
  

  private static int[][] table;
  
  private static long startTime;
  
  private static long lastTime;
  
  private static long elapsed;
  
  private static long interval;
  
  public static int mode;
  

  public static String intsToString(int[] values)
  {
    String s = "";
    // Each int is cast to char, keeping only its low 16 bits; an empty array returns an empty
    // string.
    for (int i = 0; i < values.length; i++) {
      s = new StringBuffer().append(s).append((char)values[i]).toString();
    }
    return s;
  }
}
