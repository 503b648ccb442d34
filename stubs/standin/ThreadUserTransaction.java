// Stand-in for the container's UserTransaction: one transaction per thread, in which the JMS
// sessions of the managed connection factory (ManagedJms) take part when they receive; commit
// consumes what they received and rollback hands it back to its queue.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

final class ThreadUserTransaction implements UserTransaction {

    private static final AtomicLong COUNT = new AtomicLong();
    private static final ThreadLocal<Transaction> CURRENT = new ThreadLocal<Transaction>();

    private static final class Transaction implements Xid {
        final byte[] id = ("standin-" + COUNT.incrementAndGet()).getBytes();
        final List<XAResource> resources = new ArrayList<XAResource>();
        boolean rollbackOnly;

        public int getFormatId() {
            return 1;
        }

        public byte[] getGlobalTransactionId() {
            return id;
        }

        public byte[] getBranchQualifier() {
            return new byte[] { 1 };
        }
    }

    /** Makes the resource take part in the calling thread's transaction, if there is one. */
    static void enlist(XAResource resource) throws XAException {
        Transaction tx = CURRENT.get();
        if (tx != null && !tx.resources.contains(resource)) {
            resource.start(tx, XAResource.TMNOFLAGS);
            tx.resources.add(resource);
        }
    }

    @Override
    public void begin() throws NotSupportedException {
        if (CURRENT.get() != null) {
            throw new NotSupportedException("A transaction is already active on this thread");
        }
        CURRENT.set(new Transaction());
    }

    @Override
    public void commit() throws RollbackException, SystemException {
        boolean rollbackOnly = current().rollbackOnly;
        end(!rollbackOnly);
        if (rollbackOnly) {
            throw new RollbackException("The transaction was marked for rollback");
        }
    }

    @Override
    public void rollback() throws SystemException {
        end(false);
    }

    private static Transaction current() {
        Transaction tx = CURRENT.get();
        if (tx == null) {
            throw new IllegalStateException("No transaction is active on this thread");
        }
        return tx;
    }

    private static void end(boolean commit) throws SystemException {
        Transaction tx = current();
        CURRENT.remove();
        for (XAResource resource : tx.resources) {
            try {
                resource.end(tx, XAResource.TMSUCCESS);
                if (commit) {
                    // Each resource is committed in one phase, with no prepare step, unlike a JTA
                    // transaction manager, which first prepares every resource when more than one
                    // takes part.
                    resource.commit(tx, true);
                } else {
                    resource.rollback(tx);
                }
            } catch (XAException e) {
                throw (SystemException) new SystemException(e.toString()).initCause(e);
            }
        }
    }

    @Override
    public void setRollbackOnly() {
        current().rollbackOnly = true;
    }

    @Override
    public int getStatus() {
        Transaction tx = CURRENT.get();
        return tx == null ? Status.STATUS_NO_TRANSACTION
                : tx.rollbackOnly ? Status.STATUS_MARKED_ROLLBACK : Status.STATUS_ACTIVE;
    }

    /**
     * The timeout is ignored in this stub, unlike JTA, where it limits transactions begun
     * afterwards on the thread.
     */
    @Override
    public void setTransactionTimeout(int seconds) {
    }
}
