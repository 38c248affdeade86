package app.media;

/**
 * One highlight row. mab and mabName are the bet link and its label from the preferences.
 */
public final class Highlight {

    public String id;
    public String title;
    public String league;
    public String time;
    public String go1;
    public String go2;
    public String img;
    public String img1;
    public String mab;
    public String mabName;
}
