// Stand-in for javax.cim.CIMDateTimeAbsolute of JSR-48 (WBEM client API), which no registry serves: only what this project uses.
package javax.cim;

/** A point in time, yyyymmddhhmmss.mmmmmmsutc (s is + or -, utc the offset in minutes); '*' marks an unused digit. */
public class CIMDateTimeAbsolute extends CIMDateTime {

	public CIMDateTimeAbsolute(String dateTimeString) {
		super(dateTimeString, "[0-9*]{14}\\.[0-9*]{6}[+-][0-9]{3}", "absolute datetime");
	}
}
