/*
 * Checks that versionAtLeast compares versions as numbers and counts an equal version as enough.
 * Null or unparsable input gives false.
 */
package app.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class VersionUtilsTest {

   @Test
   public void comparesWholeNumberVersions() {
      assertTrue(VersionUtils.versionAtLeast("17", "11"));
      assertTrue(VersionUtils.versionAtLeast("11", "11"));
      // "8" is below "11" only as a number, not as text.
      assertFalse(VersionUtils.versionAtLeast("8", "11"));
   }

   @Test
   public void nullOrUnparsableIsFalse() {
      assertFalse(VersionUtils.versionAtLeast(null, "1"));
      assertFalse(VersionUtils.versionAtLeast("x", "1"));
   }
}
