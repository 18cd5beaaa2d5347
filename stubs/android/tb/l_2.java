// Stand-in for Firebase Performance's merged task class (shrunk name l_2): case 2 sends a waiting
// event through the transport manager.
package tb;

public final class l_2 implements Runnable {
    public final Object target;
    public final Object event;
    public final int caseId;

    public l_2(Object target, Object event, int caseId) {
        this.target = target;
        this.event = event;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        if (caseId == 2) {
            ((fc.d_2) target).a((fc.b_2) event);
        }
    }
}
