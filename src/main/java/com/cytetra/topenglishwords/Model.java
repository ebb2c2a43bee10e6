/*
 * Holds one list row: title, description, icon, favourite flag and feed level, filled by Liste2
 * from cursor columns and exposed to the adapter through getters.
 */
package com.cytetra.topenglishwords;

public class Model {
    String title;
    String desc;
    int  icon;
    int favory;
    int feed;


    public Model(String title, String desc, int icon, int favory, int feed) {
        this.title = title;
        this.desc = desc;
        this.icon = icon;
        this.favory = favory;
        this.feed = feed;
    }

    public String getTitle() { return title; }

    public String getDesc() { return desc; }

    public int getIcon() { return icon; }


    public int getFavory() { return favory; }

    public int getFeed() { return feed; }


}
