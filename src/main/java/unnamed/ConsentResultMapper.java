/*
 * Turns one step's output into the next PendingResult, using the stored z64. The kind byte chooses
 * whether the input is read as a Boolean or as an ot0.
 */
package unnamed;

import ads_mobile_sdk.is0;
import ads_mobile_sdk.ot0;
import ads_mobile_sdk.y64;
import ads_mobile_sdk.z64;

public final class ConsentResultMapper implements FutureTransform {
    public final byte kind;
    public final z64 updater;

    public ConsentResultMapper(z64 updater, byte kind) {
        this.kind = kind;
        this.updater = updater;
    }

    @Override
    public final PendingResult apply(Object object) {
        byte kind = this.kind;
        z64 updater = this.updater;
        switch(kind) {
            case 0: {
                // A false input records the is0 event and returns an already-completed noop
                // result. A true input continues with updater.c(0).
                if(!((Boolean)object).booleanValue()) {
                    updater.d.b(is0.EVENT_ID_PRIMARY_UPDATE_PROGRAM_NOOP_LOCAL_PROGRAM_STILL_VALID);
                    return ResultFutures.immediate(y64.RESULT_NOOP_LOCAL_PROGRAM_STILL_VALID);
                }
                return updater.c(0);
            }
            default: {
                ot0 program = (ot0)object;
                ClockFormatter formatter = updater.c;
                // An x$1 value of 2 loads with w() and v().i(). A value of 3 also passes y().i()
                // in between those two. Any other value reports "Unreachable" and returns null.
                if(program.x$1() == 2) {
                    return formatter.load(program.w(), program.v().i());
                }
                if(program.x$1() == 3) {
                    return formatter.load(program.w(), program.y().i(), program.v().i());
                }
                ErrorLog.report("Unreachable");
                return null;
            }
        }
    }
}
