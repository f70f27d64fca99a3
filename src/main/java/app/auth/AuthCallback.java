/*
 * Listener contract adding cancel and result-delivery callbacks to ClientListener.
 */
package app.auth;

import auth.parcel.BaseBottomSheetDialog;

import clientapi.ClientListener;

public interface AuthCallback extends ClientListener {

  void onCancel();

  void onResult(BaseBottomSheetDialog result);
}
