package com.welrerel.common.version;

/**
 * App版本检测结果
 */
public class AppVersionInfo {
    //检测出的app version code
    public int VERSION_CODE;
    //检测出的app version name
    public String VERSION_NAME;
    //升级类型 1强制
    public int UPDATE_TYPE;
    //App 介绍
    public String INTRODUCTION;
    public String URL;
    public int ID;
    public String TIME;

    public boolean isForceUpd(){
        return 1==UPDATE_TYPE;
    }
}
