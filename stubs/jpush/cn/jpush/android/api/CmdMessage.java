// Stand-in for JPush's cn.jpush.android.api.CmdMessage (JPush SDK, served by no registry): the result of an
// SDK command, as handed to JPushMessageReceiver.onCommandResult.
package cn.jpush.android.api;

public class CmdMessage {
    public int cmd;
    public int errorCode;
    public String msg;
}
