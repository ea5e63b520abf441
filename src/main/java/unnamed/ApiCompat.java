/*
 * Groups one-line static wrappers around newer platform calls for views, accessibility and text,
 * plus a bridge that runs a network call and rethrows the platform HTTP stack's exceptions as the
 * matching Cronet exception types. invokeWithCronetErrors hands HTTP failures to toCronetException
 * and uses rethrow to throw checked exceptions without declaring them.
 */
package unnamed;

import android.graphics.Rect;
import android.net.http.CallbackException;
import android.net.http.HttpException;
import android.net.http.InlineExecutionProhibitedException;
import android.net.http.NetworkException;
import android.net.http.QuicException;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import org.chromium.net.CronetException;

public abstract class ApiCompat {
	public static float pixelsToDip(float pixels, DisplayMetrics metrics) {
		// Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the pixel count is converted back to
		// density-independent pixels using the metrics' density.
		return TypedValue.deriveDimension(1, pixels, metrics);
	}

	public static AccessibilityNodeInfo.AccessibilityAction getScrollInDirectionAction() {
		return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
	}

	public static float getAxisVelocity(VelocityTracker tracker, int axis) {
		return tracker.getAxisVelocity(axis);
	}

	public static void getBoundsInWindow(AccessibilityNodeInfo info, Rect bounds) {
		info.getBoundsInWindow(bounds);
	}

	public static CharSequence getContainerTitle(AccessibilityNodeInfo info) {
		return info.getContainerTitle();
	}

	public static int getMaxFlingVelocity(ViewConfiguration configuration, int inputDeviceId, int axis, int source) {
		return configuration.getScaledMaximumFlingVelocity(inputDeviceId, axis, source);
	}

	public static int getMinFlingVelocity(ViewConfiguration configuration, int inputDeviceId, int axis, int source) {
		return configuration.getScaledMinimumFlingVelocity(inputDeviceId, axis, source);
	}

	public static boolean isDataSensitive(AccessibilityNodeInfo info) {
		return info.isAccessibilityDataSensitive();
	}

	public static void setLineHeightCompat(TextView view, int unit, float lineHeight) {
		view.setLineHeight(unit, lineHeight);
	}

	public static Object invokeWithCronetErrors(CronetCall call, Class expectedType) {
		try {
			try {
				return call.execute();
			} catch(Exception e) {
				// The inline-execution exception is tested before the generic HttpException check
				// so it maps to Cronet's own class of the same name, with the platform exception
				// kept as its cause.
				if(e instanceof InlineExecutionProhibitedException) {
					Throwable wrapped = new org.chromium.net.InlineExecutionProhibitedException();
					wrapped.initCause(e);
					throw wrapped;
				}
				if(e instanceof HttpException) {
					throw ApiCompat.toCronetException(e);
				}
				// Anything that is not an HTTP failure is rethrown as is.
				if(expectedType.isInstance(e)) {
					throw e;
				}
				throw e;
			}
		} catch(Throwable th) {
			// The outer catch lets a checked Throwable from execute or from the wrapping leave
			// this method, which declares no checked exceptions.
			throw rethrow(th);
		}
	}

	public static CronetException toCronetException(Exception modeExcep) {
		if(modeExcep == null) {
			throw new IllegalArgumentException("Not an Android Cronet exception", modeExcep);
		} else if(MiscUtils.isQuicException(modeExcep)) {
			return new QuicExceptionWrapper((QuicException) modeExcep);
		} else if(modeExcep instanceof NetworkException) {
			return new NetworkExceptionWrapper((NetworkException) modeExcep, false);
		} else if(modeExcep instanceof CallbackException) {
			CallbackException callbackException = (CallbackException)modeExcep;
			String message = callbackException.getMessage();
			Throwable cause = callbackException.getCause();
			return new CallbackExceptionWrapper(message, cause);
		} else {
			// Any input reaching here must be an HttpException; other types fail the cast with
			// ClassCastException.
			HttpException httpException = (HttpException)modeExcep;
			String message = httpException.getMessage();
			return new HttpExceptionWrapper(message, httpException);
		}
	}

	// throws any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
