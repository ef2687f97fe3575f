/*
 * Caches the signed-in user and token in memory and persists them in the "parking" preference
 * file. init and getUser load the cache from the file, save and the setters write it back, and
 * clear wipes both, which is how isLogin turns false. BaseRequest.token is kept in step with the
 * stored token.
 */
package cn.ralnefen.parking.utils;

import android.util.Log;

import cn.ralnefen.parking.model.User;

import com.welrerel.frame.net.request.BaseRequest;
import com.welrerel.frame.utils.comn.CollectionsUtils;
import com.welrerel.frame.utils.comn.StringUtils;
import com.welrerel.frame.utils.storage.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class AccountHelper {

    public static final String SP_NAME = "parking";

    private static final String USERID = "userId";

    private static final String PHONE = "phone";

    private static final String NICKNAME = "nickName";

    private static final String TOKEN = "token";

    private static final String AVATAR = "avatar";

    private static final String ISADDCARNO = "isaddcarno";


    /**
     * Replaced wholesale by save but emptied in place by clear, so a reference kept before save
     * goes stale, while one kept before clear sees the cleared data.
     */
    public static User mUser = new User();

    public static void init(){
        Map<String, ?> values = SPUtils.getAll(SP_NAME);
        // Only keys present in the file overwrite fields, so absent keys leave earlier in-memory
        // values. The car-number flag always resets, to false if missing.
        if(!CollectionsUtils.isEmpty(values)){
            if (values.containsKey(USERID))
                mUser.ID = (String) values.get(USERID);
            if (values.containsKey(PHONE))
                mUser.PHONE = (String) values.get(PHONE);
            if (values.containsKey(NICKNAME))
                mUser.NAME = (String) values.get(NICKNAME);
            mUser.ISADDCARNO = SPUtils.getBoolen(SP_NAME,ISADDCARNO,false);
            if (values.containsKey(AVATAR))
                mUser.PIC = (String) values.get(AVATAR);
            if (values.containsKey(TOKEN))
                BaseRequest.token = (String) values.get(TOKEN);

            Log.i("mlee", "mUser = " + mUser);

        }
    }

    public static void save(User user,String token){
        mUser = user;
        Map<String, String> values = new HashMap<>();
        // A null token, as update passes, leaves BaseRequest.token and the stored token unchanged.
        if (token != null) {
            BaseRequest.token = token;
            values.put(TOKEN, token);
        }

        // Empty ID, phone and name are not written by this call. The avatar, in contrast, is
        // always written, with "" in place of a missing picture.
        if (!StringUtils.isEmpty(mUser.ID))
            values.put(USERID, mUser.ID);
        if (!StringUtils.isEmpty(mUser.PHONE))
            values.put(PHONE, mUser.PHONE);
        if (!StringUtils.isEmpty(mUser.NAME))
            values.put(NICKNAME, mUser.NAME);
        SPUtils.putBoolen(SP_NAME,ISADDCARNO,mUser.ISADDCARNO);
        if (!StringUtils.isEmpty(mUser.PIC))
            values.put(AVATAR, mUser.PIC);
        else
            values.put(AVATAR, "");
        SPUtils.putAll(SP_NAME, values);
    }

    public static void setUserAvatar(String pic){
            SPUtils.putString(SP_NAME, AVATAR, pic);
            mUser.PIC = pic;
    }

    public static void setUserAddCarNo(boolean isAddCarNo){
        SPUtils.putBoolen(SP_NAME, ISADDCARNO, isAddCarNo);
        mUser.ISADDCARNO = isAddCarNo;
    }

    public static boolean isLogin(){
        // Reads the preference file rather than BaseRequest.token, so the result follows clear()
        // immediately.
        return !StringUtils.isEmpty(getToken());
    }

    public static void update(User user){
        AccountHelper.save(user,null);
    }

    public static String getToken() {
        return SPUtils.getString(SP_NAME, TOKEN, "");
    }

    public static User getUser() {
        // Reloads whenever the cached user has no ID. After clear() this finds an empty file and
        // returns the cleared user.
        if(mUser == null || StringUtils.isEmpty(mUser.ID)) {
            init();
        }
        return mUser;
    }



    public static void clear(){
        mUser.clearData();
        BaseRequest.token = null;
        // Empties the whole "parking" file, including the car-number flag.
        SPUtils.clear(SP_NAME);
    }
}
