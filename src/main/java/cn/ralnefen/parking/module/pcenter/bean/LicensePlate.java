/*
 * Plain record of one car plate with its owner's USER_ID, type and ISDEL value; toString prints
 * all five fields, quoting the two string ones.
 */
package cn.ralnefen.parking.module.pcenter.bean;

public class LicensePlate {

    public int ID;
    public int USER_ID;
    public String CAR_NO;
    public String CAR_TYPE;
    public int ISDEL;

    @Override
    public String toString() {
        return "LicensePlate{" +
                "ID=" + ID +
                ", USER_ID=" + USER_ID +
                ", CAR_NO='" + CAR_NO + '\'' +
                ", CAR_TYPE='" + CAR_TYPE + '\'' +
                ", ISDEL=" + ISDEL +
                '}';
    }
}
