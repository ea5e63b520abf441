/*
 * Binder stub for the upload-batches callback descriptor given to its superclass. onTransact
 * decodes transaction code 2 into an UploadBatches and passes it on. onUploadBatches logs the
 * batch count, stores the batches in the shared AtomicReference and wakes threads waiting on that
 * reference's monitor.
 */
package unnamed;

import android.os.Parcel;

import java.util.concurrent.atomic.AtomicReference;

public final class UploadBatchesCallbackStub extends BinderStub implements UploadBatchesListener {
    public final AtomicReference reference;

    public final UploadOwner owner;

    public UploadBatchesCallbackStub(UploadOwner uploadOwner, AtomicReference atomicReference) {
        super("com.google.android.gms.measurement.internal.IUploadBatchesCallback");
        this.reference = atomicReference;
        this.owner = uploadOwner;
    }

    @Override
    public final boolean onTransact(int messageCode, Parcel parcel, Parcel arguments) {
        // Any other transaction code returns false and leaves the parcel unread.
        if (messageCode == 2) {
            UploadBatches uploadBatches = (UploadBatches) ParcelHelper.readParcelable(parcel, UploadBatches.CREATOR);
            ParcelHelper.enforceNoDataAvail(parcel);
            onUploadBatches(uploadBatches);
            return true;
        }
        return false;
    }

    @Override
    public final void onUploadBatches(UploadBatches uploadBatches) {
        AtomicReference atomicReference = this.reference;
        // Holding the reference's monitor is required for notifyAll, which otherwise throws
        // IllegalMonitorStateException.
        synchronized (atomicReference) {
            MeasurementService measurementService = (MeasurementService) this.owner.service;
            MetricsLogger logger = measurementService.logger;
            MeasurementService.ensureInitialized(logger);
            logger.log.info(uploadBatches.entries.size(), "[sgtm] Got upload batches from service. count");
            // The value is set before notifyAll, so a woken waiter finds the new batches.
            atomicReference.set(uploadBatches);
            atomicReference.notifyAll();
        }
    }
}
