/*
 * Drawable constant state with two modes picked by kind. Mode 0 wraps another ConstantState: theme
 * and configuration queries forward to it, and each newDrawable variant asks it for a fresh
 * drawable and puts that inside a new DelegatingDrawable. Mode 1 holds one StatefulDrawable and
 * hands back that same instance rather than a copy, reporting no configuration changes.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class ConstantStateWrapper extends Drawable.ConstantState {
    /**
     * A Drawable.ConstantState in mode 0, a StatefulDrawable in mode 1; each method casts it
     * according to kind.
     */
    public final Object fallback;
    /**
     * Only 0 or 1, fixed by the constructor used; any nonzero value takes the default branches.
     */
    public final byte kind;

    @Override
    public final boolean canApplyTheme() {
        switch (this.kind) {
            case 0: {
                Object resource = this.fallback;
                boolean check = ((Drawable.ConstantState) resource).canApplyTheme();
                return check;
            }
            default:
                boolean value = super.canApplyTheme();
                return value;
        }
    }

    @Override
    public final int getChangingConfigurations() {
        switch (this.kind) {
            case 0: {
                Object holder = this.fallback;
                int flags = ((Drawable.ConstantState) holder).getChangingConfigurations();
                return flags;
            }
            default:
                return 0;
        }
    }

    @Override
    public final Drawable newDrawable() {
        switch (this.kind) {
            case 0: {
                Object holder = this.fallback;
                DelegatingDrawable replica = new DelegatingDrawable(null);
                replica.delegate = ((Drawable.ConstantState) holder).newDrawable();
                Drawable.Callback callbackHolder = replica.callback;
                // The inner drawable gets the wrapper's callback field, so it reports through the
                // same callback the wrapper holds.
                replica.delegate.setCallback(callbackHolder);
                return replica;
            }
            default: {
                Object holder = this.fallback;
                // Every call returns the held instance, so callers share one drawable and its
                // state.
                return (StatefulDrawable) holder;
            }
        }
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        switch (this.kind) {
            case 0: {
                Object holder = this.fallback;
                DelegatingDrawable copy = new DelegatingDrawable(null);
                copy.delegate = ((Drawable.ConstantState) holder).newDrawable(resources);
                Drawable.Callback view = copy.callback;
                copy.delegate.setCallback(view);
                return copy;
            }
            default:
                // The platform default delegates to newDrawable(), so mode 1 again yields the held
                // drawable.
                return super.newDrawable(resources);
        }
    }

    @Override
    public final Drawable newDrawable(Resources res, Resources.Theme theme) {
        switch (this.kind) {
            case 0: {
                Object holder = this.fallback;
                DelegatingDrawable copy = new DelegatingDrawable(null);
                copy.delegate = ((Drawable.ConstantState) holder).newDrawable(res, theme);
                Drawable.Callback watcher = copy.callback;
                copy.delegate.setCallback(watcher);
                return copy;
            }
            default:
                return super.newDrawable(res, theme);
        }
    }

    public ConstantStateWrapper(Drawable.ConstantState wrapped) {
        super();
        this.kind = 0;
        this.fallback = wrapped;
    }

    public ConstantStateWrapper(StatefulDrawable drawable) {
        super();
        this.kind = 1;
        this.fallback = drawable;
    }
}
