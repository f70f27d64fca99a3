/*
 * Runs one of three steps of an HTTP call chain, picked by kind. Kind 0 applies a cache decision:
 * a 504 when the request forbids the network and nothing is cached, the cached response alone, or
 * a merge of cached and network responses. Kind 1 obtains a connection exchange from the chain's
 * stream allocation and proceeds with it. Any other kind fills default request headers and
 * cookies, proceeds, hands response cookies to the jar and unwraps gzip bodies it asked for.
 * delegate is cast to the type the chosen kind needs, so it must match the kind.
 */
package lorvenex;

import U3.e_2;

import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

import com.ixrivel.service.im.data.dao.DaoUtils;

import app.intercept.A_2;
import app.intercept.E_2;
import app.intercept.F_2;
import app.intercept.J_2;
import app.intercept.K_2;
import app.intercept.N_2;
import app.intercept.O_2;
import app.intercept.P_2;
import app.intercept.Q_2;
import app.intercept.d_2;
import app.intercept.o_2;
import app.intercept.v_2;
import app.intercept.x_2;
import app.intercept.y_2;
import app.intercept.z_2;

import l7.c_2;

import m5.n_2;

import n7.g_2;

import o7.f_2;

import p.b_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 合并在一起的三种拦截器，由 {@link #kind} 选择：
 * 0 处理缓存策略（only-if-cached、条件请求），1 建立到服务器的连接，
 * 其余为桥接：补全请求头与 Cookie，并透明解压 gzip 响应。
 */
public final class ChainInterceptor implements z_2 {
    /** 随 kind 而定：kind 为 1 时是客户端（E_2），桥接分支中是 CookieJar（o_2） */
    public final Object delegate;
    /** 用于区分不同的拦截器行为 */
    public final int kind;

    public ChainInterceptor(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * 返回去掉响应体的副本；没有响应体时原样返回
     * @param response 响应
     */
    public static P_2 stripBody(P_2 response) {
        // Attached predecessor responses therefore carry headers but never a second readable body;
        // null passes straight through.
        if (response != null && response.g != null) {
            final O_2 newBuilder = response.b();
            newBuilder.g = null;
            response = newBuilder.b();
        }
        return response;
    }

    /**
     * 逐跳（hop-by-hop）头返回 false，其余返回 true
     */
    public static boolean isEndToEnd(String name) {
        // Matching ignores case, so "connection" and "CONNECTION" both count as hop-by-hop. The
        // 304 merge uses this to decide which network headers may replace cached ones.
        return !"Connection".equalsIgnoreCase(name) && !"Keep-Alive".equalsIgnoreCase(name) && !"Proxy-Authenticate".equalsIgnoreCase(name) && !"Proxy-Authorization".equalsIgnoreCase(name) && !"TE".equalsIgnoreCase(name) && !"Trailers".equalsIgnoreCase(name) && !"Transfer-Encoding".equalsIgnoreCase(name) && !"Upgrade".equalsIgnoreCase(name);
    }

    @Override
    public final P_2 intercept(y_2 chain) {
        // Only 0 and 1 are matched exactly; every other value, negative ones included, runs the
        // header step.
        switch (kind) {
            case 0: {
                final Object delegate = this.delegate;
                DaoUtils.touch(delegate);
                System.currentTimeMillis();
                final f_2 realChain = (f_2) chain;
                final K_2 request = realChain.f;
                // The strategy starts as the request with no cached response. It is replaced with
                // an empty strategy only when the request's cache control forbids the network.
                n_2 cacheStrategy = new n_2(6, request, null);
                if (request != null) {
                    // 懒加载请求的缓存控制
                    d_2 cacheControl = request.f;
                    // The parsed cache control is stored back on the request, so later reads skip
                    // parsing its headers.
                    if (cacheControl == null) {
                        cacheControl = d_2.a(request.c);
                        request.f = cacheControl;
                    }
                    // only-if-cached：不允许走网络
                    if (cacheControl.j) {
                        cacheStrategy = new n_2(6, null, null);
                    }
                }
                final K_2 networkRequest = (K_2) cacheStrategy.b;
                final P_2 cacheResponse = (P_2) cacheStrategy.c;
                DaoUtils.touch(delegate);
                if (networkRequest == null && cacheResponse == null) {
                    // 既不能走网络也没有缓存：返回 504
                    final O_2 newBuilder = new O_2();
                    newBuilder.a = realChain.f;
                    newBuilder.b = F_2.HTTP_1_1;
                    newBuilder.c = 504;
                    newBuilder.d = "Unsatisfiable Request (only-if-cached)";
                    newBuilder.g = c_2.b;
                    newBuilder.k = -1L;
                    newBuilder.l = System.currentTimeMillis();
                    return newBuilder.b();
                }
                if (networkRequest == null) {
                    // 不需要网络，直接使用缓存
                    final O_2 newBuilder = cacheResponse.b();
                    // The builder starts from the full cached response, while the copy attached as
                    // i has no body, so only the returned response carries the cached body.
                    final P_2 cacheResponse3 = stripBody(cacheResponse);
                    if (cacheResponse3 != null) {
                        O_2.a("cacheResponse", cacheResponse3);
                    }
                    newBuilder.i = cacheResponse3;
                    return newBuilder.b();
                }
                // This is the only place where the cache step proceeds down the chain.
                final P_2 networkResponse = realChain.a(networkRequest);
                if (cacheResponse != null) {
                    if (networkResponse.c == 304) {
                        // 条件请求命中：合并缓存响应头与网络响应头
                        final O_2 newBuilder = cacheResponse.b();
                        // Names and values alternate in this list; capacity 20 holds ten pairs
                        // before it grows.
                        final ArrayList namesAndValues = new ArrayList<>(20);
                        final v_2 headers = cacheResponse.f;
                        final int count = headers.f();
                        // A cached header survives if it is a content header, hop-by-hop, or
                        // absent from the 304 response. Example: cached ETag a and Date X with
                        // network Date Y keeps ETag a here, and Date Y comes from the next loop.
                        // Values are trimmed.
                        for (int index = 0; index < count; ++index) {
                            final String name = headers.d(index);
                            final String str = headers.g(index);
                            // 丢弃 1xx 的 Warning
                            if ("Warning".equalsIgnoreCase(name) && str.startsWith("1")) {
                                continue;
                            }
                            if ("Content-Length".equalsIgnoreCase(name) || "Content-Encoding".equalsIgnoreCase(name) || "Content-Type".equalsIgnoreCase(name) || !isEndToEnd(name) || networkResponse.f.c(name) == null) {
                                e_2.b.getClass();
                                namesAndValues.add(name);
                                namesAndValues.add(str.trim());
                            }
                        }
                        final v_2 headers2 = networkResponse.f;
                        // Only end-to-end network headers other than Content-Length,
                        // Content-Encoding and Content-Type are added, so the cached entity
                        // description stays with the cached body.
                        for (int size = headers2.f(), index = 0; index < size; ++index) {
                            final String name2 = headers2.d(index);
                            if (!"Content-Length".equalsIgnoreCase(name2) && !"Content-Encoding".equalsIgnoreCase(name2) && !"Content-Type".equalsIgnoreCase(name2) && isEndToEnd(name2)) {
                                final e_2 instance = e_2.b;
                                final String value = headers2.g(index);
                                instance.getClass();
                                namesAndValues.add(name2);
                                namesAndValues.add(value.trim());
                            }
                        }
                        final String[] combined = (String[]) namesAndValues.toArray(new String[namesAndValues.size()]);
                        final b_2 headersBuilder = new b_2(2);
                        Collections.addAll(headersBuilder.a, combined);
                        newBuilder.f = headersBuilder;
                        // Timestamps k and l are taken from the network response, not the cached
                        // one.
                        newBuilder.k = networkResponse.k;
                        newBuilder.l = networkResponse.l;
                        final P_2 cacheResponse5 = stripBody(cacheResponse);
                        if (cacheResponse5 != null) {
                            O_2.a("cacheResponse", cacheResponse5);
                        }
                        newBuilder.i = cacheResponse5;
                        final P_2 networkResponse2 = stripBody(networkResponse);
                        if (networkResponse2 != null) {
                            O_2.a("networkResponse", networkResponse2);
                        }
                        newBuilder.h = networkResponse2;
                        newBuilder.b();
                        networkResponse.g.close();
                        DaoUtils.touch(delegate);
                        throw null;
                    }
                    // For any code other than 304 the cached body is passed to c_2.e, and the
                    // network response is used.
                    c_2.e(cacheResponse.g);
                }
                // Both predecessors are attached without bodies; the returned response keeps the
                // network body.
                final O_2 newBuilder = networkResponse.b();
                final P_2 cacheResponse5 = stripBody(cacheResponse);
                if (cacheResponse5 != null) {
                    O_2.a("cacheResponse", cacheResponse5);
                }
                newBuilder.i = cacheResponse5;
                final P_2 networkResponse2 = stripBody(networkResponse);
                if (networkResponse2 != null) {
                    O_2.a("networkResponse", networkResponse2);
                }
                newBuilder.h = networkResponse2;
                final P_2 response = newBuilder.b();
                DaoUtils.touch(delegate);
                return response;
            }
            case 1: {
                final f_2 realChain = (f_2) chain;
                final K_2 mRequest = realChain.f;
                final g_2 streamAllocation = realChain.b;
                // Any method other than GET asks for extensive health checks on the chosen
                // connection.
                boolean doExtensiveHealthChecks = !mRequest.b.equals("GET");
                final E_2 client = (E_2) this.delegate;
                // Connect, read and write timeouts come from the chain; the web socket flag comes
                // from the client cast from delegate.
                final int connectTimeout = realChain.i;
                final int readTimeout = realChain.j;
                final int writeTimeout = realChain.k;
                final boolean forWebSocket = client.u;
                o7.c_2 exchange;
                try {
                    // 被调用的方法未声明 IOException，此处让 catch 能够编译
                    if (false) {
                        throw (IOException) null;
                    }
                    exchange = streamAllocation.c(connectTimeout, readTimeout, writeTimeout, forWebSocket, doExtensiveHealthChecks).i(client, chain, streamAllocation);
                    // The exchange is stored in field n under the allocation's lock object d, so
                    // threads that read n under the same lock see it.
                    synchronized (streamAllocation.d) {
                        streamAllocation.n = exchange;
                    }
                } catch (IOException e) {
                    // I/O failures while connecting are rethrown wrapped in n7.d_2.
                    throw new n7.d_2(e);
                }
                // Proceeds with the same request, the allocation, the new exchange and the
                // connection from streamAllocation.d().
                return realChain.b(mRequest, streamAllocation, exchange, streamAllocation.d());
            }
            default: {
                final f_2 realChain = (f_2) chain;
                final K_2 userRequest = realChain.f;
                // Headers are edited on a builder made from the user's request; that request is
                // later put back on the response.
                final J_2 newBuilder = userRequest.a();
                final N_2 requestBody = userRequest.d;
                boolean isTransparentGzip = false;
                if (requestBody != null) {
                    final A_2 contentType = requestBody.b();
                    if (contentType != null) {
                        newBuilder.c.c("Content-Type", contentType.a);
                    }
                    final long contentLength = requestBody.a();
                    // A known length, e.g. 42, sets Content-Length: 42 and removes
                    // Transfer-Encoding. -1 sets chunked transfer and removes Content-Length, so
                    // the two headers never both appear.
                    if (contentLength != -1L) {
                        final String value = Long.toString(contentLength);
                        newBuilder.c.c("Content-Length", value);
                        newBuilder.c("Transfer-Encoding");
                    } else {
                        newBuilder.c.c("Transfer-Encoding", "chunked");
                        newBuilder.c("Content-Length");
                    }
                }
                final v_2 headers3 = userRequest.c;
                final x_2 url = userRequest.a;
                // Host, Connection and User-Agent are filled only when the caller left them unset;
                // the host value comes from c_2.k on the URL.
                if (headers3.c("Host") == null) {
                    final String value2 = c_2.k(url, false);
                    newBuilder.c.c("Host", value2);
                }
                if (headers3.c("Connection") == null) {
                    newBuilder.c.c("Connection", "Keep-Alive");
                }
                // 用户自己设置了 Accept-Encoding 或 Range 时，不做透明 gzip
                if (headers3.c("Accept-Encoding") == null && headers3.c("Range") == null) {
                    // If we add an "Accept-Encoding: gzip" header field, we're responsible for also decompressing the transfer stream.
                    isTransparentGzip = true;
                    newBuilder.c.c("Accept-Encoding", "gzip");
                }


                // 从 CookieJar 取出 cookie，拼成 "name=value; name=value" 的 Cookie 头
                final o_2 cookieJar = (o_2) this.delegate;
                final List loadForRequest = cookieJar.loadForRequest(url);
                if (!loadForRequest.isEmpty()) {
                    final StringBuilder sb = new StringBuilder();
                    // Example: cookies a=1 and b=2 become "a=1; b=2". An empty list adds no Cookie
                    // header.
                    final int length = loadForRequest.size();
                    for (int i = 0; i < length; i++) {
                        if (i > 0) {
                            // 以 ; 作为分隔
                            sb.append("; ");
                        }
                        final k7.n_2 cookie = (k7.n_2) loadForRequest.get(i);
                        sb.append(cookie.a);
                        sb.append('=');
                        sb.append(cookie.b);
                    }
                    String value3 = sb.toString();
                    newBuilder.c.c("Cookie", value3);
                }
                if (headers3.c("User-Agent") == null) {
                    newBuilder.c.c("User-Agent", "okhttp/4.12.0");
                }


                final K_2 build = newBuilder.a();
                // The request with the added headers is the one sent down the chain.
                final P_2 proceed = realChain.a(build);
                // 把响应头交给 CookieJar 处理
                o7.e_2.d(cookieJar, url, proceed.f);


                // The response is pointed back at the user's request, not at the request with
                // added headers.
                final O_2 newBuilder4 = proceed.b();
                newBuilder4.a = userRequest;
                // Decompression happens only when this step added Accept-Encoding itself, the
                // response declares gzip and o7.e_2.b accepts the response. A caller that set
                // Accept-Encoding or Range gets the raw bytes.
                if (isTransparentGzip && "gzip".equalsIgnoreCase(proceed.a("Content-Encoding")) && o7.e_2.b(proceed)) {
                    // 透明解压 gzip 响应体，并去掉 Content-Encoding 与 Content-Length
                    final Q_2 body = (Q_2) proceed.g;
                    final BufferedSource source = body.c;
                    final GzipSource gzipSource = new GzipSource(source);
                    final b_2 newBuilder2 = proceed.f.e();
                    newBuilder2.b("Content-Encoding");
                    // The stored length described the compressed bytes, so it is removed along
                    // with the encoding. The new body reports length -1 and keeps the original
                    // Content-Type.
                    newBuilder2.b("Content-Length");
                    final ArrayList namesAndValues2 = newBuilder2.a;
                    final String[] strippedHeaders = (String[]) namesAndValues2.toArray(new String[namesAndValues2.size()]);

                    final b_2 headerEditBlock3 = new b_2(2);
                    Collections.addAll(headerEditBlock3.a, strippedHeaders);
                    newBuilder4.f = headerEditBlock3;

                    final String header = proceed.a("Content-Type");
                    final BufferedSource source2 = Okio.buffer(gzipSource);
                    newBuilder4.g = new Q_2(header, -1L, source2);
                }

                return newBuilder4.b();
            }
        }
    }
}
