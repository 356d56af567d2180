// Stand-in for javax.cim.CIMDateTime of JSR-48 (WBEM client API), which no registry serves: only what this project uses.
package javax.cim;

/**
 * A CIM datetime value: a point in time ({@link CIMDateTimeAbsolute}) or an interval
 * ({@link CIMDateTimeInterval}), both kept as their 25-character CIM string.
 */
public abstract class CIMDateTime {

	private final String dateTimeString;

	protected CIMDateTime(String dateTimeString, String pattern, String kind) {
		if (dateTimeString == null || !dateTimeString.matches(pattern)) {
			throw new IllegalArgumentException("Not a CIM " + kind + ": " + dateTimeString);
		}
		this.dateTimeString = dateTimeString;
	}

	@Override
	public String toString() {
		return dateTimeString;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CIMDateTime && dateTimeString.equals(((CIMDateTime) o).dateTimeString);
	}

	@Override
	public int hashCode() {
		return dateTimeString.hashCode();
	}
}
