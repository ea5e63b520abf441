/*
 * One Runnable class that stores a target, a payload, an int and a byte kind, and on run performs
 * one deferred action chosen by kind. The actions are: set a text view's typeface, settle a bottom
 * sheet, deliver an activity result, report an intent sender failure, add an intent to an alarm
 * dispatcher, post a foreground notification, or pass an error bundle to a listener.
 */
package unnamed;

import android.app.Notification;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultRegistry;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ads_mobile_sdk.ErrorListener;

public final class DispatchRunnable implements Runnable {
	public final byte kind;
	public final int arg;
	public final Object payload;
	public final Object target;

	public DispatchRunnable(Object target, int arg, Object payload, byte kind) {
		this.kind = kind;
		this.target = target;
		this.arg = arg;
		this.payload = payload;
	}
	/**
	 * This constructor stores its first argument as payload and its second as target, the reverse
	 * of the first constructor, so callers must pick the constructor that matches their argument
	 * order.
	 */
	public DispatchRunnable(Object callback, Object source, int flags, byte kind) {
		this.kind = kind;
		this.payload = callback;
		this.target = source;
		this.arg = flags;
	}
	/**
	 * Kind 6 has no case of its own, so it runs the default error branch.
	 */
	public DispatchRunnable(int generatedId, String name, ErrorListener initialProperties) {
		this.kind = 6;
		this.arg = generatedId;
		this.payload = name;
		this.target = initialProperties;
	}
	public DispatchRunnable(BottomSheetBehavior bottomSheet, View view, int state) {
		this.kind = 1;
		this.target = bottomSheet;
		this.payload = view;
		this.arg = state;
	}
	@Override
	public final void run() {
		switch(this.kind) {
			// Kind 0 applies the typeface held in target, with arg as the style, to the text view
			// held in payload.
			case 0 -> {
				Typeface t = (Typeface)this.target;
				int i = this.arg;
				((TextView)this.payload).setTypeface(t, i);
			}
			case 1 -> {
				final BottomSheetBehavior<View> bottomSheetBehavior =
						(BottomSheetBehavior<View>) this.target;
				bottomSheetBehavior.startSettling((View) this.payload, this.arg, false);
			}
			// A result is delivered only if its key is removed from the launched set, so each
			// launch gets at most one delivery. With no registered callback, the result is instead
			// parked in the parsed pending results for a later registration.
			case 2 -> {
				ActivityResultRegistry it = (HostResultRegistry)this.target;
				Object res = ((SyncResult)this.payload).value;
				String str = (String)it.mRcToKey.get(this.arg);

				if (str != null) {
					CallbackEntry registeredCallback = (CallbackEntry) it.mKeyToCallback.get(str);
					if (registeredCallback != null) {
						ResultCallback callback = registeredCallback.callback;
						if (it.mLaunchedKeys.remove(str)) {
							callback.onResult(res);
						}
					}
					else {
						it.mPendingResults.remove(str);
						it.mParsedPendingResults.put(str, res);
					}
				}
			}
			// A send failure is reported as result code 0, with the exception attached as an extra
			// on an intent carrying the intent sender request action.
			case 3 -> {
				((HostResultRegistry)this.target)
						.dispatchResult(this.arg, 0,
								new Intent()
										.setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
										.putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException)this.payload)
						);
			}
			case 4 -> ((AlarmDispatcher)this.payload).add((Intent)this.target, arg);
			case 5 -> ((SystemForegroundService)this.target).mNotificationManager.notify(arg, (Notification)this.payload);
			// Every kind other than 0 to 5 ends up here, including the 6 set by the three-argument
			// constructor.
			default -> {
				final Bundle bundle;
				(bundle = new Bundle()).putInt("errorCode", this.arg);
				bundle.putString("errorMessage", (String) this.payload);
				((ErrorListener) this.target)
						.onError(bundle);
			}
		}
	}
}
