package hyperv.standin;

/** Stand-in for a Hyper-V host (stubs/): handlers of the WMI methods of one area. SKELETON. */
final class Cimv2Methods {
    private Cimv2Methods() { }

    static void register(Store store) {
    }
}
