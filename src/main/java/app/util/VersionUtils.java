package app.util;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class provides utilities for comparing version numbers and
 * classifying system property values.
 */
public class VersionUtils {

   private static String
   [] lookupStrings =
   {
      unmask(""),
      unmask(""),
      unmask(""),
      unmask(""),
      unmask(""),
      unmask("")
   };

   /**
    * Determine if the version held in a system property is at least
    * the specified version.
    * @param reqd The required version number.
    * @return True if the property's version is equal to or newer than
    * the required version; false if the property cannot be read or
    * either version cannot be parsed.
    */
   public static boolean propertyVersionAtLeast(String reqd) {
      try {
         return VersionUtils.versionAtLeast(
            System.getProperty(lookupStrings[5]), reqd);
      } catch (SecurityException se) {
         return false;
      }
   }

   /**
    * Classify the value of a system property by the marker strings
    * it contains.
    * @return 0 if the value contains the first or third marker, 1 if it
    * contains the second or fourth marker, otherwise -1. Also returns -1
    * if an installed SecurityManager denies access to the property.
    */
   public static int classifyProperty() {
      try {
      
         String sysprop = System.getProperty(lookupStrings[4]);
         if (sysprop.indexOf(lookupStrings[0]) != -1 ||
            sysprop.indexOf(lookupStrings[2]) != -1) {
            return 0;
         }
         else if (sysprop.indexOf(lookupStrings[1]) != -1 ||
            sysprop.indexOf(lookupStrings[3]) != -1) {
            return 1;
         }
         else return -1;
      } catch (SecurityException se) {
         return -1;
      }
   }

   /**
    * Compare two version numbers part by part, over as many parts as
    * both versions have.
    * @param actual The actual version of software.
    * @param reqd The user's required version of the software.
    * @return true if the actual version of the software is equal to or
    * newer than the user's requirement. Returns false if either
    * parameter is null or cannot be parsed.
    */
   public static boolean versionAtLeast(String actual, String reqd) {
      if (actual == null || reqd == null) return false;

      int [] actualNums = null;
      int [] requiredNums = null;
      try {
         actualNums = VersionUtils.parseVersion(actual);
         requiredNums = VersionUtils.parseVersion(reqd);
      } catch (NumberFormatException nfe) {
         return false;
      }

      boolean result = true;
      int nums = Math.min(actualNums.length, requiredNums.length);
      for (int i = 0; i < nums && result == true; i++) {
         if (actualNums[i] < requiredNums[i]) result = false;
         // a higher leading part decides the comparison
         else if (actualNums[i] > requiredNums[i]) break;
      } 
      return result;           
   }

   /**
    * Parse the specified version number into its integer parts.
    * @param version The version number as a string.
    * @return An array of version numbers.
    * @exception NumberFormatException A part is not an integer.
    */
   private static int [] parseVersion(String version)
      throws NumberFormatException {

      Vector vec = new Vector();
      StringTokenizer stok = new StringTokenizer(version, "", false);
      while (stok.hasMoreTokens()) {
         String tok = stok.nextToken();
         StringTokenizer stok2 = new StringTokenizer(tok, "", false);
         while (stok2.hasMoreTokens()) vec.addElement(stok2.nextToken());
      }

      int [] result = new int[vec.size()];
      for (int i = 0; i < vec.size(); i++) {

         result[i] = Integer.parseInt((String)vec.elementAt(i));
      }
      return result;
   }

   /**
    * Remove the repeating five-value XOR mask from a stored string.
    */
   private static String unmask(String masked) {
      char[] chars = masked.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         switch (i % 5) {
            case 0: key = 15; break;
            case 1: key = 31; break;
            case 2: key = 60; break;
            case 3: key = 90; break;
            default: key = 48; break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }
}
