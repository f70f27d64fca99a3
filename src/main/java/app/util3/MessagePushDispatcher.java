/*
 * Sends serialized MultiStateHolder logs through the datatransport runtime, using one of two
 * transports built from a single factory for the default encoding. Each transport sits behind a
 * LazyProvider and is created on its first get. handle picks the transport from config.mode,
 * serializes the event with that same mode, and sets priority from event.count.
 */
package app.util3;

import android.content.Context;
import app.callbacks.MultiStateHolder;
import app.media2.TransportSupplier;
import destination.TransportEncodings;
import com.google.android.datatransport.TransportFactory;
import lazy.LazyProvider;
import runtime.Transport;
import com.google.android.datatransport.runtime.TransportRuntime;
import transport.Encoding;
import transport.Event;
import com.google.android.datatransport.Priority;

public final class MessagePushDispatcher implements ResultListener {

    public final LazyProvider protoSender;
    public final PushConfig config;
    /**
     * 仅当目标支持 "json" 编码时创建，否则为 null。
     */
    public LazyProvider jsonSender;

    public MessagePushDispatcher(Context context, PushConfig config) {
        TransportEncodings encoding;
        TransportRuntime instance;
        TransportFactory factory;

        this.config = config;

        encoding = TransportEncodings.defaultEncoding;
        // The runtime is initialized with the context before getInstance, which requires prior
        // initialization.
        TransportRuntime.initialize(context);
        instance = TransportRuntime.getInstance();

        factory = instance.newFactory(encoding);

        if (TransportEncodings.supportedEncodings.contains(new Encoding("json"))) {

            // Otherwise jsonSender stays null, since nothing in this class assigns it later.
            this.jsonSender = new LazyProvider(new TransportSupplier(2, factory));

        }

        // protoSender is created unconditionally, so the non-zero mode path needs no null check.
        this.protoSender = new LazyProvider(new TransportSupplier(3, factory));

    }

    /**
     * config.mode 为 0 时经 JSON 通道发送（通道不可用则丢弃），否则经 proto 通道发送；
     * event.count 非 0 时使用 DEFAULT 优先级，否则使用 VERY_LOW。
     */
    @Override
    public final void handle(MultiStateHolder event) {
        PushConfig config = this.config;
        int configMode = config.mode;
        Priority lowPriority = Priority.VERY_LOW;
        Priority defaultPriority = Priority.DEFAULT;
        int mode = event.mode;
        // The same config.mode both selects the channel and is handed to serializeLog.
        int serializeMode = config.mode;
        if (configMode == 0) {
            LazyProvider provider = this.jsonSender;
            if (provider != null) {
                Transport transport = (Transport) provider.get();
                int count;
                switch (mode) {
                    case 13:
                        count = event.count;
                        break;
                    default:
                        count = event.count;
                        break;
                }
                byte[] payload = event.serializeLog(serializeMode);
                transport.send(count != 0 ? new Event(payload, defaultPriority) : new Event(payload, lowPriority));
            }
            // Returning here means mode 0 never falls back to protoSender when jsonSender is null.
            return;
        }
        Transport transport = (Transport) this.protoSender.get();
        int count;
        switch (mode) {
            case 13:
                count = event.count;
                break;
            default:
                count = event.count;
                break;
        }
        byte[] payload = event.serializeLog(serializeMode);
        // Example: with config.mode 1 and event.count 0, the payload goes through protoSender at
        // VERY_LOW.
        transport.send(count != 0 ? new Event(payload, defaultPriority) : new Event(payload, lowPriority));

    }

}
