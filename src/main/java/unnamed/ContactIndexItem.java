/*
 * Plain record for one index row. An indexId of 0 marks a row with no assigned key, and toString
 * leaves out the phone and contactId.
 */
package unnamed;

public class ContactIndexItem {
	
	public long indexId = 0;
	
	public long contactId = 0;
	
	public String phone = "";
	
	public long position = 0;
	
	public int length = 0;
	
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("ContactIndexItem, _id:").append(indexId).append(" pos:").append(position).append(" len:").append(length);
		return buffer.toString();
	}
	
}
