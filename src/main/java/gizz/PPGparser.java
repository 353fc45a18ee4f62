/*
 * Reads saved HTML pages line by line with a Scanner and pulls values out by position. skipToTag
 * moves to a line whose trimmed text equals a marker, skipLines steps over a fixed number of
 * lines, and findInLine or parseList then extracts the value. parsePPGedit walks one company edit
 * page in a fixed order and fills fields of a Gizmo. parsePPGinv walks an inventory grid and
 * builds one Inventory per row, while checkPPGinv reads three dropdowns on that page. Each step
 * starts where the previous one left the scanner, so markers must be sought in page order, and any
 * change to the layout shifts every later offset.
 */
package gizz;

import gizz.list.NicIterator;
import gizz.list.NicList;

import java.io.File;
import java.util.Scanner;

public class PPGparser {
	//ppgedit
	public static final String COMPANY_REGION = "<!-- co_region -->";
	public static final String COMPANY_NAME = "<!-- co_name -->";
	public static final String COMPANY_STREET = "<!-- co_address -->";
	public static final String COMPANY_CITY = "<!-- co_city -->";
	public static final String COMPANY_POSTAL = "<!-- co_postalcode -->";
	public static final String COMPANY_AHPHONE = "<!-- co_phone -->";
	public static final String COMPANY_LPPHONE = "<!-- co_phone LesPac-->";
	public static final String COMPANY_FAX = "<!-- co_Fax -->";
	public static final String COMPANY_EMAIL = "<!-- co_email -->";
	public static final String COMPANY_URL = "<!-- co_url -->";
	public static final String COMPANY_MAXADS = "<!-- co_maxads -->";
	public static final String COMPANY_FRIENDLY = "<!-- company transfer -->";
	/**
	 * These are also whole-line markers, so the page line must be exactly this text once trimmed,
	 * not merely contain it.
	 */
	public static final String COMPANY_SYNDICATION_MANU = "(Manual Ad Selection):";
	public static final String COMPANY_SYNDICATION_AUTO = "(Export All Ads):";
	public static final String COMPANY_CCAQ = "<td>CCAQ &quot;Gold Series&quot; (Hebdo Only):</td>";
	public static final String COMPANY_AVUS = "<td>Ad Taking Customer #:</td>";
	public static final String COMPANY_AMVOQ = "<td>AMVOQ (Hebdo Only):</td>";
	public static final String COMPANY_DMI = "<td>DMI Company ID:</td>";
	public static final String COMPANY_CARPROOF = "<td>Enable Carproof:</td>";
	public static final String COMPANY_NEWLP = "<td>Send New Inventory To Lespac:</td>";
	public static final String COMPANY_CATEGORIES = "Available Category Groups</b>";
	public static final String COMPANY_FRANCHISES = "Franchises: </b>";
	public static final String COMPANY_FRANCHISES_2 = "<select name=";
	public static final String COMPANY_EXPORT_SETTINGS = "Export Settings</b>";
	public static final String COMPANY_CDM = "<td class=\"gridCell\" style=\"width:180px;\">CDM</td><td style=\"width:60px;\">";
	public static final String COMPANY_HYUNDAI = "<td class=\"gridCell\" style=\"width:180px;\">Hyundai</td><td style=\"width:60px;\">";
	/**
	 * parseList tests these as prefixes: an option counts as selected only when "selected=" comes
	 * directly after "<option ", with no other attribute in between.
	 */
	public static final String OPTION_VALUE = "<option ";
	public static final String OPTION_SELECTED_TAG = "selected=";
	/**
	 * These are openings passed to findInLine, which returns the text up to the next double quote;
	 * a checkbox counts as ticked only when that text equals CHECKED_VALUE exactly.
	 */
	public static final String VALUE_TAG = "value=\"";
	public static final String CHECKED_TAG = "checked=\"";
	public static final String CHECKED_VALUE = "checked";
	/**
	 * The category name starts three characters past the end of CATEGORY_TAG and runs up to
	 * CATEGORY_TAG_END at the very end of the untrimmed line.
	 */
	public static final String CATEGORY_TAG = "id=\"ctl00_PageContentPlaceHolder_CategoryGroupTreeViewt";
	public static final String CATEGORY_TAG_END = "</a></td>";
	public static final String CATEGORY_TAG_START = "<td><div style";
	public static final String SITE_EXPORT_TAG_START = "<td class=";
	public static final String CCAQ = "CCAQ";
	public static final String AMVOQ = "AMVOQ";
	//inventory
	public static final String PPG_INV_SEARCH_TAG="<table class=\"inventory_search_box\">";
	public static final String PPG_INV_SEARCH_ALL="All";
	public static final String PPG_INV_START_TAG="<td class=\"invTDDG\">";
	public static final String PPG_INV_CAMERA_START="App_Themes/Global/images/inventory/camera_";
	public static final String PPG_INV_CAMERA_END=".gif";
	public static final String PPG_INV_SITE_TAG="<span style=\"display:inline-block;width:10px;\">";
	public static final String PPG_INV_ITEM_TAG="</tr><tr class=\"gridItem";
	
	
	
