/*
 * Deferred callback: when called, it wraps the stored response info with AdEvent.wrap and passes
 * it, with the holder's request, to the holder's listener through onResponseStarted, returning
 * null.
 */
package unnamed;

import android.net.http.UrlResponseInfo;

public final class ResponseStartedTask implements ResultCallable {
   public final ResponseHolder holder;
   public final UrlResponseInfo info;

   public ResponseStartedTask(ResponseHolder holder, UrlResponseInfo info) {
      super();
      this.holder = holder;
      this.info = info;
   }

   @Override
   public final Object call() {
      AdEvent event = AdEvent.wrap(this.info);
      ResponseHolder holder = this.holder;
      holder.listener.onResponseStarted(holder.request, event);
      return null;
   }
}
