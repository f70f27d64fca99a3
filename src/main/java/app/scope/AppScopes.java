package app.scope;

import Pb.K_2;

import Q4.n5_2;
import Q4.p5_2;
import Q4.z5_2;

import Ub.e_2;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * appScope is built once at class initialization and shared by every user.
 */
public abstract class AppScopes {
    public static final e_2 appScope;

    static {
        new AtomicBoolean(false);
        appScope = z5_2.a(p5_2.f(n5_2.a(), K_2.b));
        new ConcurrentHashMap();
    }
}
