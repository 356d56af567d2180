/*
 * Exercises each branch of the result handling behind startVM by replacing the host's
 * RequestStateChange handler and steering it through VM2's ElementName. The first start runs
 * against the default handler. Once store.method installs the lambda, every later
 * RequestStateChange call in this class goes through it.
 */
package com.seldevel.dp.xsb.hyperv;

import static com.seldevel.dp.xsb.hyperv.LibVmTest.VM2;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import hyperv.standin.Inst;
import hyperv.standin.Store;
import org.junit.jupiter.api.Test;

/** MSVM_ResultHandler through startVM: 0 is done, 4096 waits for the job, anything else fails. */
class LibResultHandlerTest extends StandIn {
    /**
     * Failures are wrapped, so the message checked is the cause's, not that of the exception
     * startVM throws.
     */
    private static String cause(String vmId) {
        return assertThrows(Exception.class, () -> client.startVM(vmId)).getCause().getMessage();
    }

    @Test
    void acceptsZeroAndCompletedJobsAndFailsOtherwise() throws Exception {
        client.startVM(VM2); // 0
        assertEquals("2", store.one("Msvm_ComputerSystem", "Name", VM2).get("EnabledState"));

        Inst failed = store.add(new Inst(null, "Msvm_ConcreteJob").set("InstanceID", "failed-job").set("JobState", "10")
                .set("PercentComplete", "40").set("Cancellable", "true").set("ErrorCode", "32768").set("ErrorDescription", "disk full"));
        // The target's ElementName picks the reply: job returns 4096 with a job that is already
        // completed, failedjob returns 4096 with the failed job above, and anything else returns
        // 32775 with no job.
        store.method("Msvm_ComputerSystem", "RequestStateChange", (s, t, r, in) -> "job".equals(t.get("ElementName"))
                ? Store.out(4096, "Job", s.completedJob("start"))
                : "failedjob".equals(t.get("ElementName")) ? Store.out(4096, "Job", s.ref(failed)) : Store.out(32775));
        store.one("Msvm_ComputerSystem", "Name", VM2).set("ElementName", "job");
        client.startVM(VM2); // 4096 with a completed job
        store.one("Msvm_ComputerSystem", "Name", VM2).set("ElementName", "failedjob");
        assertEquals("Job failed. Error Code: 32768 Reason: disk full", cause(VM2));
        store.one("Msvm_ComputerSystem", "Name", VM2).set("ElementName", "other");
        assertEquals("RequestStateChange operation failed", cause(VM2));
    }
}
