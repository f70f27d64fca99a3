package addfriend.ui;

/** Hilt entry point the activity component offers for ContactsActivity (its QrScanHandler). */
public interface ContactsActivityInjector {
}
