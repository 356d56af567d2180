// Stand-in for a Hyper-V host (stubs/), not the real host.
package hyperv.standin;

import java.util.LinkedHashMap;

/**
 * Stand-in for a Hyper-V host (stubs/): the handler of one WMI method.
 * target is the instance the EPR selectors name, or null for a call on the class (no selectors).
 * The returned map is the method's output: values String (text; a CIM-XML string goes as text),
 * List&lt;String&gt; (repeated elements), Ref (an EPR element), List&lt;Ref&gt;, or Inst (an embedded
 * instance rendered as child elements). ReturnValue must be in it.
 */
public interface Method {
    LinkedHashMap<String, Object> call(Store store, Inst target, Ref targetRef, Params in) throws Fault;
}
