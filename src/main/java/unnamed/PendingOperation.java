/*
 * Queued API call that either registers a listener (kind 0, built from a ClientRequest with code
 * 3) or unregisters one (kind 1, built from a RequestKey with code 4). Registration invokes the
 * request's remote call and records the request in the context's listeners map under its holder
 * key. Unregistration removes that entry, invokes the unregister call and clears the holder.
 * Outcomes reach the caller through the shared TaskCompletionSourceWrapper: run reports remote
 * failures as a Status-based ErrorCause and runtime failures as themselves.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class PendingOperation extends ApiCall {
    public final TaskCompletionSourceWrapper callback;
    /**
     * 0 means registration and any other value means unregistration; the int-only constructor
     * leaves this at 0 and target null.
     */
    public byte kind;
    /**
     * Holds a ClientRequest for kind 0 and a RequestKey otherwise.
     */
    public Object target;

    public PendingOperation(int i, TaskCompletionSourceWrapper taskCompletionSourceWrapper) {
        super(i);
        this.callback = taskCompletionSourceWrapper;
    }

    public PendingOperation(ClientRequest clientRequest, TaskCompletionSourceWrapper taskCompletionSourceWrapper) {
        this(3, taskCompletionSourceWrapper);
        this.kind = (byte) 0;
        this.target = clientRequest;
    }

    public PendingOperation(RequestKey requestKey, TaskCompletionSourceWrapper taskCompletionSourceWrapper) {
        this(4, taskCompletionSourceWrapper);
        this.kind = (byte) 1;
        this.target = requestKey;
    }

    @Override // unnamed.ApiCall
    public final boolean shouldAutoResolve(RequestContext requestContext) {
        // An unregistration has no request of its own, so the answer comes from the request stored
        // under its key; if there is no entry, the result is false.
        switch (this.kind) {
            case 0:
                return ((ClientRequest) this.target).registration.autoResolveFeatures;
            default:
                ClientRequest clientRequest = (ClientRequest) requestContext.listeners.get((RequestKey) this.target);
                return clientRequest != null && clientRequest.registration.autoResolveFeatures;
        }
    }

    @Override // unnamed.ApiCall
    public final ApiFeature[] getRequiredFeatures(RequestContext requestContext) {
        switch (this.kind) {
            case 0:
                return (ApiFeature[]) ((ClientRequest) this.target).registration.features;
            default:
                ClientRequest clientRequest = (ClientRequest) requestContext.listeners.get((RequestKey) this.target);
                // If no request is stored for the key, the result is null rather than an empty
                // array.
                if (clientRequest == null) {
                    return null;
                }
                return (ApiFeature[]) clientRequest.registration.features;
        }
    }

    @Override // unnamed.ApiCall
    public final void reportFailure(Status status) {
        this.callback.trySetException(new ErrorCause(status));
    }

    @Override // unnamed.ApiCall
    public final void reportException(RuntimeException runtimeException) {
        this.callback.trySetException(runtimeException);
    }

    @Override // unnamed.ApiCall
    public final void run(RequestContext requestContext) throws DeadObjectException {
        try {
            // Lets the RemoteException handlers below compile.
            if (false) {
                throw (DeadObjectException) null;
            }
            execute(requestContext);
        } catch (DeadObjectException e) {
            reportFailure(ApiCall.toStatus(e));
            throw e;
        } catch (RemoteException e2) {
            reportFailure(ApiCall.toStatus(e2));
        } catch (RuntimeException e3) {
            this.callback.trySetException(e3);
        }
    }

    public final void execute(RequestContext requestContext) {
        switch (this.kind) {
            case 0:
                RegistrationMethod registration = ((ClientRequest) this.target).registration;
                ApiClient client = requestContext.client;
                TaskCompletionSourceWrapper taskCompletionSourceWrapper = this.callback;
                ((RemoteCall) ((CallPair) registration.callHandle).first).accept(client, taskCompletionSourceWrapper);
                // The request is recorded only when its holder has a key; without one, a later
                // unregistration cannot find it.
                RequestKey key = (RequestKey) ((ListenerHolder) ((ClientRequest) this.target).registration.holder).key;
                if (key != null) {
                    requestContext.listeners.put(key, (ClientRequest) this.target);
                }
                break;
            default:
                ClientRequest clientRequest = (ClientRequest) requestContext.listeners.remove((RequestKey) this.target);
                // If nothing is registered under the key, the task resolves with false instead of
                // failing.
                if (clientRequest == null) {
                    this.callback.trySetResult(Boolean.FALSE);
                } else {
                    ApiClient client2 = requestContext.client;
                    ((UnregisterCall) ((CallPair) clientRequest.unregistration.call).second).accept(client2, this.callback);
                    RemoteClient remoteClient = (RemoteClient) client2;
                    int version = ClientDefaults.VERSION;
                    ListenerHolder holder = (ListenerHolder) clientRequest.registration.holder;
                    // Clearing the holder's listener and key after the unregister call detaches it
                    // from the removed request.
                    holder.listener = null;
                    holder.key = null;
                    break;
                }
                break;
        }
    }

    @Override // unnamed.ApiCall
    public final void onResult(ResultStatus resultStatus, boolean z) {
        byte b = this.kind;
    }

    private final void notifyListeners(ResultStatus resultStatus, boolean z) {
    }

    private final void notifyWaiters(ResultStatus resultStatus, boolean z) {
    }
}
