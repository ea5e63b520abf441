/*
 * Function whose kind byte picks the provider read from source. Kind 1 takes a ClockFormatter from
 * source.c and returns its format() publisher. Every other kind takes a ResultProducer from
 * source.b and returns produce().
 */
package unnamed;

import ads_mobile_sdk.ty2;
import ads_mobile_sdk.y64;

public final class MapFunction implements Function {

    public final byte kind;
    public final ty2 source;

    public MapFunction(ty2 source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Publisher apply(Object object) {
        ty2 source = this.source;
        byte kind = this.kind;
        // Kinds 0 and 2 and the default branch are identical; the input is cast but its value is
        // never used, so only a wrong type matters, through ClassCastException.
        switch (kind) {
            case 1:
                y64 clockTick = (y64) object;
                ClockFormatter formatter = (ClockFormatter) source.c.get();
                return formatter.format();

            case 0:
                Boolean bool0 = (Boolean) object;
                ResultProducer producer0 = (ResultProducer) source.b.get();
                return producer0.produce();

            case 2:
                Boolean bool2 = (Boolean) object;
                ResultProducer producer2 = (ResultProducer) source.b.get();
                return producer2.produce();

            default:
                Boolean bool3 = (Boolean) object;
                ResultProducer producer3 = (ResultProducer) source.b.get();
                return producer3.produce();

        }
    }

}
