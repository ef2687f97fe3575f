/*
 * Gson target that holds just the op code read from a push message.
 */
package cn.ralnefen.parking.thirdparty.jpush;

public class PushMsg {

    public int op;
}
