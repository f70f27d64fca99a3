/*
 * Runnable that runs one of two static ContactsActivity callbacks on its stored activity. When
 * action is 0 it calls onLoadingPosted; any other value calls onTouchEventPosted.
 */
package addfriend.ui;

import com.ixrivel.feature.im.publicspace.contact.ContactsActivity;

public final class ContactsActivityTask implements Runnable {
    // Selects which posted action runs.
    public final int action;
    public final ContactsActivity activity;

    public ContactsActivityTask(ContactsActivity contactsActivity, int action) {
        this.action = action;
        this.activity = contactsActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ContactsActivity.onLoadingPosted(this.activity);
                return;
            default:
                ContactsActivity.onTouchEventPosted(this.activity);
                return;
        }
    }
}
