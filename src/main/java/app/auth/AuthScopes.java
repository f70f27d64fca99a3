/*
 * Exposes a shared ClientToken constant; loading the class also constructs profile and email Scope
 * objects.
 */
package app.auth;

import client.ClientToken;

import com.google.android.gms.common.api.Scope;

public abstract class AuthScopes {

  public static final ClientToken PROFILE_SCOPE = new ClientToken(2);

  static {
    new Scope(1, "profile");
    new Scope(1, "email");
  }
}
