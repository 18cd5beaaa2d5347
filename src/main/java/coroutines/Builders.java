package coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Starts coroutines (kotlinx's launch with its defaults given as a mask).
 */
public class Builders {

    /** Bit 2 of mask says start is defaulted (CoroutineStart.DEFAULT), as kotlinc's launch$default reads it. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Object start,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block, int mask, Object unused) {
        CoroutineStart coroutineStart = (mask & 2) != 0 || !(start instanceof CoroutineStart) ? CoroutineStart.DEFAULT : (CoroutineStart) start;
        return BuildersKt.launch(scope, context, coroutineStart, block);
    }
}
