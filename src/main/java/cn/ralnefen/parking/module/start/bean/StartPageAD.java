/*
 * Carries one start page advert as plain public fields, which other code fills and reads directly.
 */
package cn.ralnefen.parking.module.start.bean;

public class StartPageAD {
    public int id;
    public String title;
    public String imgUrl;
    public String relateId;
    public String type;
    public String url;

    @Override
    public String toString() {
        // Formats every field for logging; id is an int but is quoted like the strings.
        return "StartPageAD{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", relateId='" + relateId + '\'' +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
