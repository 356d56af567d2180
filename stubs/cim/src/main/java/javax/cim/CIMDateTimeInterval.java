// Stand-in for javax.cim.CIMDateTimeInterval of JSR-48 (WBEM client API), which no registry serves: only what this project uses.
package javax.cim;

/** An interval, ddddddddhhmmss.mmmmmm:000; '*' marks an unused digit. */
public class CIMDateTimeInterval extends CIMDateTime {

	public CIMDateTimeInterval(String dateTimeString) {
		super(dateTimeString, "[0-9*]{14}\\.[0-9*]{6}:000", "datetime interval");
	}
}
