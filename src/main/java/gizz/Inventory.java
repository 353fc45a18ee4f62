/*
 * Holds one inventory listing and renders it as a single space-separated line. The fields are
 * package-private, so other classes in the package fill them directly.
 */
package gizz;

import gizz.list.NicIterator;
import gizz.list.NicList;

public class Inventory {
  public static final String NEW = "new";
  public static final String USED = "used";
  
  String adid = "";
  String status = "";
  String stock = "";
  int year = 0;
  String make = "";
  String model = "";
  String trim = "";
  String makemodeltrim = "";
  int photos = 0;
  int price = 0;
  NicList<Boolean> sites;
  int creation_day = 0;
  int creation_month = 0;
  int creation_year = 0;
  int modification_day = 0;
  int modification_month = 0;
  int modification_year = 0;
  
  public Inventory() {
    sites = new NicList<Boolean>();
  }
  
  @Override
  public String toString() {
    String s = status + " " +
                adid + " " + 
                stock + " " +
                Integer.toString(year) + 
                " ";
    
    // The combined makemodeltrim is used only when all three parts are empty; if make is "A" and
    // the others are empty, the output holds "A" followed by two spaces.
    if ((make.equals("") && 
         model.equals("") &&
         trim.equals("")))
      s += makemodeltrim;
    else
      s += make + " " + model + " " + trim;
    
    s += " " +Integer.toString(photos)+ 
         " " + Integer.toString(price) + " ";
    
    // Writes one character per site flag, 1 for true and 0 for false, each followed by a space.
    NicIterator<Boolean> i = sites.getIterator();
    while (i.next()) {
      try {
        if (i.getThing().booleanValue())
          s += "1";
        else
          s += "0";
      } catch (Exception e) {
        s += "x";    // Entry is not a usable Boolean
      }
      s += " ";
    }
    
         // Dates are day/month/year, and unset dates print as 0/0/0.
         s += creation_day +"/"+
         creation_month+"/"+
         creation_year+" "+
         modification_day+"/"+
         modification_month+"/"+
         modification_year;
    
    return s;
  }
}
