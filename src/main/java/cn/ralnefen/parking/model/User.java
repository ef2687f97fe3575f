/*
 * Plain user record with public fields. clearData resets each string to empty rather than null and
 * the flag to false. toString prints all five fields.
 */
package cn.ralnefen.parking.model;

public class User {
    public String ID;
    public String PHONE;
    public String NAME;
    public String PIC;
    public boolean ISADDCARNO;

    public void clearData() {
        ID = "";
        PHONE = "";
        NAME = "";
        PIC = "";
        ISADDCARNO = false;
    }

    @Override
    public String toString() {
        return "User{" +
                "ID='" + ID + '\'' +
                ", PHONE='" + PHONE + '\'' +
                ", NAME='" + NAME + '\'' +
                ", PIC='" + PIC + '\'' +
                ", ISADDCARNO=" + ISADDCARNO +
                '}';
    }
}
