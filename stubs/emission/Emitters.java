// Stand-in for kotlinx.coroutines' emitAll(channel): emits every element to the collector; a suspended emit
// is resumed through the frame, which keeps the iterator.
package emission;

import app.flow.SuspendInvokeContinuation;
import app.flow.SuspendConsumer;
import channel.Inbox;
import continuation.Resumable;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class Emitters {
    /**
     * Here consume is only saved on the frame; kotlinx.coroutines cancels a consumed channel when
     * emitAll ends, but this stub never does.
     */
    public static Object emitAll(SuspendConsumer collector, Inbox flow, boolean consume, Resumable completion) {
        SuspendInvokeContinuation frame;
        if (completion instanceof SuspendInvokeContinuation && (((SuspendInvokeContinuation) completion).label & 0x80000000) != 0) {
            frame = (SuspendInvokeContinuation) completion;
            frame.label &= 0x7fffffff;
        } else {
            frame = new SuspendInvokeContinuation(completion);
            frame.collector = collector;
            frame.flow = flow;
            frame.flag = consume;
            frame.slot = flow.iterator();
        }
        while (frame.slot.hasNext()) {
            if (frame.collector.emit(frame.slot.next(), frame) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        return Unit.INSTANCE;
    }
}
