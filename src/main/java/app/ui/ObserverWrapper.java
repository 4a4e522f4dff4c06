/*
 * Adapts a Kotlin Function1 into a lifecycle Observer that forwards each emitted value to the
 * function. The kind field splits every method into two branches that behave the same. As a
 * result, two wrappers with equal callbacks are equal and have the same hash, whatever their
 * kinds.
 */
package app.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverWrapper  implements Observer {
    public final int kind;

    public final Function1 callback;

    public ObserverWrapper(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                this.callback.invoke(value);
                return;
            default:
                this.callback.invoke(value);
        }
    }

    public final Function1 getCallback() {
        switch (this.kind) {
            case 0:
                return callback;
            default:
                return this.callback;
        }
    }


    @Override
    public final boolean equals(Object other) {
        switch (this.kind) {
            case 0: {
                // Any ObserverWrapper is already an Observer. Only wrappers can match, and they
                // are compared by their callbacks.
                if (!(other instanceof Observer)
                        || !(other instanceof ObserverWrapper)) {
                    return false;
                } else {
                    Function1 otherValue = ((ObserverWrapper)other).getCallback();
                    return Intrinsics.areEqual(this.callback, otherValue);
                }
            }
            default: {
                if (!(other instanceof Observer) || !(other instanceof ObserverWrapper)) {
                    return false;
                } else {
                    Function1 otherCallback = ((ObserverWrapper)other).getCallback();
                    return Intrinsics.areEqual(this.callback, otherCallback);
                }
            }
        }

    }

    @Override
    public final int hashCode() {
        switch (this.kind) {
            // Hashes the callback alone, which matches equals. A null callback throws here, as it
            // would in onChanged.
            case 0: return this.callback.hashCode();
            default: return this.callback.hashCode();
        }
    }
}
