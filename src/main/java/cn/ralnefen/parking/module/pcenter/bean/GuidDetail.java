/*
 * Plain record whose fields, counts included, are all held as strings.
 */
package cn.ralnefen.parking.module.pcenter.bean;

public class GuidDetail {

    public String ID;
    public String NUM;
    public String NAME;
    public String ADDRESS;
    public String SURPLUS_NUM;

}
