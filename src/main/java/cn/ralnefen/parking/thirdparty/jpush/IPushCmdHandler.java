/*
 * Handles one push command and returns true once it has consumed it.
 */
package cn.ralnefen.parking.thirdparty.jpush;

public interface IPushCmdHandler {

    boolean handleMessage(int cmd, String msg);
}
