/*
 * Claims push op 5 and does nothing more with it. Other ops return false, so the dispatcher tries
 * the next handler.
 */
package cn.ralnefen.parking.thirdparty.jpush;

public class PushHandlerLoginState implements IPushCmdHandler {

    @Override
    public boolean handleMessage(int cmd, String msg) {
        boolean isDeal = true;
        switch (cmd) {
            case 5:
                break;
            default:
                isDeal = false;
                break;
        }
        return isDeal;
    }


}
