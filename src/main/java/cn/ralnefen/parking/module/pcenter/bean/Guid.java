/*
 * Plain record holding ID, NAME, ISDEL and LON/LAT coordinates as public fields.
 */
package cn.ralnefen.parking.module.pcenter.bean;

public class Guid {

    public int ID;
    public String NAME;
    public String ISDEL;
    public double LON;
    public double LAT;

}
