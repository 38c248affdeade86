package app.media;

/**
 * One live football row. live and hot are "1" when set; matchTime is in epoch milliseconds.
 */
public final class MatchItem {

    public String id;
    public String title;
    public String league;
    public String leagueLogo;
    public String live;
    public String hot;
    public String img;
    public String img1;
    public long matchTime;
    public String mab;
    public String mabName;
}
