/*
 * Encodes a ClientMetrics value as four named fields through an EncoderContext. The static block
 * builds one FieldSpec per field. Each spec's property map holds, under FieldTag.class, an
 * InstanceStreamEncoder built with numbers 1 to 4. encode then adds window, logSourceMetrics,
 * globalMetrics and appNamespace in that order. After class initialization the encoder keeps no
 * state, so the single INSTANCE is shared.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class ClientMetricsEncoder implements MessageEncoder {

    public static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();

    public static final FieldSpec windowDescriptor;

    public static final FieldSpec logSourceMetricsDescriptor;

    public static final FieldSpec globalMetricsDescriptor;

    public static final FieldSpec appNamespaceDescriptor;

    static {
        // Each descriptor follows the same pattern: a fresh map with one FieldTag entry, wrapped
        // as an unmodifiable copy, then paired with the field name. Here the number is 1, for
        // window.
        InstanceStreamEncoder windowTag = new InstanceStreamEncoder(1);
        HashMap windowProperties = new HashMap();
        windowProperties.put(FieldTag.class, windowTag);
        // The unmodifiable copy keeps a spec's properties fixed once the class is initialized.
        windowDescriptor = new FieldSpec("window", MapUtils.unmodifiableCopy(windowProperties));
        InstanceStreamEncoder logSourceMetricsTag = new InstanceStreamEncoder(2);
        HashMap logSourceMetricsProperties = new HashMap();
        logSourceMetricsProperties.put(FieldTag.class, logSourceMetricsTag);
        logSourceMetricsDescriptor = new FieldSpec("logSourceMetrics", MapUtils.unmodifiableCopy(logSourceMetricsProperties));
        InstanceStreamEncoder globalMetricsTag = new InstanceStreamEncoder(3);
        HashMap globalMetricsProperties = new HashMap();
        globalMetricsProperties.put(FieldTag.class, globalMetricsTag);
        globalMetricsDescriptor = new FieldSpec("globalMetrics", MapUtils.unmodifiableCopy(globalMetricsProperties));
        InstanceStreamEncoder appNamespaceTag = new InstanceStreamEncoder(4);
        HashMap appNamespaceProperties = new HashMap();
        appNamespaceProperties.put(FieldTag.class, appNamespaceTag);
        appNamespaceDescriptor = new FieldSpec("appNamespace", MapUtils.unmodifiableCopy(appNamespaceProperties));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Both casts throw ClassCastException if the caller passes other types.
        ClientMetrics metrics = (ClientMetrics)value;
        EncoderContext encoderContext = (EncoderContext)context;
        encoderContext.add(ClientMetricsEncoder.windowDescriptor, metrics.window);
        encoderContext.add(ClientMetricsEncoder.logSourceMetricsDescriptor, metrics.logSourceMetrics);
        encoderContext.add(ClientMetricsEncoder.globalMetricsDescriptor, metrics.globalMetrics);
        encoderContext.add(ClientMetricsEncoder.appNamespaceDescriptor, metrics.appNamespace);
    }
}
