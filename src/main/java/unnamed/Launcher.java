/*
 * Collects unrelated static helpers and a small abstract callback. Text helpers fill "%s"
 * templates without letting toString failures escape, and two platform log helpers share one tag.
 * Coroutine helpers build a context, pick a coroutine class and start it. Key helpers convert
 * AES-GCM-SIV keys and parameters, and KMS envelope AEAD keys, to and from their proto forms:
 * toProtoPrefix and fromProtoPrefix translate output prefix values in each direction, and
 * parseKmsKey goes through parseParametersFormat. The static initializer builds the parser and
 * serializer objects that the fields hold, while subclasses supply onTypefaceRetrieved and may
 * override onStateChanged.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.logging.Level;
import java.util.logging.Logger;

import sun.misc.Unsafe;

public abstract class Launcher {
    /**
     * Eight parser and serializer objects, each pairing a class or a type URL string with a
     * factory; each is assigned once in the static initializer.
     */
    public static final ClassParser aesKeyParser;
    public static final NameParser aesKeyNameParser;
    public static final ClassSerializer aesParametersSerializer;
    public static final ClassParser kmsParametersParser;
    public static final NameParser kmsKeyNameParser;
    public static final ClassSerializer kmsKeySerializer;
    /**
     * Volatile, so a registry stored by one thread is seen by reads on other threads without
     * locking.
     */
    public static volatile Registry parserRegistry;
    public static final ByteMarker byteMarker;
    public static final NoneMarker noneMarker;
    public static final NameSerializer kmsKeyNameSerializer;
    public static final NameSerializer aesKeyNameSerializer;
    public static volatile Registry serializerRegistry;
    public static final Object lock;
    /**
     * Not final; the static initializer sets it to 2.
     */
    public static byte version;

    /**
     * Null gives the text "null". A toString that throws is logged as a warning and replaced by a
     * marker built from the class name and the hexadecimal identity hash, such as
     * "<com.example.Foo@1b6d3586 threw java.lang.IllegalStateException>".
     */
    public static String safeToString(Object object) {
        if (object == null) {
            return "null";
        }
        try {
            return object.toString();
        } catch (Exception e) {
            String str = StringConcat.concat3(object.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(object)));
            Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for ".concat(str), e);
            return StringConcat.concat5("<", str, " threw ", e.getClass().getName(), ">");
        }
    }

    /**
     * Replaces each "%s" in order with safeToString of the next argument, searching from just past
     * the previous placeholder; other format codes are left as written. The capacity guesses 16
     * characters per argument on top of the template length, and the builder grows if that is too
     * small.
     */
    public static String format(String str, Object... objArr) {
        int length = str.length();
        int capacity = (objArr.length * 16) + length;
        StringBuilder sb = new StringBuilder(capacity);
        int argIndex = 0;
        int start = 0;
        // The loop stops at whichever runs out first, arguments or placeholders; for
        // format("a%sb%s", 1) it substitutes once and keeps the second "%s" literally, giving
        // "a1b%s".
        while (true) {
            int argCount = objArr.length;
            if (argIndex >= argCount) {
                break;
            }
            int placeholderIndex = str.indexOf("%s", start);
            if (placeholderIndex == -1) {
                break;
            }
            sb.append(str, start, placeholderIndex);
            sb.append(safeToString(objArr[argIndex]));
            start = placeholderIndex + 2;
            argIndex++;
        }
        // Copies the template text after the last substituted placeholder, including any unused
        // "%s".
        sb.append(str, start, str.length());
        // Arguments without a placeholder are appended in brackets.
        if (argIndex < objArr.length) {
            // For format("x=%s", 1, 2, 3) the result is "x=1 [2, 3]": the first leftover follows "
            // [" and each further one follows ", ".
            sb.append(" [");
            sb.append(safeToString(objArr[argIndex]));
            while (true) {
                argIndex++;
                if (argIndex >= objArr.length) {
                    break;
                }
                sb.append(", ");
                sb.append(safeToString(objArr[argIndex]));
            }
            sb.append(']');
        }
        return sb.toString();
    }

    /**
     * Returns at once for null and calls ErrorLog.throwFailure for every other argument; the
     * argument itself is not passed along.
     */
    public static void reportNonNull(Object object) {
        if (object == null) {
            return;
        }
        ErrorLog.throwFailure();
    }

    /**
     * Writes only when the tag is loggable at level 2, the platform's verbose level, so disabled
     * levels produce no output.
     */
    public static void logVerbose(String message) {
        if (Log.isLoggable("InstallReferrerClient", 2)) {
            Log.v("InstallReferrerClient", message);
        }
    }

    /**
     * Bit 0 of flags picks the context: when it is set, the token is ignored and
     * EmptyContext.INSTANCE is combined with the scope, so flags 1 gives a scope-only context and
     * flags 0 uses the token. The coroutine is always started with CoroutineStart.DEFAULT and is
     * also passed as the second start argument.
     */
    public static ScopedCoroutine launchCoroutine(CoroutineScopeRef scope, Token token, BinaryInvoker block, int flags) {
        ContextHolder2 newContext;
        if ((flags & 1) != 0) {
            newContext = CoroutineContexts.newCoroutineContext(scope, EmptyContext.INSTANCE);
        } else {
            newContext = CoroutineContexts.newCoroutineContext(scope, token);
        }
        ScopedCoroutine scopedCoroutine = new ScopedCoroutine(newContext, true);
        scopedCoroutine.start(CoroutineStart.DEFAULT, scopedCoroutine, block);
        return scopedCoroutine;
    }

    /**
     * Same gate as logVerbose, but at level 5, the platform's warning level.
     */
    public static void logWarning(String message) {
        if (Log.isLoggable("InstallReferrerClient", 5)) {
            Log.w("InstallReferrerClient", message);
        }
    }

    /**
     * LAZY builds a LazyCoroutine that is also given block, and every other start mode builds a
     * plain Coroutine. In both cases start is called right away with the chosen mode, the
     * coroutine itself and block, and the coroutine is returned.
     */
    public static final Coroutine startCoroutine(CoroutineScopeRef scopeRef, ContextHolder2 contextHolder, CoroutineStart coroutineStart, BinaryInvoker block) {
        ContextHolder2 newContext = CoroutineContexts.newCoroutineContext(scopeRef, contextHolder);
        Coroutine standaloneCoroutine = coroutineStart == CoroutineStart.LAZY ? new LazyCoroutine(newContext, block) : new Coroutine(newContext, true);
        standaloneCoroutine.start(coroutineStart, standaloneCoroutine, block);
        return standaloneCoroutine;
    }

    /**
     * Fills in defaults from the bit mask: bit 0 replaces the context with EmptyContext.INSTANCE,
     * and bit 1 switches the start mode from UNDISPATCHED to DEFAULT. For example, i = 3 starts
     * with an empty context and DEFAULT, while i = 0 uses the given context and UNDISPATCHED.
     */
    public static Coroutine startCoroutineDefault(CoroutineScopeRef coroutineScopeRef, ContextHolder2 contextHolder2, BinaryInvoker lane, int i) {
        if ((i & 1) != 0) {
            contextHolder2 = EmptyContext.INSTANCE;
        }
        CoroutineStart coroutineStart = CoroutineStart.UNDISPATCHED;
        if ((i & 2) != 0) {
            coroutineStart = CoroutineStart.DEFAULT;
        }
        return startCoroutine(coroutineScopeRef, contextHolder2, coroutineStart, lane);
    }

    /**
     * Looks up the ProtoSerialization in the given configuration, parses the bytes as a key format
     * proto, and hands its type URL, converted output prefix and value to that serialization's
     * parseParameters. Malformed bytes surface as GeneralSecurityException with the IOException as
     * cause.
     */
    public static Parameters parseParametersFormat(byte[] serialized, ConfigRegistry manager) throws GeneralSecurityException {
        ProtoSerialization serialization = (ProtoSerialization) manager.get(ProtoSerialization.class);
        if (serialization != null) {
            KmsEnvelopeAeadKeyFormatProto format;
            try {
                format = KmsEnvelopeAeadKeyFormatProto.parseFrom(serialized, ExtensionRegistry.getEmptyRegistry());
            } catch (IOException e) {
                throw new GeneralSecurityException("Failed to parse proto", e);
            }
            return serialization.parseParameters(ProtoKeySerialization.create(format.getTypeUrl(), AsyncStarter.fromProto(format.getOutputPrefixType()), format.getValue()));
        }
        // A configuration without ProtoSerialization goes to this error helper; the null return is
        // reached only if the helper returns.
        ErrorLog.throwSecurityException("Provided configuration cannot be used to parse ProtoParametersFormat.");
        return null;
    }

    /**
     * Rebuilds a key from its serialized form. The type URL must match exactly and the proto
     * version must be 0; the key size is taken from the length of the stored key bytes, and the
     * prefix is mapped with fromProtoPrefix, so a LEGACY prefix becomes the CRUNCHY variant.
     */
    public static AesGcmSivKey parseKey(KeySerialization keySerialization) throws GeneralSecurityException {
        if (!((String) keySerialization.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
            ErrorReporter.throwIllegalArgument("Wrong type URL in call to AesGcmSivProtoSerialization.parseKey");
            return null;
        }
        try {
            AesGcmSivKeyProto keyProto = AesGcmSivKeyProto.parseFrom((ByteString) keySerialization.value, ExtensionRegistry.getEmptyRegistry());
            if (keyProto.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            AesGcmSivParametersBuilder builder = AesGcmSivParameters.builder();
            builder.setKeySizeBytes(keyProto.getKeyValue().size());
            builder.variant = fromProtoPrefix((OutputPrefixType) keySerialization.outputPrefixType);
            AesGcmSivParameters parameters = builder.build();
            // The builder's three slots are reused: value takes the parameters, typeUrl takes the
            // key bytes wrapper, and outputPrefixType takes the ID requirement cast to Integer.
            // Both reused slots are set to null before they are filled.
            ProtoKeySerialization protoKeySerialization = new ProtoKeySerialization((byte) 4);
            protoKeySerialization.typeUrl = null;
            protoKeySerialization.outputPrefixType = null;
            protoKeySerialization.value = parameters;
            byte[] keyBytes = keyProto.getKeyValue().toByteArray();
            protoKeySerialization.typeUrl = new KeyBytes(SecretBytes.copyFrom(keyBytes));
            protoKeySerialization.outputPrefixType = (Integer) keySerialization.idRequirement;
            return protoKeySerialization.build();
        }
        catch (InvalidProtoException invalidProtocolBufferException) {
            ErrorLog.throwSecurityException("Parsing AesGcmSivKey failed");
            return null;
        }
    }

    /**
     * Unlike parseKey, the key size comes from the proto's own key size field, and the wrong-type
     * message includes the offending URL. Parse errors are wrapped with the original exception as
     * cause, and any version other than 0 is rejected.
     */
    public static AesGcmSivParameters parseParameters(ProtoKeySerialization protoKeySerialization) throws GeneralSecurityException {
        String str = (String) protoKeySerialization.typeUrl;
        if (!str.equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
            ErrorReporter.throwIllegalArgument(StringConcat.concat2("Wrong type URL in call to AesGcmSivProtoSerialization.parseParameters: ", str));
            return null;
        }
        AesGcmSivParametersProto parametersProto;
        try {
            parametersProto = AesGcmSivParametersProto.parseFrom((ByteString) protoKeySerialization.value, ExtensionRegistry.getEmptyRegistry());
        } catch (InvalidProtoException e) {
            throw new GeneralSecurityException("Parsing AesGcmSivParameters failed: ", e);
        }
        if (parametersProto.getVersion() == 0) {
            AesGcmSivParametersBuilder builder = AesGcmSivParameters.builder();
            builder.setKeySizeBytes(parametersProto.getKeySize());
            builder.variant = fromProtoPrefix((OutputPrefixType) protoKeySerialization.outputPrefixType);
            return builder.build();
        }
        ErrorLog.throwSecurityException("Only version 0 parameters are accepted");
        return null;
    }

    /**
     * Turns a stored KMS envelope key proto into a KmsEnvelopeAeadKey. The stored DEK format is
     * copied with its output prefix forced to RAW, then serialized and parsed back through
     * parseParametersFormat with the default configuration. Any GeneralSecurityException there is
     * rethrown with the DEK format in the message.
     */
    public static KmsEnvelopeAeadKey parseKmsKey(KmsEnvelopeAeadKeyProto kmsEnvelopeAeadKey, OutputPrefixType outputPrefixType) throws GeneralSecurityException {
        KeyMaterialKind keyMaterial;
        Parameters dekParameters;
        ParserKind parserKind;
        try {
            KmsEnvelopeAeadKeyFormatProto kmsEnvelopeAeadKeyFormat = kmsEnvelopeAeadKey.getDekFormat();
            BaseHolder builder = KmsEnvelopeAeadKeyFormatProto.newBuilder();
            String str = kmsEnvelopeAeadKeyFormat.getTypeUrl();
            builder.copyOnWrite();
            ((KmsEnvelopeAeadKeyFormatProto) builder.instance).setTypeUrl(str);
            ByteString value = kmsEnvelopeAeadKeyFormat.getValue();
            builder.copyOnWrite();
            ((KmsEnvelopeAeadKeyFormatProto) builder.instance).setValue(value);
            KeyMaterialType keyMaterialType = KeyMaterialType.RAW;
            builder.copyOnWrite();
            ((KmsEnvelopeAeadKeyFormatProto) builder.instance).setOutputPrefixType(keyMaterialType);
            dekParameters = parseParametersFormat(((KmsEnvelopeAeadKeyFormatProto) builder.build()).toByteArray(), Configs.DEFAULT);
        } catch (GeneralSecurityException e) {
            throw new GeneralSecurityException("Unsupported DEK parameters when parsing " + kmsEnvelopeAeadKey.getDekFormat(), e);}
        // The parser kind follows the concrete DEK parameter class, tested in this order; any
        // other class, and null as well, ends in the unsupported error.
        if (dekParameters instanceof ParamsA) {
            parserKind = ParserKind.FOR_PARAMS_A;
        } else if (dekParameters instanceof ParamsB) {
            parserKind = ParserKind.FOR_PARAMS_B;
        } else if (dekParameters instanceof ParamsC) {
            parserKind = ParserKind.FOR_PARAMS_C;
        } else if (dekParameters instanceof ParamsD) {
            parserKind = ParserKind.FOR_PARAMS_D;
        } else if (dekParameters instanceof ParamsE) {
            parserKind = ParserKind.FOR_PARAMS_E;
        } else {
            if (!(dekParameters instanceof AesGcmSivParameters)) {
                throw new GeneralSecurityException("Unsupported DEK parameters when parsing " + dekParameters);}
            parserKind = ParserKind.FOR_AES_GCM_SIV;
        }
        // Only TINK and RAW prefixes are accepted for the envelope key itself; TINK maps to TINK
        // and RAW to NO_PREFIX, while CRUNCHY or LEGACY end in the error below.
        if (outputPrefixType == OutputPrefixType.TINK) {
            keyMaterial = KeyMaterialKind.TINK;
        } else {
            if (outputPrefixType != OutputPrefixType.RAW) {
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType);}
            keyMaterial = KeyMaterialKind.NO_PREFIX;
        }
        String kekUri = kmsEnvelopeAeadKey.getKekUri();
        KeyParameters keyParameters = (KeyParameters) dekParameters;
        // Checks run in order: KEK URI, then parameters, then the absence of an ID requirement.
        // Each failure goes to ErrorLog.throwSecurityException.
        if (kekUri == null) {
            ErrorLog.throwSecurityException("kekUri must be set");
            return null;
        }
        if (keyParameters == null) {
            ErrorLog.throwSecurityException("dekParametersForNewKeys must be set");
            return null;
        }
        if (keyParameters.hasIdRequirement()) {
            ErrorLog.throwSecurityException("dekParametersForNewKeys must not have ID Requirements");
            return null;
        }
        // Re-tests that the chosen parser kind matches the parameters' class, then builds the key
        // from the prefix kind, KEK URI, parser kind and parameters.
        if (parserKind == ParserKind.FOR_PARAMS_A && (keyParameters instanceof ParamsA) || parserKind == ParserKind.FOR_PARAMS_B && (keyParameters instanceof ParamsB) || parserKind == ParserKind.FOR_PARAMS_C && (keyParameters instanceof ParamsC) || parserKind == ParserKind.FOR_PARAMS_D && (keyParameters instanceof ParamsD) || parserKind == ParserKind.FOR_PARAMS_E && (keyParameters instanceof ParamsE) || parserKind == ParserKind.FOR_AES_GCM_SIV && (keyParameters instanceof AesGcmSivParameters)) {
            return new KmsEnvelopeAeadKey(keyMaterial, kekUri, parserKind, keyParameters);
        }
        throw new GeneralSecurityException(StringConcat.concat5("Cannot use parsing strategy ", parserKind.strategyName, " when new keys are picked according to ", keyParameters.toString(), "."));
    }

    /**
     * Clamps before rounding half up: NaN is rejected, values above 2147483647 give
     * Integer.MAX_VALUE, and values below -2147483648 give Integer.MIN_VALUE. So 3.0E9 gives
     * 2147483647, 2.5 gives 3 and -2.5 gives -2.
     */
    public static int roundToInt(double d) {
        if (Double.isNaN(d)) {
            ErrorReporter.throwIllegalArgument("Cannot round NaN value.");
            return 0;
        }
        if (d > 2.147483647E9d) {
            return Integer.MAX_VALUE;
        }
        if (d < -2.147483648E9d) {
            return Integer.MIN_VALUE;
        }
        // Inside the checked range, Math.round's long result always fits in an int, so the cast
        // cannot wrap.
        return (int) Math.round(d);
    }

    /**
     * Math.round on a float returns an int directly and saturates at the int limits, so only NaN
     * needs a separate check; 1.5f gives 2.
     */
    public static int roundFloat(float val) {
        if (Float.isNaN(val)) {
            ErrorReporter.throwIllegalArgument("Cannot round NaN value.");
            return 0;
        }
        return Math.round(val);
    }

    /**
     * Math.round on a double saturates at the long limits, so 1.0E30 gives Long.MAX_VALUE; NaN is
     * rejected here instead of silently becoming 0.
     */
    public static long roundToLong(double d) {
        if (Double.isNaN(d)) {
            ErrorReporter.throwIllegalArgument("Cannot round NaN value.");
            return 0L;
        }
        return Math.round(d);
    }

    /**
     * Writes the raw key bytes into a key proto, then wraps its bytes with the type URL, the
     * SYMMETRIC material kind, the prefix mapped from the parameters' variant and the key's ID
     * requirement. An unsupported variant makes toProtoPrefix throw before anything is returned.
     */
    public static KeySerialization serializeKey(AesGcmSivKey aesGcmSivKey) throws GeneralSecurityException {
        BaseHolder builder = AesGcmSivKeyProto.newBuilder();
        byte[] bArr = ((SecretBytes) aesGcmSivKey.keyBytes.bytes).toByteArray();
        ByteStringValue keyValue = ByteString.copyFrom(bArr, 0, bArr.length);
        builder.copyOnWrite();
        ((AesGcmSivKeyProto) builder.instance).setKeyValue(keyValue);
        return KeySerialization.create("type.googleapis.com/google.crypto.tink.AesGcmSivKey", ((AesGcmSivKeyProto) builder.build()).toByteString(), KeyMaterialKind.SYMMETRIC, toProtoPrefix(aesGcmSivKey.parameters.variant), aesGcmSivKey.idRequirement);
    }

    /**
     * The prefix is mapped first, so an unsupported variant fails before the parameters proto is
     * built; only the key size goes into the proto.
     */
    public static ProtoKeySerialization serializeParameters(AesGcmSivParameters parameters) throws GeneralSecurityException {
        OutputPrefixType prefixType = toProtoPrefix(parameters.variant);
        BaseHolder builder = AesGcmSivParametersProto.newBuilder();
        int keySize = parameters.keySizeBytes;
        builder.copyOnWrite();
        ((AesGcmSivParametersProto) builder.instance).setKeySize(keySize);
        return ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.AesGcmSivKey", prefixType, ((AesGcmSivParametersProto) builder.build()).toByteString());
    }

    /**
     * Serializes the DEK parameters with the default configuration and copies their type URL,
     * value and converted prefix into a key format proto. Those bytes are reparsed into a fresh
     * format proto before it is attached along with the KEK URI. Unlike parseKmsKey, the DEK
     * prefix is kept as serialized rather than forced to RAW.
     */
    public static KmsEnvelopeAeadKeyProto serializeKmsKey(KmsEnvelopeAeadKey key) throws GeneralSecurityException {
        KeyParameters keyParameters = key.dekParameters;
        ProtoSerialization serialization = (ProtoSerialization) Configs.DEFAULT.get(ProtoSerialization.class);
        if (serialization == null) {
            ErrorLog.throwSecurityException("Provided configuration cannot be used to serialize in ProtoParametersFormat.");
            return null;
        }
        ProtoKeySerialization serialized = serialization.serializeParameters(keyParameters);
        BaseHolder formatBuilder = KmsEnvelopeAeadKeyFormatProto.newBuilder();
        String str = (String) serialized.typeUrl;
        formatBuilder.copyOnWrite();
        ((KmsEnvelopeAeadKeyFormatProto) formatBuilder.instance).setTypeUrl(str);
        ByteString byteString = (ByteString) serialized.value;
        formatBuilder.copyOnWrite();
        ((KmsEnvelopeAeadKeyFormatProto) formatBuilder.instance).setValue(byteString);
        KeyMaterialType prefixType = AsyncStarter.toProto((OutputPrefixType) serialized.outputPrefixType);
        formatBuilder.copyOnWrite();
        ((KmsEnvelopeAeadKeyFormatProto) formatBuilder.instance).setOutputPrefixType(prefixType);
        byte[] bytes = ((KmsEnvelopeAeadKeyFormatProto) formatBuilder.build()).toByteArray();
        try {
            KmsEnvelopeAeadKeyFormatProto kmsEnvelopeAeadKeyFormat = KmsEnvelopeAeadKeyFormatProto.parseFrom(bytes, ExtensionRegistry.getEmptyRegistry());
            BaseHolder keyBuilder = KmsEnvelopeAeadKeyProto.newBuilder();
            String str2 = key.kekUri;
            keyBuilder.copyOnWrite();
            ((KmsEnvelopeAeadKeyProto) keyBuilder.instance).setKekUri(str2);
            keyBuilder.copyOnWrite();
            ((KmsEnvelopeAeadKeyProto) keyBuilder.instance).setDekFormat(kmsEnvelopeAeadKeyFormat);
            return (KmsEnvelopeAeadKeyProto) keyBuilder.build();
        } catch (InvalidProtoException e) {
            throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ", e);
        }
    }

    /**
     * Multiplies by a constant, rotates left by 15 bits, then multiplies by a second constant; int
     * overflow wraps silently, and 0 always maps to 0.
     */
    public static int hashInt(int h) {
        return (Integer.rotateLeft((int) (h * (-862048943)), 15) * 461845907);
    }

    /**
     * Maps a variant value to its proto prefix: TINK to TINK, CRUNCHY to CRUNCHY and NO_PREFIX to
     * RAW. Any other value throws, and null fails on the first equals call.
     */
    public static OutputPrefixType toProtoPrefix(OutputPrefixType variant) throws GeneralSecurityException {
        if (variant.equals(OutputPrefixType.VARIANT_TINK)) {
            return OutputPrefixType.TINK;
        }
        if (variant == OutputPrefixType.VARIANT_CRUNCHY) {
            return OutputPrefixType.CRUNCHY;
        }
        if (variant == OutputPrefixType.VARIANT_NO_PREFIX) {
            return OutputPrefixType.RAW;
        }
        throw new GeneralSecurityException("Unable to serialize variant: " + variant);
    }

    /**
     * Inverse mapping, except that CRUNCHY and LEGACY both become the CRUNCHY variant, so a LEGACY
     * key serialized again comes back as CRUNCHY.
     */
    public static OutputPrefixType fromProtoPrefix(OutputPrefixType variant) throws GeneralSecurityException {
        if (variant == OutputPrefixType.TINK) {
            return OutputPrefixType.VARIANT_TINK;
        }
        if (variant == OutputPrefixType.CRUNCHY || variant == OutputPrefixType.LEGACY) {
            return OutputPrefixType.VARIANT_CRUNCHY;
        }
        if (variant == OutputPrefixType.RAW) {
            return OutputPrefixType.VARIANT_NO_PREFIX;
        }
        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + variant);
    }

    /**
     * Runs block in the caller's context combined with contextHolder2. When the fold over
     * contextHolder2 with ContextFold 3 yields true, the contexts are merged with
     * CoroutineContexts.mergeContexts; otherwise they are added with plus.
     * SharedUtils.ensureJobActive then checks the combined context before one of three paths is
     * chosen.
     */
    public static final Object startUninterceptedOrReturn(ContextHolder2 contextHolder2, BinaryInvoker lane, Continuation continuation) {
        ContextHolder2 newContext0 = continuation.getContext();
        ContextHolder2 newContext = ((Boolean) contextHolder2.fold(Boolean.FALSE, new ContextFold((byte) 3))).booleanValue() ? CoroutineContexts.mergeContexts(newContext0, contextHolder2, false) : newContext0.plus(contextHolder2);
        SharedUtils.ensureJobActive(newContext);
        // Identity comparison: if combining left the caller's context object unchanged, block is
        // started undispatched in an UndispatchedContinuation and that call's result is returned
        // directly.
        if (newContext == newContext0) {
            UndispatchedContinuation undispatchedContinuation = new UndispatchedContinuation(continuation, newContext);
            return CoroutineIntrinsics.startUndispatched(undispatchedContinuation, true, undispatchedContinuation, lane);
        }
        FieldTypeConstants companion = FieldTypeConstants.KEY;
        // When the elements stored under FieldTypeConstants.KEY differ, block is created against a
        // ScopedContinuation, intercepted and resumed through resumeCancellableWith instead of
        // being started inline.
        if (!ObjectsUtil.areEqual(newContext.get(companion), newContext0.get(companion))) {
            ScopedContinuation scopedContinuation = new ScopedContinuation(continuation, newContext);
            try {
                Coroutines.resumeCancellableWith(CoroutineBuilders.intercepted(((Block) lane).create(scopedContinuation, scopedContinuation)), UnitTest.INSTANCE);
            } catch (Throwable e) {
                Throwable cause = e;
                if (cause instanceof CompletionWrapper) {
                    cause = ((CompletionWrapper) cause).cause;
                }
                scopedContinuation.resumeWith(Failures.createFailure(cause));
                throw sneakyThrow(cause);
            }
            // State 0 is moved to 1 (suspended); state 2 means the result is already there.
            Unsafe unsafe;
            long offset;
            do {
                unsafe = UnsafeAccess.UNSAFE;
                offset = ScopedContinuation.stateOffset;
                // A volatile read is followed by compareAndSwapInt from 0 to 1; if another thread
                // changes the state between the two, the swap fails and the loop reads again. Any
                // state other than 0 or 2 means the continuation was already marked suspended.
                int state = unsafe.getIntVolatile(scopedContinuation, offset);
                if (state != 0) {
                    if (state == 2) {
                        Object result = ResultUnwrapper.unbox(scopedContinuation.getState());
                        // A result wrapped as CompletedExceptionally is rethrown as its stored
                        // exception rather than returned.
                        if (result instanceof CompletedExceptionally) {
                            throw sneakyThrow(((CompletedExceptionally) result).exception);
                        }
                        return result;
                    }
                    ErrorLog.throwIllegalState("Already suspended");
                    return null;
                }
            } while (!unsafe.compareAndSwapInt(scopedContinuation, offset, 0, 1));
            return SuspendMarker.COROUTINE_SUSPENDED;
        }
        // Same key element but a different context: block still starts undispatched, with the new
        // context installed for the current thread. The finally block restores the previous state
        // even when block throws.
        ThreadLocalContinuation threadLocalContinuation = new ThreadLocalContinuation(continuation, newContext);
        ContextHolder2 context = threadLocalContinuation.threadContext;
        Object threadStatePair = ThreadContextUtils.updateThreadContext(context, null);
        try {
            return CoroutineIntrinsics.startUndispatched(threadLocalContinuation, true, threadLocalContinuation, lane);
        } finally {
            ThreadContextUtils.restoreThreadContext(context, threadStatePair);
        }
    }

    /**
     * Maps the nine codes 0 to 8 to names, for example 3 to AWAITING_FOLLOW_REDIRECT and 8 to
     * CANCELLED. Any other value, such as 9 or -1, goes to ErrorReporter.throwIllegalArgument with
     * a message built from the value.
     */
    public static String stateName(int val) {
        switch(val) {
            case 8:
                return "CANCELLED";

            case 7:
                return "COMPLETE";

            case 0:
                return "NOT_STARTED";

            case 6:
                return "ERROR";

            case 5:
                return "READING";

            case 3:
                return "AWAITING_FOLLOW_REDIRECT";

            case 1:
                return "STARTED";

            case 2:
                return "REDIRECT_RECEIVED";

            case 4:
                return "AWAITING_READ";

            default:
                ErrorReporter.throwIllegalArgument(Messages.concatInt(val, "Unknown state "));
                return null;
        }
    }

    /**
     * Builds a new main-looper Handler on each call and posts a ValueUpdater for this object and
     * n. The posted work runs later on the main thread, after this method has returned.
     */
    public final void postStateUpdate(int n) {
        new Handler(Looper.getMainLooper()).post(new ValueUpdater(this, n, (byte) 0));
    }

    public abstract void onTypefaceRetrieved(Typeface typeface);

    /**
     * The default ignores state changes; subclasses may override it.
     */
    public void onStateChanged(int n) {
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the throwable leaves unchanged even when it is
        // checked. The RuntimeException return type only lets callers write throw sneakyThrow(x).
        throw (T) thrown;
    }

    static {
        // Runs once at class load. It creates the two markers and the lock and sets version, then
        // builds four AES-GCM-SIV objects with ByteFactory and four KMS envelope objects with
        // ProtoFactory, each factory given its own byte tag.
        byteMarker = new ByteMarker((byte) 3);
        noneMarker = new NoneMarker((byte) 0);
        lock = new Object();
        Launcher.version = 2;
        Class<AesGcmSivParameters> clazz = AesGcmSivParameters.class;
        ByteFactory factory = new ByteFactory((byte) 13);
        aesParametersSerializer = new ClassSerializer(clazz, factory);
        aesKeyNameParser = new NameParser("type.googleapis.com/google.crypto.tink.AesGcmSivKey", new ByteFactory((byte) 14));
        aesKeyParser = new ClassParser(AesGcmSivKey.class, new ByteFactory((byte) 15));
        aesKeyNameSerializer = new NameSerializer("type.googleapis.com/google.crypto.tink.AesGcmSivKey", new ByteFactory((byte) 16));
        kmsKeySerializer = new ClassSerializer(KmsEnvelopeAeadKey.class, new ProtoFactory((byte) 1));
        kmsKeyNameParser = new NameParser("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", new ProtoFactory((byte) 2));
        kmsParametersParser = new ClassParser(KmsEnvelopeAeadParameters.class, new ProtoFactory((byte) 3));
        kmsKeyNameSerializer = new NameSerializer("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", new ProtoFactory((byte) 4));
    }
}
