package gizz;

import java.io.Serializable;

/* Class for storing phone number information, and parsing phone number pretty-ness
 */
public class PhoneNumber implements Serializable {
	
	/**
	 * first, second and third hold the area code, the middle three digits and the last four
	 * digits.
	 */
	private int first;
	private int second;
	private int third;

	/**
	 * Constructor that uses setNumbers to write the phone number,
	 * and query the data to make sure that it is correct. Strings must
	 * be integers.
	 * 
	 * @param areaCode
	 * @param middle
	 * @param last
	 * @throws Exception
	 */
	public PhoneNumber (String areaCode, String middle, String last) throws Exception {
		setNumbers(areaCode,middle,last);
	}
	
	public PhoneNumber (int areaCode, int middle, int last) throws Exception {
		setNumbers(areaCode,middle,last);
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
	 * @param areaCode
	 * @param middle
	 * @param last
	 * @throws Exception
	 */
	private void checkNumbers (int areaCode, int middle, int last) throws Exception {
		// Area code 100..999, middle part 0..999, last part 0..9999. The fields change only after
		// all three pass.
		if (areaCode<100 || areaCode>999) {
			throw new Exception ("Invalid Regional Code : "
					+ formatInt(areaCode,3));
		}
		if (middle<0 || middle>999 || last<0 || last>9999) {
			throw new Exception ("Invalid number : "
					+ formatInt(middle,3) + "-"
					+ formatInt(last,4));
		}
	}
	
	/**Method to set the regional code and the other two numbers of a phone number
	 * to the first, second and third variables. Must be: area between 100..999
	 * middle must be from 0..999, and last 0..9999, else exception
	 * 
	 * @param areaCode
	 * @param middle
	 * @param last
	 * @throws Exception
	 */
	private void setNumbers (int areaCode, int middle, int last) throws Exception {
		checkNumbers(areaCode,middle,last);
		this.first = areaCode;
		this.second = middle;
		this.third = last;
	}
	
	/**
	 * Method used to extract numbers from a string. Will
	 * throw exception if they are not numbers, then will change
	 * the numbers to the given information.
	 * 
	 * @param areaCode
	 * @param middle
	 * @param last
	 * @throws Exception
	 */
	private void setNumbers (String areaCode, String middle, String last) throws Exception {
		int areaNum = -1;
		int middleNum = -1;
		int lastNum = -1;
		
		try {
			areaNum = Integer.valueOf(areaCode);
		} catch (NumberFormatException e) {
			throw new Exception (areaCode + "needs to be a number");
		}
		try {
			middleNum = Integer.valueOf(middle);
		} catch (NumberFormatException e) {
			throw new Exception (middle + "needs to be a number");
		}
		try {
			lastNum = Integer.valueOf(last);
		} catch (NumberFormatException e) {
			throw new Exception (last + "needs to be a number");
		}
		setNumbers(areaNum,middleNum,lastNum);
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
	protected void setNumbersClone (int areaCode, int middle, int last) {
		first = areaCode;
		second = middle;
		third = last;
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
