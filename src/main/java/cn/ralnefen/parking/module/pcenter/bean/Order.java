/*
 * Plain record of one parking order: times, plate, amounts, duration and park name, as rendered by
 * both order list fragments.
 */
package cn.ralnefen.parking.module.pcenter.bean;

public class Order {

    public int ID;
    public String SN;
    public String IN_TIME;
    public String OUT_TIME;
    public String CAR_NO;
    public float MONEY;
    public float DISCOUNT;
    public float TIME;
    public float PAY;
    public String PAY_SUCCESS_TIME;
    public String PARK_NAME;

}
