package javax.cim;

/** Stand-in (stubs/): SKELETON, to be implemented. */
public abstract class CIMDateTime {
}
