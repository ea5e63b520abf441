/*
 * Function reference, shared through one static instance, that builds a semaphore segment node
 * from a numeric id and the previous node.
 */
package unnamed;

public final class SegmentFactory extends FunctionReferenceBase implements BinaryInvoker {
    public static final SegmentFactory CREATE_SEGMENT = new SegmentFactory(2, SemaphoreSupport.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override
    public final Object invoke(Object first, Object second) {
        // Any Number is accepted and narrowed to long, so Integer 3 becomes 3L; the third
        // constructor argument is always 0.
        long p1 = ((Number) first).longValue();
        SemaphoreSegmentNode p2 = (SemaphoreSegmentNode) second;
        int segmentSize = SemaphoreSupport.segmentSize;
        return new SemaphoreSegmentNode(p1, p2, 0);
    }

    public SegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
