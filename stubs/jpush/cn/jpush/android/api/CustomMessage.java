// Stand-in for JPush's cn.jpush.android.api.CustomMessage (JPush SDK, served by no registry): a custom
// (pass-through) message as the SDK hands it to JPushMessageReceiver.onMessage.
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String appId;
    public String senderId;
    public String title;
    public String message;
    public String contentType;
    public String extra;
    public byte platform;
}
