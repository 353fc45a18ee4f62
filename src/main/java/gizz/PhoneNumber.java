package gizz;

import java.io.Serializable;

/* Class for storing phone number information, and parsing phone number pretty-ness
 */
public class PhoneNumber implements Serializable {
	
	/**
	 * first, second and third hold the area code, the middle three digits and the last four
	 * digits. Constructor parameters named region/first/second map onto them shifted by one.
	 */
	private int first;
	private int second;
	private int third;

	/**
	 * Constructor that uses setNumbers to write the phone number,
	 * and query the data to make sure that it is correct. Strings must
	 * be integers.
	 * 
	 * @param region
	 * @param first
	 * @param second
	 * @throws Exception
	 */
	public PhoneNumber (String region, String first, String second) throws Exception {
		setNumbers(region,first,second);
	}
	
	public PhoneNumber (int region, int first, int second) throws Exception {
		setNumbers(region,first,second);
	}
	
	/**
	 * read in a phone number string. String must be xxx-yyy-zzzz
	 * @param phone
	 * @throws Exception
	 */
	public PhoneNumber (String phone) throws Exception {
		// Only the length is checked. The characters at index 3 and 7 are dropped unexamined, so
		// 514-555-0123 gives 514, 555 and 123.
		if (phone.length()!=12) {
			throw new Exception ("Bad format " + phone + " (need xxx-yyy-zzzz)");
		}
		setNumbers(phone.substring(0,3),phone.substring(4,7),phone.substring(8));
	}
	
	/**
	 * Default constructor sets every part of the phone number to -1.
	 * To Fix, use setNumbers.
	 */
	public PhoneNumber () {
		// -1 lies outside the ranges checkNumbers enforces, so this state can only be reached here
		// or by cloning.
		first = -1;
		second = -1;
		third = -1;
	}
	
	/**Method to check if the inputed numbers at least correspond to proper
	 * area, prefices and phone numbers.
	 * 
	 * @param region
	 * @param first
	 * @param second
	 * @throws Exception
	 */
	private void checkNumbers (int region, int first, int second) throws Exception {
		// Area code 100..999, middle part 0..999, last part 0..9999. The fields change only after
		// all three pass.
		if (region<100 || region>999) {
			throw new Exception ("Invalid Regional Code : "
					+ formatInt(region,3));
		}
		if (first<0 || first>999 || second<0 || second>9999) {
			throw new Exception ("Invalid number : "
					+ formatInt(first,3) + "-"
					+ formatInt(second,4));
		}
	}
	
	/**Method to set the regional code and first two numbers of a phone number
	 * to regions, first and second variables. Must be: area between 100..999
	 * first must be from 0..999, and last 0..9999, else exception
	 * 
	 * @param region
	 * @param first
	 * @param second
	 * @throws Exception
	 */
	private void setNumbers (int region, int first, int second) throws Exception {
		checkNumbers(region,first,second);
		this.first = region;
		this.second = first;
		this.third = second;
	}
	
	/**
	 * Method used to extract numbers from a string. Will
	 * throw exception if they are not numbers, then will change
	 * the numbers from regions,first,second to the given
	 * information.
	 * 
	 * @param region
	 * @param first
	 * @param second
	 * @throws Exception
	 */
	private void setNumbers (String region, String first, String second) throws Exception {
		int areaCode = -1;
		int one = -1;
		int two = -1;
		
		try {
			areaCode = Integer.valueOf(region);
		} catch (NumberFormatException e) {
			throw new Exception (region + "needs to be a number");
		}
		try {
			one = Integer.valueOf(first);
		} catch (NumberFormatException e) {
			throw new Exception (first + "needs to be a number");
		}
		try {
			two = Integer.valueOf(second);
		} catch (NumberFormatException e) {
			throw new Exception (second + "needs to be a number");
		}
		setNumbers(areaCode,one,two);
	}
	
	/**
	 * returns an int value as a sting. Will fill in 0's for numbers shorter
	 * than the needed length.
	 * 
	 * @param i
	 * @param length
	 * @return
	 */
	public static String formatInt (int i, int length) {
		// Pads with leading zeros, for example formatInt(7,3) gives 007. Longer values are
		// returned unchanged.
		String retStr = Integer.toString(i);
		if (retStr.length()<length) {
			for (int j = retStr.length(); j<length;j++) {
				retStr = "0" + retStr;
			}
		}
		return retStr;
	}
	
	/**
	 * Skips checkNumbers so that clone can copy any state, including the -1 default.
	 */
	protected void setNumbersClone (int areaCode, int one, int two) {
		first = areaCode;
		second = one;
		third = two;
	}

	@Override
	public String toString() {
		return ( formatInt(first,3) + "-"
				+ formatInt(second,3) + "-"
				+ formatInt(third,4));
	}
	
	public int getFirst () {
		return first;
	}
	
	public int getSecond () {
		return second;
	}
	
	public int getThird () {
		return third;
	}
	
	@Override
	public PhoneNumber clone () {
		PhoneNumber retValue = new PhoneNumber();
		retValue.setNumbersClone(first,second,third);
		return retValue;
	}
	
}
