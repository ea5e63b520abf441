/*
 * Callback interface whose default methods all do nothing. reset is empty and each handler returns
 * Unit.INSTANCE at once, so an implementer overrides only the events it cares about.
 */
package unnamed;

import java.util.Map;

import ads_mobile_sdk.AdEvent;

public interface EventCallbacks extends Subscription {
   default void reset() {
   }

   default Object onComplete(Continuation continuation) {
      return Unit.INSTANCE;
   }

   default Object handleMessage(Message message, Continuation continuation) {
      return Unit.INSTANCE;
   }

   default Object handleHeaders(Map headers, HeadersContinuation continuation) {
      return Unit.INSTANCE;
   }

   default Object handleAdEvent(AdEvent event, Continuation continuation) {
      return Unit.INSTANCE;
   }
}
