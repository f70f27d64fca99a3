/*
 * Click handler for the invite and remove rows of ContactsAdapter2, choosing which of the
 * adapter's no-argument callbacks to run from the kind fixed at construction.
 */
package app.groupapply;

import android.view.View;

public final class ContactsClickListener implements View.OnClickListener {
    // 0 handles the invite row, anything else the remove row.
    public final int kind;
    public final ContactsAdapter2 adapter;

    public ContactsClickListener(ContactsAdapter2 contactsAdapter2, int kind) {
        this.kind = kind;
        this.adapter = contactsAdapter2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        ContactsAdapter2 contactsAdapter2 = this.adapter;
        // Kind 0 runs onInviteClick, and any other value, including the 1 the adapter passes, runs
        // onRemoveClick.
        switch (kind) {
            case 0:
                contactsAdapter2.onInviteClick.invoke();
                return;
            default:
                int removeType = ContactsRemoveHolder.VIEW_TYPE;
                contactsAdapter2.onRemoveClick.invoke();
                return;
        }
    }
}
