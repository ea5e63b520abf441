/*
 * Binder stub that receives the override service's result callback: transaction 1 carries one int,
 * which is passed to the listener only when the parcel holds no further data.
 */
package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;

public final class BillingOverrideCallbackStub extends BaseBinder {
	public final OverrideResultListener callback;

	public BillingOverrideCallbackStub(OverrideResultListener listener) {
		super("com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideServiceCallback", (byte)1);
		this.callback = listener;
	}

	@Override
	public final boolean onTransact(int code, Parcel data) {
		if(code == 1) {
			int result = data.readInt();
			// reading the static field makes sure the parcel helper class is initialized
			int token = ParcelHelper.initToken;
			int unread = data.dataAvail();
			// Leftover bytes mean the sender wrote more than this side reads, so the call fails
			// with BadParcelableException instead of delivering a result.
			if(unread > 0) {
				throw new BadParcelableException(MessageFormats.appendValue(unread, "Parcel data not fully consumed, unread size: "));
			} else {
				this.callback.onResult(result);
				return true;
			}
		} else {
			// Any other transaction code is reported as not handled.
			return false;
		}
	}
}
