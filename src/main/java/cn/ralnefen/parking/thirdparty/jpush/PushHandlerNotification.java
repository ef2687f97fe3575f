/*
 * Claims push ops 1 through 4 without acting on them, so dispatch stops here. Any other op returns
 * false and passes to any later handler.
 */
package cn.ralnefen.parking.thirdparty.jpush;

public class PushHandlerNotification implements IPushCmdHandler {

    @Override
    public boolean handleMessage(int cmd, String msg) {
        boolean isDeal = true;
        switch (cmd) {
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            default:
                isDeal = false;
                break;
        }
        return isDeal;
    }

}