	/**
	 * Consumes every line up to and including the first one whose trimmed text equals tag, so the
	 * next nextLine returns the line after the marker. Throws if the input ends first.
	 */
	public static void skipToTag (Scanner scan, String tag) throws Exception {
		boolean run = true;
		String line = "";
		while (run==true && scan.hasNextLine()==true) {
			line= scan.nextLine();
			if (line.trim().equals(tag)) run=false;
		}
		if (run==true) {
			throw new Exception ("EOF reached before \""
					+ tag
					+ "\" was found");
		}
	}
	/**
	 * A count of zero reads nothing; if fewer than numLines lines remain, the rest are consumed
	 * and then an exception is thrown.
	 */
	public static void skipLines (Scanner scan, int numLines) throws Exception {
		int i = 0;
		while (i<numLines && scan.hasNextLine()==true) {
			scan.nextLine();
			i++;
		}
		if (i!=numLines) {
			throw new Exception ("EOF reached before the required number of lines");
		}
	}
	/**
	 * Uses only the first occurrence of tag and expects a closing quote after it. For example,
	 * `<input value="ABC 123" />` with VALUE_TAG gives "ABC 123"; a line without the tag gives "".
	 */
	public static String findInLine (String line, String tag) {
		//look through the line for the starting tag (i.e value=")
		//then cut line down to be only after tag. Then grab everything until next instance of "
		String retValue="";
		if (line.indexOf(tag)!=-1) {
			line = line.substring(line.indexOf(tag)+tag.length());
			retValue = line.substring(0,line.indexOf('"'));
		}
		return retValue;
	}
	
	/**
	 * Reads consecutive option lines and keeps the text between the first '>' and the last '<' of
	 * each selected one, so `<option selected="selected" value="3">X</option>` gives "X". The
	 * first non-option line ends the list and is consumed. If no option is selected, the list is
	 * empty.
	 */
	public static NicList<String> parseList (Scanner scan) throws Exception {
		NicList<String> retValue = new NicList<String>();
		boolean isList = true;
		String line = "";
		while (isList == true && scan.hasNextLine() == true) {
			line = scan.nextLine().trim();
			if (line.startsWith(OPTION_VALUE) == true) {
				//okay, its part of list
				if (line.startsWith(OPTION_SELECTED_TAG,OPTION_VALUE.length())==true) {
					//this is a selected one
					line = line.substring(line.indexOf('>')+1,line.lastIndexOf('<'));
					retValue.add(line);
				}
			} else {
				isList =false;
			}
		}
		if (isList == true) {
			throw new Exception ("EOF reached before the end of the list");
		}
		return retValue;
	}
	
