// Stand-in for a Hyper-V host (stubs/), not the real host.
package hyperv.standin;

/** Stand-in for a Hyper-V host (stubs/): answered as a SOAP fault whose Reason text is the message. */
public class Fault extends Exception {
    public Fault(String reason) { super(reason); }
}
