/*
 * JSON object node backed by a LinkedTreeMap of names to elements. Every add path turns a null
 * value into JsonNull before storing it. The typed helpers wrap their value in a JsonPrimitive.
 * Equality and hashing delegate to the member map. deepCopy rebuilds the object by calling
 * deepCopy on each member value.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class JsonObject extends JsonElement {
   public final LinkedTreeMap members;

   public JsonObject() {
      NaturalOrderComparator naturalOrder = LinkedTreeMap.NATURAL_ORDER;
      this.members = new LinkedTreeMap(false);
   }

   public final EntrySet entries() { return (EntrySet) this.members.entrySet(); }

   public final JsonElement getJsonElement(String key) { return (JsonElement) this.members.get(key); }

   /**
    * Casts whatever is stored under the key. A member of another type throws ClassCastException,
    * while a missing key yields null.
    */
   public final JsonArray getAsJsonArray(String key) { return (JsonArray) this.members.get(key); }

   public final JsonObject getAsJsonObject(String key) { return (JsonObject) this.members.get(key); }

   /**
    * Tests only whether the key exists, so a member stored as JsonNull still counts.
    */
   public final boolean hasPingStrategy() {
      return this.members.containsKey("ping_strategy");
   }

   public final void remove(String key) {
      JsonElement removed = (JsonElement) this.members.remove(key);
   }

   @Override
   public final boolean equals(Object other) {
      boolean same;
      if (other != this) {
         // Two objects are equal when their member maps are equal, which keeps equals consistent
         // with hashCode.
         if ((other instanceof JsonObject) && ((JsonObject)other).members.equals(this.members)) {
            same = true;
         } else {
            same = false;
         }
      } else {
         same = true;
      }

      return same;
   }

   @Override
   public final int hashCode() {
      return this.members.hashCode();
   }

   public final void add(String key, JsonElement value) {
      JsonElement element = value;
      // A null value is stored as JsonNull, so a key added with null later reads back as JsonNull,
      // not null.
      if (value == null) {
         element = JsonNull.INSTANCE;
      }

      this.members.put(key, element);
   }

   public final void addBooleanProperty(String key, Boolean value) {
      JsonNull nullValue = JsonNull.INSTANCE;
      JsonElement element;
      if (value == null) {
         element = nullValue;
      } else {
         element = new JsonPrimitive(value);
      }

      this.add(key, element);
   }

   public final void addNumberProperty(String key, Number value) {
      this.add(key, value == null ? JsonNull.INSTANCE : new JsonPrimitive(value));
   }

   public final void addStringProperty(String key, String value) {
      JsonElement element;
      if (value == null) {
         element = JsonNull.INSTANCE;
      } else {
         element = new JsonPrimitive(value);
      }

      this.add(key, element);
   }

   @Override
   public final JsonObject deepCopy() {
      JsonObject copy = new JsonObject();
      EntrySet entrySet = (EntrySet) this.members.entrySet();
      Iterator iterator = entrySet.iterator();

      while(true) {
         EntryIterator entryIterator = (EntryIterator)iterator;
         if (!entryIterator.hasNext()) {
            return copy;
         }

         Map.Entry entry = entryIterator.nextEntry();
         String key = (String)entry.getKey();
         // Each value is copied through its own deepCopy, so nested objects and arrays are
         // duplicated instead of shared. Keys are reused as they are.
         JsonElement value = ((JsonElement)entry.getValue()).deepCopy();
         copy.add(key, value);
      }
   }
}
