/*
 * Plain record of one park entry: plate, entry time, fee settings (FREE_TIME, FIRST_FEE,
 * SPAN_TIME, ADD_FEE, MAX_FEE), NOW_TIME and TIEMSTAMP.
 */
package cn.ralnefen.parking.module.pcenter.bean;

public class ParkInfo {

    public int ID;
    public String SN;
    public String PARK_SN;
    public String CAR_NO;
    public String IN_TIME;
    public long FREE_TIME;
    public float FIRST_FEE;
    public long SPAN_TIME;
    public float ADD_FEE;
    public float MAX_FEE;
    public String NOW_TIME;

    public long TIEMSTAMP;
    public String PARK_NAME;
}
