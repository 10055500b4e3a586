/*
 * Holds the data for one item of several kinds: many text fields, five int fields including a view
 * type and two image values, two selection flags, and audio playback position, state and speed.
 * Seven constructors each fill a different subset of fields. Every other field stays null, 0 or
 * false until a setter runs. The three int constants name the playback states. Nothing here
 * validates a value or derives one field from another, so keeping fields consistent is up to the
 * callers.
 */
package com.talvador.edu.entity;

public class CategoryEntity {

    /**
     * Every String field here starts as null, and each constructor sets only its own arguments, so
     * getters for the rest return null until a setter is called. Values such as money, count and
     * amount are held as text, so callers must parse them.
     */
    private String category_name, title, sub_title, category_id, money, id, major_name,
            hot_font, remark, pic_url, contents, area_name, count, city_name, amount,
            is_collect, video_url, is_default, label_name, equals_text;

    /**
     * num is given 0 explicitly, the same value an int field gets by default; the other four ints
     * also start at 0.
     */
    private int num = 0, viewType, pic_select, message_num, pic;
    private boolean isExpanded = false;
    private boolean isSelect;

    // 当前音频的播放位置
    private long playbackPosition;
    // 播放状态，可以是正在播放、已暂停或未播放
    private int playbackState;

    // 播放速度，默认 1.0f
    private float playbackSpeed = 1.0F;

    /**
     * No constructor sets playbackState, so a new entity reads 0, which equals STATE_IDLE. Nothing
     * in this class ties the field to these constants; callers compare getPlaybackState() against
     * them.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;

    /**
     * Every instance starts with this same audio URL, whichever constructor is used; setAudioUrl
     * replaces it for that instance only.
     */
    private String AudioUrl = "https://audio.example/static/upload/20211009/1633767538506.mp3";

    /**
     * Takes the name first and the id second, the reverse of the four-argument (id, category_name,
     * pic, contents) constructor. Example: new CategoryEntity("Math", "7") gives category_name
     * "Math" and id "7".
     */
    public CategoryEntity(String category_name, String id) {
        this.category_name = category_name;
        this.id = id;
    }

    /**
     * An int second argument also lands here, because Java widens int to float and there is no
     * (String, int) constructor: new CategoryEntity("Speed", 2) sets playbackSpeed to 2.0f. This
     * is the only constructor that changes the default speed of 1.0F.
     */
    public CategoryEntity(String category_name, float playbackSpeed) {
        this.category_name = category_name;
        this.playbackSpeed = playbackSpeed;
    }

    /**
     * Shares its first three parameters with the next constructor. The type of the fourth argument
     * decides which one runs: a String fills equals_text and an int fills pic.
     */
    public CategoryEntity(String id, String title, String sub_title, String equals_text) {
        this.id = id;
        this.title = title;
        this.sub_title = sub_title;
        this.equals_text = equals_text;
    }

    public CategoryEntity(String id, String title, String sub_title, int pic) {
        this.id = id;
        this.title = title;
        this.sub_title = sub_title;
        this.pic = pic;
    }

    /**
     * With a String third argument this constructor sets viewType and video_url. An int third
     * argument selects the (String, int, int) constructor instead, which sets pic and pic_select.
     */
    public CategoryEntity(String category_name, int viewType, String video_url) {
        this.category_name = category_name;
        this.viewType = viewType;
        this.video_url = video_url;
    }

    /**
     * Here id comes before category_name, so swapping the two String arguments stores each value
     * in the other field without any error.
     */
    public CategoryEntity(String id, String category_name, int pic, String contents) {
        this.category_name = category_name;
        this.id = id;
        this.pic = pic;
        this.contents = contents;
    }

    public CategoryEntity(String category_name, int pic, int pic_select) {
        this.category_name = category_name;
        this.pic = pic;
        this.pic_select = pic_select;
    }

    public String getAmount() {
        return amount;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getAudioUrl() {
        return AudioUrl;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getContents() {
        return contents;
    }

    public String getCount() {
        return count;
    }

    public String getEquals_text() {
        return equals_text;
    }

    public String getHot_font() {
        return hot_font;
    }

    public String getId() {
        return id;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public String getIs_default() {
        return is_default;
    }

    public String getLabel_name() {
        return label_name;
    }

    public String getMajor_name() {
        return major_name;
    }

    public int getMessage_num() {
        return message_num;
    }

    public String getMoney() {
        return money;
    }

    public int getNum() {
        return num;
    }

    public int getPic() {
        return pic;
    }

    public int getPic_select() {
        return pic_select;
    }

    public String getPic_url() {
        return pic_url;
    }

    public long getPlaybackPosition() {
        return playbackPosition;
    }

    public float getPlaybackSpeed() {
        return playbackSpeed;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public String getRemark() {
        return remark;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo_url() {
        return video_url;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public void setAudioUrl(String audioUrl) {
        AudioUrl = audioUrl;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setEquals_text(String equals_text) {
        this.equals_text = equals_text;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setHot_font(String hot_font) {
        this.hot_font = hot_font;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public void setMajor_name(String major_name) {
        this.major_name = major_name;
    }

    public void setMessage_num(int message_num) {
        this.message_num = message_num;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public void setPic_select(int pic_select) {
        this.pic_select = pic_select;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setPlaybackPosition(long playbackPosition) {
        this.playbackPosition = playbackPosition;
    }

    public void setPlaybackSpeed(float playbackSpeed) {
        this.playbackSpeed = playbackSpeed;
    }

    public void setPlaybackState(int playbackState) {
        this.playbackState = playbackState;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
