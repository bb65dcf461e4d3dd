/*
 * Plain holder for one table row: province, city and operator strings.
 */
package unnamed;

public class LocationRecord {
	public String province;
	public String city;
	public String operator;
}
