/*
 * Single-argument function bound to a receiver, where the kind byte chooses which call is made on
 * that receiver. Every branch returns UnitValue.INSTANCE.
 */
package unnamed;

import ads_mobile_sdk.uh3;

public final class CallbackFunctionAdapter extends BoundFunctionReference implements SingleArgFunction {
    public final byte kind;

    public CallbackFunctionAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object argument) {
        byte kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        Object receiver = this.receiver;
        // Kind 0 passes the argument, cast to Throwable, to the receiver's onFailure. Any other
        // kind casts the argument to EventPayload and hands it to b on the uh3 receiver.
        switch(kind) {
            case 0: {
                ((FailureHandler)receiver).onFailure(((Throwable)argument));
                return unit;
            }
            default: {
                EventPayload payload = (EventPayload)argument;
                // getClass throws NullPointerException on a null payload before the receiver is
                // called.
                payload.getClass();
                ((uh3)receiver).b(payload);
                return unit;
            }
        }
    }
}
