/*
 * Builder that sets a name, label or timeout on a ClientState message; each setter calls
 * copyOnWrite before reading instance, so the assignment targets the instance as it stands after
 * that call.
 */
package unnamed;

public final class ApiClientDelegate extends GeneratedBuilderLite {
    public final void setName(String name) {
        this.copyOnWrite();
        ClientState state = (ClientState) this.instance;
        state.assignName(name);
    }

    public final void setLabel(String lbl) {
        this.copyOnWrite();
        ClientState state = (ClientState) this.instance;
        state.assignLabel(lbl);
    }

    public final void setTimeout(long timeout) {
        this.copyOnWrite();
        ClientState safetyNet = (ClientState) this.instance;
        safetyNet.assignTimeout(timeout);
    }

    public ApiClientDelegate(LiteMessage lite) {
        super(lite);
    }
}
