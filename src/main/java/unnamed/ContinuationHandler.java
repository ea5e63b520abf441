/*
 * Completion callback that, when its future finishes, either moves the wait on to the next child
 * of that future or, if no child takes it over, closes the request's list and finalizes the
 * channel's state.
 */
package unnamed;

public final class ContinuationHandler extends CompletionNode {
    public final ChannelOwner channel;
    public final RequestHolder request;
    public final FutureResult future;
    public final Object token;

    public ContinuationHandler(ChannelOwner channelOwner, RequestHolder requestHolder, FutureResult futureResult, Object obj) {
        this.channel = channelOwner;
        this.request = requestHolder;
        this.future = futureResult;
        this.token = obj;
    }

    @Override // unnamed.CompletionNode
    public final boolean onCancelling() {
        return false;
    }

    @Override // unnamed.CompletionNode
    public final void invoke(Throwable th) {
        ChannelOwner channelOwner = this.channel;
        RequestHolder requestHolder = this.request;
        FutureResult futureResult = this.future;
        Object obj = this.token;
        FutureResult next = ChannelOwner.nextChild(futureResult);
        if (next != null && channelOwner.tryWaitForChild(requestHolder, next, obj)) {
            return;
        }
        // Closing happens only when no child took over. A child is then looked up once more, and
        // only if that also fails is the final state computed and passed to afterCompletion.
        this.request.list.close(new CloseMarker(2), 2);
        FutureResult next2 = ChannelOwner.nextChild(this.future);
        if (next2 != null && this.channel.tryWaitForChild(this.request, next2, this.token)) {
            return;
        }
        this.channel.afterCompletion(this.channel.finalizeState(this.request, this.token));
    }
}