	/**
	 * Fills returnVal in place, section by section. An exception partway leaves the earlier fields
	 * set and the later ones untouched.
	 */
	public static void parsePPGedit (Gizmo returnVal, File file) throws Exception {
		Scanner scan = new Scanner (file);
		String line = "";
		
		skipToTag(scan,COMPANY_REGION);
		// The region dropdown's options begin six lines after the marker; most text fields below
		// sit on the sixth line after theirs (skip five, then read one).
		skipLines(scan,6);
		NicList<String> tempList = parseList(scan);
		NicIterator<String> tempIter = tempList.getIterator();
		// A region is stored only when exactly one option is selected; none, or several, leaves it
		// empty.
		if (tempList.getLength()==1 && tempIter.first()==true) {
			returnVal.region = tempIter.getThing();
		} else {
			returnVal.region="";
		}
		
		skipToTag(scan,COMPANY_NAME);
		skipLines(scan,5);
		line = scan.nextLine();
		returnVal.clientName=findInLine(line,VALUE_TAG);
		
		skipToTag(scan,COMPANY_STREET);
		skipLines(scan,5);
		line = scan.nextLine();
		returnVal.street=findInLine(line,VALUE_TAG);

		skipToTag(scan,COMPANY_CITY);
		skipLines(scan,5);
		line = scan.nextLine();
		returnVal.city=findInLine(line,VALUE_TAG);
		
		//postal
		skipToTag(scan,COMPANY_POSTAL);
		skipLines(scan,5);
		line = findInLine(scan.nextLine(),VALUE_TAG);
		returnVal.postalCode = line;
		
		//AH phone
		skipToTag(scan,COMPANY_AHPHONE);
		skipLines(scan,5);
		line = findInLine(scan.nextLine(),VALUE_TAG);
		returnVal.AHphone="";
		//keep only the digits of the phone number
		for (int i =0;i<line.length();i++) {
			try {
				Integer.parseInt(line.substring(i,i+1));
				//good
				returnVal.AHphone = returnVal.AHphone + line.substring(i,i+1);
				
			} catch (Exception e) {
				
			}
			
		}
		
		//Les Pac phone
		skipToTag(scan,COMPANY_LPPHONE);
		skipLines(scan,5);
		line = findInLine(scan.nextLine(),VALUE_TAG);
		returnVal.LPphone=line;
		
		//fax
		skipToTag(scan,COMPANY_FAX);
		skipLines(scan,5);
		line = findInLine(scan.nextLine(),VALUE_TAG);
		returnVal.fax=line;
		
		//email
		skipToTag(scan,COMPANY_EMAIL);
		skipLines(scan,5);
		line = findInLine(scan.nextLine(),VALUE_TAG);
		returnVal.email=line;
		
		//url
		skipToTag(scan,COMPANY_URL);
		skipLines(scan,5);
		line = findInLine(scan.nextLine(),VALUE_TAG);
		returnVal.url=line;
		
		//maxads
		skipToTag(scan,COMPANY_MAXADS);
		skipLines(scan,5);
		line = findInLine(scan.nextLine(),VALUE_TAG);
		// An empty or non-numeric value makes parseInt throw, so maxAds keeps whatever value the
		// Gizmo already had.
		try {
			returnVal.maxAds = Integer.parseInt(line);
		} catch (Exception e) {
			//leave maxAds unchanged
		}
		
		//friendly list
		skipToTag(scan,COMPANY_FRIENDLY);
		// The friendly-company dropdown begins ten lines below its marker, and each syndication
		// dropdown begins seven lines below its own.
		skipLines(scan,9);
		returnVal.friendlies = parseList(scan);
		
		//Manual syndication list
		skipToTag(scan,COMPANY_SYNDICATION_MANU);
		skipLines(scan,6);
		returnVal.manuals = parseList(scan);

		//autosyndication list
		skipToTag(scan,COMPANY_SYNDICATION_AUTO);
		skipLines(scan,6);
		returnVal.autos = parseList(scan);
		
		//CCAQ
		skipToTag(scan,COMPANY_CCAQ);
		//should be on the next line
		if (scan.hasNextLine()==true) {
			//fine, might not be tho
			line = findInLine(scan.nextLine(),CHECKED_TAG);
			if (line.equals(CHECKED_VALUE)==true) {
				// Codes are appended with no separator, so if both boxes are ticked "CCAQAMVOQ" is
				// added after any earlier assoc text.
				returnVal.assoc = returnVal.assoc + CCAQ;
			}
			
			//AVUS
			skipToTag(scan,COMPANY_AVUS);
			// From here on, each later section runs only if input remains after the one before;
			// otherwise the matching else branch throws an exception that names the section.
			if (scan.hasNextLine()==true) {
				returnVal.avus = findInLine(scan.nextLine(),VALUE_TAG);
				
				//AMVOQ
				skipToTag(scan,COMPANY_AMVOQ);
				if (scan.hasNextLine()==true) {
					line = findInLine(scan.nextLine(),CHECKED_TAG);
					if (line.equals(CHECKED_VALUE)==true) {
						returnVal.assoc = returnVal.assoc + AMVOQ;
					}
					
					//DMI
					skipToTag(scan,COMPANY_DMI);
					if (scan.hasNextLine()==true) {
						returnVal.dmi = findInLine(scan.nextLine(), VALUE_TAG);
						
						//carproof
						skipToTag(scan,COMPANY_CARPROOF);
						// The Carproof dropdown starts two lines after its marker and, like
						// region, is kept only when exactly one option is selected.
						skipLines(scan,1);
						tempList = parseList(scan);
						tempIter=tempList.getIterator();
						if (tempList.getLength()==1 && tempIter.first()==true) {
							returnVal.carproof = tempIter.getThing();
						} else {
							returnVal.carproof="";
						}
						
						//lespac
						skipToTag(scan,COMPANY_NEWLP);
						if (scan.hasNextLine()==true) {
							line = findInLine(scan.nextLine(),CHECKED_TAG);
							if (line.equals(CHECKED_VALUE)==true) {
								returnVal.newLespac=true;
							} else {
								returnVal.newLespac=false;
							}
							
							//categories
							skipToTag(scan,COMPANY_CATEGORIES);
							// Eighteen lines separate the category heading from the first category
							// row.
							skipLines(scan,18);
							
							//each category row starts with CATEGORY_TAG_START; stop at the first line that doesn't
							boolean foundCategories = true;
							// Each category row takes four lines, the row line plus three skipped;
							// a row is kept only if its line holds a checked attribute.
							while (foundCategories == true) {
								if (scan.hasNextLine()==false) {
									throw new Exception ("EOF reached before category line");
								}
								line = scan.nextLine();
								if (line.trim().startsWith(CATEGORY_TAG_START)==true) {
									//cool!
									if (line.indexOf(CHECKED_TAG)!=-1) {
										//then its true!
										returnVal.categories.add(line.substring(line.indexOf(CATEGORY_TAG)+CATEGORY_TAG.length()+3,line.length() - CATEGORY_TAG_END.length()));
									}
									skipLines(scan,3);
								} else {
									//else end of it all!
									foundCategories=false;
								}
							}
							
							//franchises
							skipToTag(scan,COMPANY_FRANCHISES);
							//the list starts after the second <select name=
							int i = 2;
							// The franchise options follow the second line that begins with
							// "<select name=" after the heading; the first such line is passed
							// over.
							while (i>0) {
								if (scan.hasNextLine()==false) {
									throw new Exception ("EOF reached before franchise list");
								}
								line = scan.nextLine();
								if (line.trim().startsWith(COMPANY_FRANCHISES_2)==true) {
									i--;
								}
							}
							//right on the next line
							if (scan.hasNextLine()==true) {
								line = scan.nextLine();
								// Unlike parseList, this keeps every option, selected or not. The
								// first non-option line ends the loop, and skipToTag then searches
								// onward from the line after it.
								while (line.trim().startsWith(OPTION_VALUE)==true) {
									//yay!
									returnVal.franchises.add(line.substring(line.indexOf('>')+1,line.lastIndexOf('<')));
									if (scan.hasNextLine()==false) {
										throw new Exception ("EOF reached before franchise list");
									}
									line = scan.nextLine();
								}
								
								//export settings list!
								//probably around 13 lines after
								skipToTag(scan,COMPANY_EXPORT_SETTINGS);
								skipLines(scan,13);
								String tempStr="";
								if (scan.hasNextLine()==true) {
									line = scan.nextLine();
									// Each export site takes eighteen lines: the name line, the
									// checkbox line, and sixteen more. Both branches below consume
									// sixteen, so the next name line is always found at the same
									// offset.
									while (line.trim().startsWith(SITE_EXPORT_TAG_START)==true) {
										//site name sits between the first '>' and the following '<'
										String siteName = line.substring(line.indexOf('>')+1,line.indexOf('<',line.indexOf('>')));
										
										//now they do or do not have it checked
										if (scan.hasNextLine()==false) {
											throw new Exception ("EOF reached before export settings list");
										}
										tempStr = scan.nextLine();
										tempStr = findInLine(tempStr,CHECKED_TAG);
										if (tempStr.equals(CHECKED_VALUE)==true) {
											//cool
											returnVal.siteExports.add(siteName);
											skipLines(scan,13);
											if (scan.hasNextLine()==false) {
												throw new Exception ("EOF reached before export settings list");
											}
											tempStr = scan.nextLine();
											tempStr = findInLine(tempStr,VALUE_TAG);
											// A blank showroom value is stored as a single space.
											// Either way, one entry is added for each checked
											// site, so altShowrooms stays index-aligned with
											// siteExports.
											if (tempStr.trim().length()==0) {
												//just add a space..
												tempStr = " ";
											} 
											returnVal.altShowrooms.add(tempStr);
											skipLines(scan,2);
										} else {
											skipLines(scan,16);
										}
										
										//whatever it is, look again
										if (scan.hasNextLine()==false) {
											throw new Exception ("EOF reached before export settings list");
										}
										line = scan.nextLine();
									}
								
									// The CDM and Hyundai values are read from the third line
									// after each marker.
									skipToTag(scan,COMPANY_CDM);
									skipLines(scan,2);
									if (scan.hasNextLine()==false) {
										throw new Exception ("EOF reached before export settings list");
									}
									line = scan.nextLine();
									returnVal.cdm=findInLine(line,VALUE_TAG);
									
									skipToTag(scan,COMPANY_HYUNDAI);
									skipLines(scan,2);
									if (scan.hasNextLine()==false) {
										throw new Exception ("EOF reached before export settings list");
									}
									line = scan.nextLine();
									returnVal.hyundai=findInLine(line,VALUE_TAG);
									
									
									
									
									scan.close();
									return;
								} else {
									throw new Exception ("EOF reached before export settings list");
								}
							} else {
								throw new Exception ("EOF reached before franchise list");
							}
							
						} else {
							throw new Exception ("EOF reached before new lespac line");
						}
					} else {
						throw new Exception ("EOF reached before dmi line");
					}
				} else {
					throw new Exception ("EOF reached before amvoq line");
				}
			} else {
				throw new Exception ("EOF reached before AVUS line");
			}
		} else {
			throw new Exception ("EOF reached before CCAQ line");
		}
	}
	/**
	 * Returns the rows in page order. A page whose first line after the header offset is not an
	 * item row gives an empty list.
	 */
	public static NicList<Inventory> parsePPGinv (File file) throws Exception {
		NicList<Inventory> returnVal = new NicList<Inventory>();
		Scanner scan = new Scanner (file);
		//find the start of the inventory table
		skipToTag(scan,PPG_INV_START_TAG);
		
		// The first item row lies twenty-two lines after the table start tag.
		skipLines (scan,21);
		String line = "";
		//need to see if next line!
		if (scan.hasNextLine()==false) {
			throw new Exception ("EOF reached before end of inventory item");
		}
		line = scan.nextLine();
		// Each pass reads one row at fixed offsets, then reads the line that should start the next
		// row; any other line ends the loop.
		while (line.trim().startsWith(PPG_INV_ITEM_TAG)==true) {
			//fine, is the first line of things!
			Inventory curItem = new Inventory();
			//skip one
			skipLines(scan,1);
			
			//status
			if (scan.hasNextLine()==false) {
				throw new Exception ("EOF reached before end of inventory item");
			}
			line = scan.nextLine();
			// Each cell value is the text between the first '>' and the last '<' of its line.
			curItem.status = line.substring(line.indexOf('>')+1,line.lastIndexOf('<'));
			//adid
			skipLines(scan,1);
			if (scan.hasNextLine()==false) {
				throw new Exception ("EOF reached before end of inventory item");
			}
			line = scan.nextLine();
			curItem.adid = line.substring(line.indexOf('>')+1,line.lastIndexOf('<'));
			
			//stock #
			skipLines(scan,1);
			if (scan.hasNextLine()==false) {
				throw new Exception ("EOF reached before end of inventory item");
			}
			line = scan.nextLine();
			curItem.stock = line.substring(line.indexOf('>')+1,line.lastIndexOf('<'));
			
			//year
			skipLines(scan,1);
			if (scan.hasNextLine()==false) {
				throw new Exception ("EOF reached before end of inventory item");
			}
			line = scan.nextLine();
			// A non-numeric year makes parseInt throw, which aborts the whole parse.
			curItem.year = Integer.parseInt(line.substring(line.indexOf('>')+1,line.lastIndexOf('<')));
			
			//make model trim
			skipLines(scan,1);
			if (scan.hasNextLine()==false) {
				throw new Exception ("EOF reached before end of inventory item");
			}
			line = scan.nextLine();
			curItem.makemodeltrim = line.substring(line.indexOf('>')+1,line.lastIndexOf('<'));
			
			//skip three then hope for photos
			skipLines(scan,3);
			if (scan.hasNextLine()==false) {
				throw new Exception ("EOF reached before end of inventory item");
			}
			line = scan.nextLine();
			// The photo count is taken from the image file name: ".../camera_5.gif" gives 5. A
			// blank line leaves photos at the Inventory default.
			if (line.trim().equals("")==false) {
				line = line.substring(line.indexOf(PPG_INV_CAMERA_START)+PPG_INV_CAMERA_START.length(),line.indexOf(PPG_INV_CAMERA_END));
				curItem.photos = Integer.parseInt(line);
			} //else no photo count on this line
			
			//price
			skipLines(scan,5);
			if (scan.hasNextLine()==false) {
				throw new Exception ("EOF reached before end of inventory item");
			}
			line = scan.nextLine();
			// The price comes from the value attribute; an empty or non-numeric value throws.
			curItem.price = Integer.parseInt(findInLine(line,VALUE_TAG));
			
			//**** four lines since last position! **** 
			skipLines(scan,4);
					
			//sites!!
			NicList<Boolean> selectedSites = new NicList<Boolean>();
			if (scan.hasNextLine()==false) {
				throw new Exception ("EOF reached before end of inventory item");
			}
			line = scan.nextLine();
			// Each site checkbox takes two lines. A blank line also counts as a site and adds
			// false, because findInLine returns "". The first other line is the creation date,
			// which ends the loop.
			while (line.trim().startsWith(PPG_INV_SITE_TAG)==true || line.trim().equals("")==true) {
				selectedSites.add(new Boolean (findInLine(line,CHECKED_TAG).equals(CHECKED_VALUE)));
				skipLines (scan,1);
				if (scan.hasNextLine()==false) {
					throw new Exception ("EOF reached before end of inventory item");
				}
				line = scan.nextLine();
			}
			curItem.sites=selectedSites;

			//creation date
			line = line.substring(line.indexOf('>')+1,line.lastIndexOf('<'));
			// The cell text is split on '/' and read in month, day, year order; a missing or
			// non-numeric part makes nextInt throw.
			Scanner tempScan = new Scanner (line).useDelimiter("/");
			curItem.creation_month = tempScan.nextInt();
			curItem.creation_day = tempScan.nextInt();
			curItem.creation_year = tempScan.nextInt();
			tempScan.close();
			
			//mod date
			skipLines(scan,1);
			
			if (scan.hasNextLine()==false) {
				throw new Exception ("EOF reached before end of inventory item");
			}
			line = scan.nextLine();
			line = line.substring(line.indexOf('>')+1,line.lastIndexOf('<'));
			tempScan = new Scanner (line).useDelimiter("/");
			curItem.modification_month = tempScan.nextInt();
			curItem.modification_day = tempScan.nextInt();
			curItem.modification_year = tempScan.nextInt();
			tempScan.close();
			
			returnVal.add(curItem);

			//next item
			
			skipLines(scan,5);
			if (scan.hasNextLine()==false) {
				throw new Exception ("EOF reached before end of inventory item");
			}
			
			line = scan.nextLine();
		}
		scan.close();
		return returnVal;
	}
	
