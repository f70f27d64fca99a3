/*
 * Every HTTP method except GET and HEAD, matched case-sensitively, is treated as needing a request
 * body.
 */
package app.util3;

import runtime.Checks;

public abstract class HttpMethodUtil {
    public static final boolean requiresRequestBody(String method) {
        Checks.checkNotNullParameter(method, "method");
        return !Checks.areEqual(method, "GET") && !Checks.areEqual(method, "HEAD");
    }
}
