/*
 * Exposes a listing's children, state, position and completion flag.
 */
package unnamed;

import java.util.List;

public interface Listing {
   List getChildren();

   ListingState getState();

   ListingPosition getPosition();

   boolean isComplete();
}
