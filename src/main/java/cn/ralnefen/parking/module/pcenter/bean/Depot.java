/*
 * Plain holder for one depot record: name, coordinates, total and surplus counts, descriptive
 * texts and fee standard.
 */
package cn.ralnefen.parking.module.pcenter.bean;

public class Depot {

    public int ID;
    public String NAME;
    public double LON;
    public double LAT;
    public int NUM;
    public int SURPLUS_NUM;
    public String INTRODUCTION;
    public String ADDRESS;
    public int COLOR;
    public String FEE_STANDARD;
    public String CONTACT_USET;
}
