package hyperv.standin;

/** Stand-in for a Hyper-V host (stubs/): handlers of the WMI methods of one area. SKELETON. */
final class ClusterMethods {
    private ClusterMethods() { }

    static void register(Store store) {
    }
}
