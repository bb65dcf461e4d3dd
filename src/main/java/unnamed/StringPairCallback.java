/*
 * One-method callback contract that receives a pair of strings.
 */
package unnamed;

public abstract interface StringPairCallback
{
  public abstract void onValue(String paramString1, String paramString2);
}
