/*
 * Gathers static helpers: sorted-array searches, UTF-8 sizing and bounded copying, capped asset
 * reading, span-aware text deletion, job and handler error plumbing, and saved-state wiring.
 * Instances add an abstract UTF-8 processor, where subclasses supply encodeUtf8, decodeUtf8 and
 * isAvailable, and the shared utf8Length computes the encoded size without encoding. Besides the
 * final constants, the class keeps no state. decrementCounter and initSet change an AggregateState
 * only while holding that object's lock.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.lifecycle.SavedStateHandleAttacher;

import ads_mobile_sdk.ErrorCategory;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class SharedUtils {
    /**
     * These arrays have zero length, so one shared instance can be handed to every caller.
     */
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final VariantCallback VARIANT_CALLBACK = new VariantCallback((byte) 2);
    public static final VariantFactory VARIANT_FACTORY = new VariantFactory((byte) 2);
    public static final VariantProvider VARIANT_PROVIDER = new VariantProvider((byte) 1);
    public static final VariantTask VARIANT_TASK = new VariantTask((byte) 15);
    public static final ApiFeature CLIENT_TELEMETRY = new ApiFeature("CLIENT_TELEMETRY", 1L);
    public static final ApiFeature[] FEATURES = {SharedUtils.CLIENT_TELEMETRY};

    /**
     * Merges source into target and returns the map the caller must keep, which is not always
     * target.
     */
    public static LiteMapField mergeMaps(Object target, Object source) {
        LiteMapField result = (LiteMapField) target;
        LiteMapField additions = (LiteMapField) source;
        // An empty source returns target untouched, even when target is not mutable.
        if (!additions.isEmpty()) {
            // A non-mutable target is never written. An empty one is replaced by a new map, and a
            // non-empty one by a copy flagged mutable.
            if (!result.isMutable) {
                if (result.isEmpty()) {
                    result = new LiteMapField();
                } else {
                    LiteMapField copy = new LiteMapField(result);
                    copy.isMutable = true;
                    result = copy;
                }
            }
            // If the map chosen above is still not mutable, the failure goes to
            // ErrorLog.unsupportedOperation and null is returned.
            if (result.isMutable) {
                if (!additions.isEmpty()) {
                    result.putAll(additions);
                }
            } else {
                ErrorLog.unsupportedOperation();
                result = null;
            }
        }
        return result;
    }

    /**
     * Maps by ordinal, so the result follows the declaration order of the ErrorCategory constants.
     * For example, the second constant (ordinal 1) gives 6. Ordinals past 9 go to
     * ArgumentFailures.noBranchMatched, and 0 comes back only if that call returns.
     */
    public static final int toErrorCode(ErrorCategory category) {
        switch (category.ordinal()) {
            case 0:
                return 1;
            case 1:
                return 6;
            case 2:
                return 2;
            case 3:
                return 8;
            case 4:
                return 3;
            case 5:
                return 7;
            case 6:
                return 4;
            case 7:
                return 5;
            case 8:
                return 10;
            case 9:
                return 9;
            default:
                ArgumentFailures.noBranchMatched();
                return 0;
        }
    }

    /**
     * Copies the UTF-8 form of text into out at offset and returns the next free index. For
     * example, "hé" is 3 bytes, so at offset 5 with limit 8 it fills 5–7 and returns 8. If the
     * bytes would pass limit, nothing is written and ArrayIndexOutOfBoundsException is thrown.
     */
    public static int encodeUtf8Into(String text, byte[] out, int offset, int limit) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        if (offset + bytes.length <= limit) {
            System.arraycopy(bytes, 0, out, offset, bytes.length);
            return offset + bytes.length;
        }
        throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
    }

    /**
     * Searches the first size entries of values, which must be sorted ascending. It returns a
     * matching index, or the bitwise complement of the insertion point when there is no match. For
     * {1,3,5} and key 4: mid 1 holds 3 < 4, so low becomes 2; mid 2 holds 5 > 4, so high becomes
     * 1; the loop ends and ~2 = -3 is returned. With duplicate keys, any of their indices may be
     * returned.
     */
    public static final int binarySearchInts(int size, int key, int[] values) {
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            // The unsigned shift keeps the midpoint right even when low + high passes
            // Integer.MAX_VALUE.
            int mid = (low + high) >>> 1;
            int value = values[mid];
            if (value < key) {
                low = mid + 1;
            } else if (value <= key) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return ~low;
    }

    /**
     * Follows the same contract as binarySearchInts for long values, with the array passed first.
     */
    public static final int binarySearchLongs(long[] values, int size, long key) {
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long value = values[mid];
            if (value < key) {
                low = mid + 1;
            } else if (value > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return ~low;
    }

    /**
     * Runs handler on element, and only if it throws hands the wrapped failure to
     * Suspender.handleException with context.
     */
    public static final void deliverOrReport(ElementHandler handler, Object element, TaskContext context) {
        HandlerException failure = invokeHandler(handler, element, null);
        if (failure != null) {
            Suspender.handleException(context, failure);
        }
    }

    /**
     * Runs handler and gathers failures across calls. A success returns existing unchanged. The
     * first failure is wrapped in a new HandlerException that names the element, and later
     * failures are attached to existing as suppressed exceptions.
     */
    public static final HandlerException invokeHandler(ElementHandler handler, Object element, HandlerException existing) {
        try {
            handler.invoke(element);
            return existing;
        } catch (Throwable th) {
            // A new wrapper is also made when existing was caused by this very throwable, because
            // a throwable cannot be attached as suppressed to an exception it caused.
            if (existing == null || existing.getCause() == th) {
                return new HandlerException("Exception in undelivered element handler for " + element, th, (byte) 7);
            }
            ThrowableUtils.addSuppressed(existing, th);
            return existing;
        }
    }

    /**
     * Counts UTF-8 bytes for text. Every char starts at one byte, and the loop adds one extra byte
     * for each char in 128–2047 and two extra for each char from 2048 up. A valid surrogate pair
     * counts as four bytes in all.
     */
    public int utf8Length(String text) {
        int length = text.length();
        int index = 0;
        // The ASCII prefix costs one byte per char, which is already counted by starting total at
        // length.
        while (index < length && text.charAt(index) < 128) {
            index++;
        }
        int total = length;
        while (index < length) {
            char current = text.charAt(index);
            if (current < 2048) {
                // (127 - c) >>> 31 keeps only the sign bit, which is 1 for c in 128–2047 and 0 for
                // ASCII. For example, 'é' (233) gives 127 - 233 = -106, sign bit 1, so one extra
                // byte.
                total += (127 - current) >>> 31;
                index++;
            } else {
                int extra;
                try {
                    SharedUtils processor = Utf8Holder.PROCESSOR;
                    int textLength = text.length();
                    extra = 0;
                    for (; index < textLength; index++) {
                        char ch = text.charAt(index);
                        if (ch < 2048) {
                            extra += (127 - ch) >>> 31;
                        } else {
                            extra += 2;
                            if ('\ud800' <= ch && ch <= '\udfff') {
                                // codePointAt returns a value below 65536 here only when this
                                // surrogate is not half of a valid pair. A valid pair skips its
                                // low half through index++.
                                if (Character.codePointAt(text, index) < 65536) {
                                    throw new SurrogatePairException("Unpaired surrogate at index " + index + " of " + textLength);
                                }
                                index++;
                            }
                        }
                    }
                } catch (SurrogatePairException e) {
                    // An unpaired surrogate makes the method fall back to the byte count of the
                    // platform encoder.
                    return text.getBytes(StandardCharsets.UTF_8).length;
                }
                total += extra;
                break;
            }
        }
        // A total below the char count can come only from int overflow. The reported value adds
        // 2^32 to undo the wrap, and 0 is returned if the report call returns.
        if (total >= length) {
            return total;
        }
        ErrorLog.lengthOverflow(((long) total) + 4294967296L);
        return 0;
    }

    /**
     * Locks on state itself, so each caller that also synchronizes on it sees every decrement
     * exactly once. It returns the count after the decrement, so 1 becomes 0.
     */
    public int decrementCounter(AggregateState state) {
        int remaining;
        synchronized (state) {
            remaining = state.remaining - 1;
            state.remaining = remaining;
        }
        return remaining;
    }

    /**
     * Stores seenExceptions only when none is set, under the same lock, so the first set supplied
     * stays in place.
     */
    public void initSet(AggregateState state, Set seenExceptions) {
        synchronized (state) {
            if (state.seenExceptions == null) {
                state.seenExceptions = seenExceptions;
            }
        }
    }

    public abstract int encodeUtf8(String text, byte[] out, int offset, int length);

    public abstract boolean isAvailable();

    public abstract String decodeUtf8(byte[] bytes, int offset, int length) throws MalformedDataException;

    /**
     * Alternates the chars of first and second, starting with first, which must be equal in length
     * to second or one longer. For example, "abc" and "12" give "a1b2c". Any other length
     * difference goes to ArgumentFailures.illegalArgument, and null comes back only if that call
     * returns.
     */
    public static String interleave(String first, String second) {
        if (first.length() - second.length() >= 0 && first.length() - second.length() <= 1) {
            StringBuilder sb = new StringBuilder(first.length() + second.length());
            for (int i = 0; i < first.length(); i++) {
                sb.append(first.charAt(i));
                if (second.length() > i) {
                    sb.append(second.charAt(i));
                }
            }
            return sb.toString();
        }
        ArgumentFailures.illegalArgument("Invalid input received");
        return null;
    }

    /**
     * Reads the whole asset as UTF-8 text, with its size capped at 20971520 bytes.
     */
    public static String readAsUtf8String(AssetFileDescriptor descriptor, boolean truncate) throws IOException, ContentTooLargeException {
        int length;
        byte[] buffer;
        try {
            validateDescriptor(descriptor);
            length = (int) descriptor.getLength();
            // Above the cap, truncate cuts the read to 20971520 bytes; without truncate a
            // ContentTooLargeException is thrown.
            if (descriptor.getLength() > 20971520) {
                if (truncate) {
                    length = 20971520;
                } else {
                    throw new ContentTooLargeException("AssetFileDescriptor.getLength() should be <= 20971520");
                }
            }
            buffer = new byte[length];
            ParcelFileDescriptor parcelFileDescriptor = descriptor.getParcelFileDescriptor();
            try {
                FileInputStream fileInputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor());
                int offset = 0;
                // read may return fewer bytes than asked for, so the loop runs until the buffer is
                // full or the stream ends. A stream that ends early then raises IOException.
                while (offset < length) {
                    int read = fileInputStream.read(buffer, offset, length - offset);
                    if (read < 0) {
                        break;
                    }
                    offset += read;
                }
                if (offset != length) {
                    throw new IOException("Couldn't read " + length + " bytes from the AssetFileDescriptor");
                }
            } catch (Throwable th) {
                // On failure the ParcelFileDescriptor is closed and any close error is attached as
                // suppressed, so the original exception still propagates.
                if (parcelFileDescriptor != null) {
                    try {
                        parcelFileDescriptor.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            parcelFileDescriptor.close();
        } finally {
            // descriptor is closed on every path, both success and failure.
            descriptor.close();
        }
        if (truncate) {
            // step back over trailing continuation bytes to the last lead byte
            int lead = length - 1;
            while (lead >= 0 && (buffer[lead] & -64) == -128) {
                lead--;
            }
            // The lead byte's leading 1 bits (none for ASCII) give its character's byte count; a
            // character cut short by the cap is dropped: 61 62 C3 give "ab", 61 62 C3 A9 "abé".
            if (lead >= 0 && lead + Math.max(1, Integer.numberOfLeadingZeros(~buffer[lead] << 24)) > length) {
                length = lead;
            }
        }
        return new String(buffer, 0, length, StandardCharsets.UTF_8);
    }

    /**
     * Encodes a tri-state flag: null gives 1, true gives 2 and false gives 3.
     */
    public static int booleanToState(Boolean bool) {
        if (bool == null) {
            return 1;
        }
        return bool.booleanValue() ? 2 : 3;
    }

    /**
     * Looks up the google_app_id string resource, using the context's own package when packageName
     * is null or empty.
     */
    public static String getGoogleAppId(Context context, String packageName) {
        NullChecks.checkNotNull(context);
        Resources resources = context.getResources();
        if (TextUtils.isEmpty(packageName)) {
            packageName = ContextInfo.packageNameOf(context);
        }
        int identifier = resources.getIdentifier("google_app_id", "string", packageName);
        // getIdentifier returns 0 when the package has no such string resource, and then null is
        // returned.
        if (identifier == 0) {
            return null;
        }
        try {
            return resources.getString(identifier);
        } catch (Resources.NotFoundException notFound) {
            return null;
        }
    }

    public static ProtoExtensions loadExtensionRegistry() {
        ClassLoader classLoader = SharedUtils.class.getClassLoader();
        if (ProtoExtensions.class.equals(ProtoExtensions.class)) {
            try {
                Object newInstance = Class.forName("com.google.protobuf.BlazeGeneratedExtensionRegistryLiteLoader", true, classLoader).getConstructor(new Class[0]).newInstance(new Object[0]);
                if (newInstance != null) {
                    throw new ClassCastException();
                }
                throw null;
            } catch (ClassNotFoundException notFound) {
            } catch (ReflectiveOperationException e) {
                // A missing loader class is skipped above, while any other reflective failure is
                // wrapped in IllegalStateException.
                throw new IllegalStateException(e);
            }
        }
        Iterator<SharedUtils> iterator;
        try {
            iterator = Arrays.asList(new SharedUtils[0]).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        ArrayList registries = new ArrayList();
        while (iterator.hasNext()) {
            try {
                if (iterator.next() != null) {
                    throw new ClassCastException();
                }
                throw null;
            } catch (ServiceConfigurationError error) {
                // A provider that fails with ServiceConfigurationError is logged at SEVERE and the
                // loop moves on to the next one.
                Logger.getLogger(ConfigStore.class.getName()).logp(Level.SEVERE, "com.google.protobuf.GeneratedExtensionRegistryLoader", "load", "Unable to load " + ProtoExtensions.class.getSimpleName(), (Throwable) error);
            }
        }
        // One registry is returned as it is, none gives null, and several are merged through
        // ProtoExtensions.combine, looked up by reflection.
        if (registries.size() == 1) {
            return (ProtoExtensions) registries.get(0);
        }
        if (registries.size() == 0) {
            return null;
        }
        try {
            return (ProtoExtensions) ProtoExtensions.class.getMethod("combine", Collection.class).invoke(null, registries);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Scans the parallel arrays up to the shorter length and returns the value paired with the
     * first key equal to key. A null key matches a null entry. Null is returned both when no key
     * matches and when the matching value is itself null.
     */
    public static String lookupMapped(String key, String[] keys, String[] values) {
        int min = Math.min(keys.length, values.length);
        int i = 0;
        while (i < min) {
            if (key == null ? keys[i] != null : !key.equals(keys[i])) {
                i++;
            } else {
                return values[i];
            }
        }
        return null;
    }

    /**
     * Runs the checks in order and reports only the first that fails. A length of -1 means unknown
     * length, so any other negative length or declared length is invalid. An unknown length is
     * always refused, with the message chosen by whether the offset is 0.
     */
    public static void validateDescriptor(AssetFileDescriptor descriptor) {
        if (descriptor.getStartOffset() < 0) {
            ArgumentFailures.illegalArgument("AssetFileDescriptor offset should be >= 0");
        } else if (descriptor.getLength() != -1 && descriptor.getLength() < 0) {
            ArgumentFailures.illegalArgument("AssetFileDescriptor should have valid length");
        } else if (descriptor.getDeclaredLength() != -1 && descriptor.getDeclaredLength() < 0) {
            ArgumentFailures.illegalArgument("AssetFileDescriptor should have valid declared length");
        } else if (descriptor.getLength() == -1 && descriptor.getStartOffset() != 0) {
            StateFailures.illegalState("AssetFileDescriptor offset should be 0 for unknown length");
        } else if (descriptor.getLength() == -1) {
            StateFailures.illegalState("AssetFileDescriptor should have known length");
        }
    }

    /**
     * Closes closeable, which may be null. Without a cause, a close error propagates. With a
     * cause, the close error is attached to cause as suppressed and swallowed.
     */
    public static final void closeSuppressed(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable closeError) {
                    ThrowableUtils.addSuppressed(cause, closeError);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows a checked close failure such as IOException even though this
            // method does not declare it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Deletes a whole AtomicSpan when a key press with no modifiers meets a collapsed cursor at
     * its edge or inside it. It returns true only when a span was removed.
     */
    public static boolean handleSpanDeletion(Editable editable, KeyEvent keyEvent, boolean forwardDelete) {
        int selectionStart;
        int selectionEnd;
        if (!KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState()) || (selectionStart = Selection.getSelectionStart(editable)) == -1 || (selectionEnd = Selection.getSelectionEnd(editable)) == -1 || selectionStart != selectionEnd) {
            return false;
        }
        AtomicSpan[] spans = (AtomicSpan[]) editable.getSpans(selectionStart, selectionEnd, AtomicSpan.class);
        if (spans != null && spans.length > 0) {
            for (AtomicSpan span : spans) {
                int spanStart = editable.getSpanStart(span);
                int spanEnd = editable.getSpanEnd(span);
                // Backspace (forwardDelete false) matches a span that ends at the cursor, and
                // forward delete matches one that starts there. A cursor strictly inside a span
                // matches in either direction. Only the first matching span is deleted.
                if ((forwardDelete ? spanStart == selectionStart : spanEnd == selectionStart) || (selectionStart > spanStart && selectionStart < spanEnd)) {
                    editable.delete(spanStart, spanEnd);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Widens a delete-around-cursor request so that every AtomicSpan it touches is removed whole.
     * It works only when editable is present, both counts are non-negative and the selection is
     * collapsed; otherwise it returns false.
     */
    public static boolean deleteSurroundingWithSpans(BatchEditor editor, Editable editable, int before, int after, boolean inCodePoints) {
        int start;
        int end;
        if (!(editable == null || before < 0 || after < 0)) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (!(selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd)) {
                if (inCodePoints) {
                    // walk back over the requested code points, treating surrogate pairs as one
                    int remainingBefore = Math.max(before, 0);
                    int length = editable.length();
                    if (selectionStart < 0 || length < selectionStart || remainingBefore < 0) {
                        start = -1;
                    } else {
                        boolean awaitingHigh = false;
                        int position = selectionStart;
                        while (true) {
                            if (remainingBefore == 0) {
                                start = position;
                                break;
                            }
                            position--;
                            if (position < 0) {
                                // Running off the start of the text stops the walk at 0 with fewer
                                // code points than asked. It fails instead if a low surrogate is
                                // still waiting for its high half.
                                if (!awaitingHigh) {
                                    start = position + 1;
                                    break;
                                }
                                start = -1;
                                break;
                            } else {
                                char charAt = editable.charAt(position);
                                if (awaitingHigh) {
                                    if (!Character.isHighSurrogate(charAt)) {
                                        start = -1;
                                        break;
                                    }
                                    remainingBefore--;
                                    awaitingHigh = false;
                                } else if (!Character.isSurrogate(charAt)) {
                                    remainingBefore--;
                                } else {
                                    // A high surrogate met before any low one has no partner in
                                    // the walked range, so the text counts as broken.
                                    if (Character.isHighSurrogate(charAt)) {
                                        start = -1;
                                        break;
                                    }
                                    awaitingHigh = true;
                                }
                            }
                        }
                    }
                    // walk forward the same way after the cursor
                    int remainingAfter = Math.max(after, 0);
                    int textLength = editable.length();
                    if (selectionEnd < 0 || textLength < selectionEnd || remainingAfter < 0) {
                        end = -1;
                    } else {
                        boolean awaitingLow = false;
                        int position = selectionEnd;
                        while (true) {
                            if (remainingAfter == 0) {
                                end = position;
                                break;
                            }
                            // Reaching the end of the text stops the walk there, except when a
                            // high surrogate is still waiting for its low half, which fails.
                            if (position < textLength) {
                                char charAt = editable.charAt(position);
                                if (!awaitingLow) {
                                    if (!Character.isSurrogate(charAt)) {
                                        remainingAfter--;
                                        position++;
                                    } else if (Character.isHighSurrogate(charAt)) {
                                        position++;
                                        awaitingLow = true;
                                    } else {
                                        end = -1;
                                        break;
                                    }
                                } else if (Character.isLowSurrogate(charAt)) {
                                    remainingAfter--;
                                    position++;
                                    awaitingLow = false;
                                } else {
                                    end = -1;
                                    break;
                                }
                            } else if (awaitingLow) {
                                end = -1;
                                break;
                            } else {
                                end = position;
                                break;
                            }
                        }
                    }
                    // A broken pair in either direction makes the call return false without
                    // deleting anything.
                    if (start == -1 || end == -1) {
                        return false;
                    }
                } else {
                    // In char mode the range is clamped to the text, so a cursor at 2 with before
                    // 5 starts at 0.
                    start = Math.max(selectionStart - before, 0);
                    end = Math.min(selectionEnd + after, editable.length());
                }
                // With no AtomicSpan overlapping the range the call returns false. Otherwise the
                // range grows to cover every overlapping span. For example, in "a@bob x" with a
                // span over 1–5, a cursor at 5 and before 1 give range 4–5, which widens to 1–5
                // and deletes "@bob".
                AtomicSpan[] spans = (AtomicSpan[]) editable.getSpans(start, end, AtomicSpan.class);
                if (spans != null) {
                    if (spans.length <= 0) {
                        return false;
                    }
                    for (AtomicSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        start = Math.min(spanStart, start);
                        end = Math.max(spanEnd, end);
                    }
                    // The clamps keep the delete inside the current text even though the span
                    // bounds came from getSpanStart and getSpanEnd.
                    int deleteStart = Math.max(start, 0);
                    int deleteEnd = Math.min(end, editable.length());
                    editor.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    editor.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Registers the saved-state handles provider and its lifecycle observer on owner, at most once
     * per registry.
     */
    public static final void attachSavedStateProvider(StateRegistryOwner owner) {
        LifecycleStage stage = owner.getLifecycle().currentState;
        // This is allowed only in INITIALIZED or CREATED. Any later state goes to
        // ArgumentFailures.illegalArgument.
        if (stage == LifecycleStage.INITIALIZED || stage == LifecycleStage.CREATED) {
            StateRegistry registry = owner.getStateRegistry();
            Iterator iterator = ((LinkedIterableMap) registry.providers).iterator();
            StateProvider provider;
            // Scans the registered providers for the handles key. provider ends up null only when
            // no entry has that key.
            while (true) {
                LinkedMapIterator entries = (LinkedMapIterator) iterator;
                if (!entries.hasNext()) {
                    provider = null;
                    break;
                }
                Map.Entry entry = (Map.Entry) entries.next();
                String key = (String) entry.getKey();
                provider = (StateProvider) entry.getValue();
                if (ObjectChecks.areEqual(key, "androidx.lifecycle.internal.SavedStateHandlesProvider")) {
                    break;
                }
            }
            // Registering only when the key is absent makes repeated calls harmless, and the
            // attacher observer is added once, together with the new provider.
            if (provider == null) {
                HandlesProvider handlesProvider = new HandlesProvider(owner.getStateRegistry(), (ModelStoreOwner) owner);
                owner.getStateRegistry().registerProvider("androidx.lifecycle.internal.SavedStateHandlesProvider", handlesProvider);
                owner.getLifecycle().addObserver(new SavedStateHandleAttacher(handlesProvider));
            }
            return;
        }
        ArgumentFailures.illegalArgument("Failed requirement.");
    }

    /**
     * Throws the cancellation exception of the job held in context when that job is no longer
     * active. A context without a job passes.
     */
    public static final void ensureJobActive(TaskContext context) {
        WorkJob job = (WorkJob) context.get(JobKey.KEY);
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    /**
     * WorkJobSupport jobs register callback directly. Any other WorkJob gets callback wrapped in a
     * CallbackFunctionAdapter, with its isOnCancelling flag passed to invokeOnCompletion.
     */
    public static final CompletionHandle subscribeToResult(WorkJob job, boolean invokeImmediately, CompletionCallback callback) {
        if (!(job instanceof WorkJobSupport)) {
            return job.invokeOnCompletion(callback.isOnCancelling(), invokeImmediately, new CallbackFunctionAdapter(1, callback, CompletionCallback.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0, (byte) 0));
        }
        return ((WorkJobSupport) job).registerCompletion(invokeImmediately, callback);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
