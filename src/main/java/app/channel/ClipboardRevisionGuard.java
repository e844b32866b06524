/*
 * Holds while no sessionClipboardCancel has raised the shared revision count since the call was
 * made, and the owner guard still holds.
 */
package app.channel;

public final class ClipboardRevisionGuard {
    public final long count;
    public final ClipboardHelper.Revision revision;
    public final OwnerGuard owner;

    public ClipboardRevisionGuard(long count, ClipboardHelper.Revision revision, OwnerGuard owner) {
        this.count = count;
        this.revision = revision;
        this.owner = owner;
    }

    public Boolean invoke() {
        return revision.count == count && owner.invoke();
    }
}
