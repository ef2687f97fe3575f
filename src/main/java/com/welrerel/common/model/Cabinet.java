/*
 * Plain data record for a cabinet: its identifiers, name, status, residence, and counts of small,
 * middle and big units.
 */
package com.welrerel.common.model;

public class Cabinet {
    public String cabinetId;
    public String cabinetCode;
    public String cabinetName;
    public String status;
    public int residenceId;
    public String residenceName;
    public int smallQty;
    public int middleQty;
    public int bigQty;
}