	/**
	 * Returns true only when each of the three search dropdowns has "All" selected. It stops at
	 * the first that does not and returns false. A dropdown without exactly one selected option
	 * throws instead.
	 */
	public static boolean checkPPGinv (File file) throws Exception {
		boolean run = true;
		Scanner scan = new Scanner(file);
		skipToTag(scan,PPG_INV_SEARCH_TAG);
		// The first dropdown starts twenty-three lines after the search box tag. Because parseList
		// also consumes the line that ends the list, each later dropdown begins five lines after
		// the previous one ends.
		skipLines(scan,22);
		NicList<String> sortList = parseList(scan);
		if (sortList.getLength()==1) {
			NicIterator<String> iter = sortList.getIterator();
			iter.first();
			run = iter.getThing().equals(PPG_INV_SEARCH_ALL);
			if (run==true) {
				skipLines(scan,4);
				sortList = parseList(scan);
				if (sortList.getLength()==1) {
					iter = sortList.getIterator();
					iter.first();
					run = iter.getThing().equals(PPG_INV_SEARCH_ALL);
					
					if (run==true) {
						skipLines(scan,4);
						sortList = parseList(scan);
						if (sortList.getLength()==1) {
							iter = sortList.getIterator();
							iter.first();
							run = iter.getThing().equals(PPG_INV_SEARCH_ALL);
							
						} else {
							throw new Exception ("Error3 when parsing PPG inventory to find sort settings");
						}
					}
					
				} else {
					throw new Exception ("Error2 when parsing PPG inventory to find sort settings");
				}
			}
		} else {
			throw new Exception ("Error1 when parsing PPG inventory to find sort settings");
		}
		scan.close();
		return run;
	}
}
