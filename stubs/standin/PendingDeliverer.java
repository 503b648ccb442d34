// Stand-in for the messaging server's pending-queue deliverer: routes the inbound messages the
// engine parked (no access point matched them) again, after a client registered an access point.
package standin;

import oracle.sdpinternal.messaging.PendingQueueDeliverer;

final class PendingDeliverer implements PendingQueueDeliverer {

    private final Engine engine;

    PendingDeliverer(Engine engine) {
        this.engine = engine;
    }

    @Override
    public void deliverMessages() {
        engine.deliverParked();
    }
}
