/*
 * A HashMap from parameter name to a small integer code, filled according to the constructor
 * selector: cases 1 to 4 each put their own keys, and any other value puts only login_mode.
 */
package app.params;

import java.util.HashMap;

public final class LoginParams extends HashMap {
    public LoginParams(int i) {
        switch (i) {
            case 1:
                put("login_password_mode", 8);
                return;
            case 2:
                put("initial_tab", 8);
                put("target_nickname", 8);
                put("target_user_id", 4);
                return;
            case 3:
                put("forget_password_entry", 8);
                return;
            case 4:
                put("legal_document_type", 8);
                put("agreement_doc_type", 3);
                return;
            default:
                put("login_mode", 8);
                return;
        }
    }
}
